/*
 * Part of the local stand-in server of the MAZ, TVOD and BConnect APIs (see LocalServer): the users and what each
 * service keeps of them, their sessions, and the codes of TV-code sign-in, in memory.
 */
package localserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Accounts {

    /** How long a TV sign-in code waits to be entered. */
    static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000;

    static final class Account {
        final int id;
        final String email;
        String password;
        String name;
        final String tempUsername;
        /** Set once BConnect has signed the user in: the MAZ server then takes the user's email alone. */
        boolean signedInByBConnect;

        // MAZ user_sync
        final LinkedHashSet<String> savedIdentifiers = new LinkedHashSet<>();
        final LinkedHashMap<String, JsonObject> views = new LinkedHashMap<>();
        JsonObject meters;
        final List<JsonObject> receipts = new ArrayList<>();

        // TVOD
        final LinkedHashSet<String> savedCids = new LinkedHashSet<>();
        final LinkedHashMap<String, Integer> streams = new LinkedHashMap<>();
        final List<JsonObject> entitlements = new ArrayList<>();
        final LinkedHashSet<String> downloads = new LinkedHashSet<>();
        String accessCode;
        String accessRating;
        int failedCodeAttempts;
        Boolean consent;

        // BConnect
        final List<JsonObject> subscriptions = new ArrayList<>();

        Account(int id, String email, String password, String name, String tempUsername) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = name;
            this.tempUsername = tempUsername;
        }

        String profileIdentifier() {
            return "profile-" + id;
        }

        String displayName() {
            return name != null && !name.isEmpty() ? name : email != null ? email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')) : tempUsername;
        }
    }

    /** A TV sign-in code, waiting for a user to enter it on the activation page. */
    static final class CodeLogin {
        final String code;
        final String provider;
        final long expiresAt;
        Account account;

        CodeLogin(String code, String provider) {
            this.code = code;
            this.provider = provider;
            this.expiresAt = System.currentTimeMillis() + CODE_LIFETIME_MILLIS;
        }

        boolean isExpired() {
            return System.currentTimeMillis() > expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> byId = new HashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byTempUsername = new HashMap<>();
    private final Map<String, Account> bySession = new HashMap<>();
    private final Map<String, CodeLogin> codes = new HashMap<>();
    private int lastId;

    Account byEmail(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    Account byId(String id) {
        try {
            return id == null ? null : byId.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user of a session token, or null. */
    Account bySession(String token) {
        return token == null ? null : bySession.get(token);
    }

    Account create(String email, String password, String name) {
        Account account = new Account(++lastId, email.trim().toLowerCase(Locale.ROOT), password, name, null);
        byId.put(account.id, account);
        byEmail.put(account.email, account);
        return account;
    }

    /** The temporary (not signed-up) user of a device, made on its first call. */
    Account temporary(String tempUsername) {
        return byTempUsername.computeIfAbsent(tempUsername, name -> {
            Account account = new Account(++lastId, null, null, null, name);
            byId.put(account.id, account);
            return account;
        });
    }

    /** The user of these credentials, or null. */
    Account signIn(String email, String password) {
        Account account = byEmail(email);
        return account != null && account.password != null && account.password.equals(password) ? account : null;
    }

    /** A new session of the user. */
    String newSession(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        bySession.put(token, account);
        return token;
    }

    void endSession(String token) {
        if (token != null) bySession.remove(token);
    }

    void delete(Account account) {
        byId.remove(account.id);
        if (account.email != null) byEmail.remove(account.email);
        if (account.tempUsername != null) byTempUsername.remove(account.tempUsername);
        bySession.values().removeIf(user -> user == account);
    }

    // TV-code sign-in

    /** A new code to enter on the activation page (the given one, for a code a TV provider issued). */
    CodeLogin newCode(String code, String provider) {
        CodeLogin login = new CodeLogin((code == null ? randomCode() : code).toUpperCase(Locale.ROOT), provider);
        codes.put(login.code, login);
        return login;
    }

    /** Six letters and digits, none that reads like another. */
    String randomCode() {
        StringBuilder builder = new StringBuilder();
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int i = 0; i < 6; i++) builder.append(letters.charAt(random.nextInt(letters.length())));
        return builder.toString();
    }

    CodeLogin code(String code) {
        return code == null ? null : codes.get(code.toUpperCase(Locale.ROOT));
    }

    void forget(CodeLogin login) {
        codes.remove(login.code);
    }

    /** Signs a waiting code in for the user of these credentials; the error to show, or null. */
    String activate(String code, String email, String password) {
        CodeLogin login = code(code);
        if (login == null || login.isExpired()) return "This code is unknown or has expired.";
        Account account = signIn(email, password);
        if (account == null) return "Invalid email or password.";
        login.account = account;
        return null;
    }
}
