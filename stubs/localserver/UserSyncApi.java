/*
 * Part of the local stand-in server (see LocalServer): the MAZ user_sync API of data/api/mazapiclient/
 * MazConnectAPIRequest (sign-in and sign-up, TV-code sign-in, saved items, item views, meters, receipts and the
 * purchases they record) and the MAZ calls that check something the server can't (secret unlock, print
 * subscriptions, also at the subscriber status address): those refuse.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import localserver.Accounts.Account;
import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

final class UserSyncApi {

    private static final String USERS = "/user_sync/api/v2/app_users";
    private static final String USER = "/user_sync/api/v1/app_users/([^/]+)";

    /** A view at or past this share of the item is history; before it, the item is in progress. */
    static final double WATCHED = 0.95;

    private UserSyncApi() {
    }

    static void addRoutes(LocalServer server) {
        Accounts accounts = server.accounts;

        route(server, "POST", USERS, request -> register(accounts, request));
        route(server, "POST", USERS + "/sign_in", request -> {
            JsonObject user = appUser(request);
            Account account = user == null ? null : signIn(accounts, user);
            return account == null ? LocalServer.error(401, "Invalid email or password.") : login(accounts, request, account, false);
        });
        route(server, "POST", USERS + "/password", request -> {
            JsonObject user = appUser(request);
            Account account = user == null ? null : accounts.byEmail(Catalog.string(user, "email"));
            return account == null ? LocalServer.error(404, "Email not found")
                    : LocalServer.success(request, "Password reset instructions were sent to " + account.email);
        });
        route(server, "DELETE", USERS + "/sign_out", request -> {
            accounts.endSession(request.query.get("auth_token"));
            return LocalServer.success(request, "Signed out");
        });
        route(server, "POST", USERS + "/delete_account", request -> {
            JsonObject user = appUser(request);
            Account account = user == null ? null : accounts.byId(Catalog.string(user, "id"));
            if (account == null) return LocalServer.error(404, "User not found");
            accounts.delete(account);
            return LocalServer.success(request, "Account deleted");
        });

        // TV-code sign-in: a code to enter on the activation page, then polling until it is entered
        route(server, "POST", USERS + "/create_token", request -> {
            Accounts.CodeLogin login = accounts.newCode(null, null);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("code", login.code);
            answer.addProperty("url", request.base + "/activate?code=" + login.code);
            answer.addProperty("pollingUrl", "/tokens/" + login.code);
            return LocalServer.json(request, 200, answer);
        });
        route(server, "GET", USERS + "/tokens/([^/]+)", request -> {
            Accounts.CodeLogin login = accounts.code(request.group(1));
            if (login == null || login.isExpired()) return LocalServer.error(410, "The code has expired");
            if (login.account == null) {
                JsonObject waiting = new JsonObject();
                waiting.addProperty("success", false);
                return LocalServer.json(request, 200, waiting);
            }
            accounts.forget(login);
            return login(accounts, request, login.account, false);
        });

        // Saved items
        route(server, "POST", USER + "/items/([^/]+)/app_user_items", request -> {
            Account account = user(accounts, request, request.json());
            if (account == null) return unauthorized();
            if (server.catalog().byIdentifier(request.group(2)) == null) return LocalServer.error(404, "Item not found");
            account.savedIdentifiers.add(request.group(2));
            return LocalServer.success(request, "Saved");
        });
        route(server, "GET", USER + "/app_user_items", request -> {
            Account account = user(accounts, request, null);
            if (account == null) return unauthorized();
            return list(request, server.catalog(), new ArrayList<>(account.savedIdentifiers));
        });
        route(server, "DELETE", USER + "/app_user_items/([^/]+)", request -> {
            Account account = user(accounts, request, null);
            if (account == null) return unauthorized();
            account.savedIdentifiers.remove(request.group(2));
            return LocalServer.success(request, "Deleted");
        });
        route(server, "POST", "/items/save_all", request -> {
            JsonObject body = request.json();
            Account account = accounts.bySession(Catalog.string(body, "auth_token"));
            if (account == null || !String.valueOf(account.id).equals(Catalog.string(body, "user_id"))) return unauthorized();
            for (JsonObject item : server.catalog().children(Catalog.string(body, "identifier"))) {
                if (!Catalog.isMenu(item)) account.savedIdentifiers.add(Catalog.string(item, "identifier"));
            }
            return LocalServer.success(request, "Saved");
        });

        // Item views: the position reached in each item
        route(server, "POST", USER + "/item_views", request -> {
            JsonObject body = request.json();
            Account account = user(accounts, request, body);
            if (account == null) return unauthorized();
            JsonObject progress = body.getAsJsonObject("progress");
            if (progress != null) {
                for (Map.Entry<String, JsonElement> view : progress.entrySet()) {
                    account.views.remove(view.getKey());
                    account.views.put(view.getKey(), view.getValue().getAsJsonObject());
                }
            }
            return LocalServer.success(request, null);
        });
        route(server, "GET", USER + "/item_views", request -> {
            Account account = user(accounts, request, null);
            if (account == null) return unauthorized();
            JsonObject answer = new JsonObject();
            answer.add("progress", LocalServer.GSON.toJsonTree(account.views));
            return LocalServer.json(request, 200, answer);
        });
        route(server, "GET", USER + "/item_views/history_progress", request -> {
            Account account = user(accounts, request, null);
            if (account == null) return unauthorized();
            boolean history = "history".equalsIgnoreCase(request.query.get("filter_type"));
            List<String> identifiers = new ArrayList<>();
            for (Map.Entry<String, JsonObject> view : account.views.entrySet()) {
                if (isWatched(view.getValue()) == history) identifiers.add(0, view.getKey()); // latest first
            }
            return list(request, server.catalog(), identifiers);
        });

        // Meters (the metering walls' counts)
        route(server, "POST", USER + "/meters", request -> {
            JsonObject body = request.json();
            Account account = user(accounts, request, body);
            if (account == null) return unauthorized();
            account.meters = body.getAsJsonObject("meters");
            return LocalServer.success(request, null);
        });
        route(server, "GET", USER + "/meters", request -> {
            Account account = user(accounts, request, null);
            if (account == null) return unauthorized();
            JsonObject answer = new JsonObject();
            answer.add("meters", account.meters);
            return LocalServer.json(request, 200, answer);
        });

        // Store receipts, and the purchases they record
        route(server, "POST", USERS + "/([^/]+)/receipts", request -> {
            JsonObject body = request.json();
            Account account = user(accounts, request, body);
            if (account == null) return unauthorized();
            if (isBlank(Catalog.string(body, "purchase_token")) && isBlank(Catalog.string(body, "receipt_id"))) {
                return LocalServer.error(422, "The receipt has no purchase token");
            }
            body.addProperty("received_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date()));
            account.receipts.add(body);
            return LocalServer.success(request, "Receipt saved");
        });
        route(server, "POST", USERS + "/([^/]+)/valid_purchases", request -> {
            Account account = user(accounts, request, request.json());
            if (account == null) return unauthorized();
            JsonArray content = new JsonArray();
            JsonArray subscriptions = new JsonArray();
            for (JsonObject receipt : account.receipts) {
                if ("content".equals(Catalog.string(receipt, "product_type"))) {
                    content.add(Catalog.string(receipt, "product_id"));
                    continue;
                }
                JsonObject duration = new JsonObject();
                duration.addProperty("allAccess", false);
                duration.addProperty("start_date", Catalog.string(receipt, "received_at"));
                JsonArray durations = new JsonArray();
                durations.add(duration);
                JsonObject subscription = new JsonObject();
                subscription.addProperty("product_id", Catalog.string(receipt, "product_id"));
                subscription.addProperty("is_active", true);
                subscription.addProperty("provider", Catalog.string(receipt, "platform"));
                subscription.add("durations", durations);
                subscriptions.add(subscription);
            }
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            answer.add("subscriptions", subscriptions);
            return LocalServer.json(request, 200, answer);
        });

        // What this server can't check refuses
        route(server, "POST", "/api/v1/apps/[^/]+/secret_unlock", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("message", "Invalid code");
            return LocalServer.json(request, 200, answer);
        });
        route(server, "POST", USERS + "/([^/]+)/printsub_credentials", request -> LocalServer.error(422, "No print subscription matches these details"));
        route(server, "POST", USERS + "/create_app_user_from_print_creds", request -> LocalServer.error(422, "No print subscription matches these details"));
        // the publisher's subscriber status API (the app's kSubscriberStatusAPIUrl): this server keeps no print subscribers
        route(server, "POST", "/subscriber_status", request -> LocalServer.error(422, "No print subscription matches these details"));
        route(server, "POST", "/user_sync/api/v2/print_orders", request -> LocalServer.success(request, "Order received"));
    }

    private static void route(LocalServer server, String method, String path, LocalServer.Handler handler) {
        server.route(method, path, handler);
    }

    /**
     * Sign-up, or the session of a device's temporary user. An email without password is taken only for a user
     * BConnect has signed in (Bloomberg apps); social sign-ins can't be checked here and are refused.
     */
    private static Answer register(Accounts accounts, Request request) throws IOException {
        JsonObject user = appUser(request);
        if (user == null) return LocalServer.error(422, "app_user is missing");
        if (isTrue(user, "temp_user") && !isBlank(Catalog.string(user, "temp_username"))) {
            return login(accounts, request, accounts.temporary(Catalog.string(user, "temp_username")), false);
        }
        if (!isBlank(Catalog.string(user, "fb_oauth_token")) || !isBlank(Catalog.string(user, "tw_oauth_token")) || !isBlank(Catalog.string(user, "go_oauth_token"))) {
            return LocalServer.error(422, "Social sign-in can't be checked by this server");
        }
        String email = Catalog.string(user, "email");
        String password = Catalog.string(user, "password");
        if (isBlank(email) || !email.contains("@")) return fieldError("email", "is invalid");
        Account existing = accounts.byEmail(email);
        if (isBlank(password)) {
            Account account = signIn(accounts, user);
            return account == null ? fieldError("password", "can't be blank") : login(accounts, request, account, true);
        }
        if (existing != null) {
            return password.equals(existing.password) ? login(accounts, request, existing, true) : fieldError("email", "has already been taken");
        }
        return login(accounts, request, accounts.create(email, password, Catalog.string(user, "display_name")), false);
    }

    /** The user of the credentials: email and password, or the email alone of a user BConnect signed in. */
    private static Account signIn(Accounts accounts, JsonObject user) {
        String password = Catalog.string(user, "password");
        if (!isBlank(password)) return accounts.signIn(Catalog.string(user, "email"), password);
        Account account = accounts.byEmail(Catalog.string(user, "email"));
        return account != null && account.signedInByBConnect ? account : null;
    }

    /** A new session of the user, as LoginResponseModel. */
    private static Answer login(Accounts accounts, Request request, Account account, boolean alreadyExists) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("user_id", account.id);
        answer.addProperty("auth_token", accounts.newSession(account));
        answer.addProperty("display_name", account.displayName());
        answer.addProperty("email", account.email);
        answer.addProperty("already_exists", alreadyExists);
        answer.addProperty("unified_login", false);
        return LocalServer.json(request, 200, answer);
    }

    /** The user of the path whose session the call carries (auth_token of the body or query). */
    private static Account user(Accounts accounts, Request request, JsonObject body) {
        String token = body != null && body.has("auth_token") ? Catalog.string(body, "auth_token") : request.query.get("auth_token");
        Account account = accounts.bySession(token);
        return account != null && String.valueOf(account.id).equals(request.group(1)) ? account : null;
    }

    /** Items of the feed by identifier, as SavedArticlesResponseModel. */
    private static Answer list(Request request, Catalog catalog, List<String> identifiers) {
        JsonArray content = new JsonArray();
        for (String identifier : identifiers) {
            JsonObject item = catalog.byIdentifier(identifier);
            if (item != null) content.add(catalog.withParent(item, true));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("content", content);
        answer.addProperty("last_page", true);
        return LocalServer.json(request, 200, answer);
    }

    static boolean isWatched(JsonObject view) {
        try {
            double position = Double.parseDouble(Catalog.string(view, "p"));
            double total = Double.parseDouble(Catalog.string(view, "t"));
            return total > 0 && position / total >= WATCHED;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static JsonObject appUser(Request request) {
        return request.json().getAsJsonObject("app_user");
    }

    private static Answer unauthorized() {
        return LocalServer.error(401, "Invalid authentication token");
    }

    private static Answer fieldError(String field, String message) {
        JsonObject errors = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(field.substring(0, 1).toUpperCase(Locale.ROOT) + field.substring(1) + " " + message);
        errors.add(field, messages);
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.add("errors", errors);
        return new Answer(422, "application/json; charset=utf-8", LocalServer.GSON.toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static boolean isTrue(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }
}
