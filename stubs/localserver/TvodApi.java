/*
 * Part of the local stand-in server (see LocalServer): the TVOD API of features/tvod/TvodConnectAPIRequest (policy,
 * sign-in and sign-up, TV-code sign-in with the Adobe Pass calls of TV-provider sign-in, streams and their
 * progress, saved items, dynamic lists, entitlements, downloads, parental lock, privacy consent). Playback and
 * downloads of a locked item need an entitlement, and an entitlement is only recorded from a purchase's store
 * proof (its purchase token or receipt id).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import localserver.Accounts.Account;
import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

final class TvodApi {

    /** Wrong parental codes in a row before the code must be reset. */
    static final int MAX_CODE_ATTEMPTS = 5;

    private final LocalServer server;
    private final Accounts accounts;
    /** Adobe Pass: registered clients (id → secret), access tokens, and the registration codes issued. */
    private final Map<String, String> adobeClients = new HashMap<>();
    private final Set<String> adobeTokens = new HashSet<>();
    private final Set<String> adobeCodes = new HashSet<>();
    private int lastSessionId;

    private TvodApi(LocalServer server) {
        this.server = server;
        this.accounts = server.accounts;
    }

    static void addRoutes(LocalServer server) {
        new TvodApi(server).add();
    }

    private void add() {
        server.route("POST", "/api/v1/policy", request -> server.document(request, server.data.resolve("signature.json")));
        server.route("POST", "/api/v1/app_usage", request -> {
            JsonElement session = request.json().get("session_id");
            JsonObject answer = new JsonObject();
            answer.addProperty("session_id", session != null && !session.isJsonNull() ? session.getAsInt() : ++lastSessionId);
            return LocalServer.json(request, 200, answer);
        });

        // Sign-in and sign-up
        server.route("POST", "/api/v1/app_users", request -> {
            JsonObject user = request.json().getAsJsonObject("app_user");
            String email = Catalog.string(user, "email");
            String password = Catalog.string(user, "password");
            if (UserSyncApi.isBlank(email) || !email.contains("@")) return LocalServer.error(422, "Email is invalid");
            if (UserSyncApi.isBlank(password)) return LocalServer.error(422, "Password can't be blank");
            if (accounts.byEmail(email) != null) return LocalServer.error(422, "Email has already been taken");
            return login(request, accounts.create(email, password, Catalog.string(user, "name")));
        });
        server.route("POST", "/api/v1/app_users/sign_in", request -> {
            JsonObject user = request.json().getAsJsonObject("app_user");
            Account account = accounts.signIn(Catalog.string(user, "email"), Catalog.string(user, "password"));
            return account == null ? LocalServer.error(422, "Invalid email or password") : login(request, account);
        });
        server.route("POST", "/api/v1/app_users/(facebook|twitter|google)_sign_in",
                request -> LocalServer.error(422, "Social sign-in can't be checked by this server"));
        server.route("DELETE", "/api/v1/app_users/sign_out", request -> {
            accounts.endSession(request.bearer());
            return LocalServer.noContent();
        });
        server.route("DELETE", "/api/v1/app_users", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            accounts.delete(account);
            return LocalServer.success(request, "Account deleted");
        });

        // TV-code sign-in: a code to enter on the activation page, then polling until it is entered
        server.route("POST", "/api/v1/app_users/create_token", request -> token(request, accounts.newCode(null, null)));
        server.route("POST", "/api/v1/app_users/create_token/adobe", request -> {
            String code = request.query.get("device_code");
            if (code == null || !adobeCodes.remove(code)) return LocalServer.error(422, "Unknown registration code");
            return token(request, accounts.newCode(code, request.query.get("provider")));
        });
        server.route("GET", "/api/v1/app_users/tokens/([^/]+)", request -> {
            Accounts.CodeLogin login = accounts.code(request.group(1));
            JsonObject answer = new JsonObject();
            answer.addProperty("polling_success", false);
            answer.addProperty("session_expires", login == null || login.isExpired());
            if (login != null && !login.isExpired() && login.account != null) {
                accounts.forget(login);
                answer = session(login.account);
                answer.addProperty("polling_success", true);
                answer.addProperty("session_expires", false);
                if (login.provider != null) {
                    JsonObject idp = new JsonObject();
                    idp.addProperty("description", login.provider);
                    idp.addProperty("shortName", login.provider);
                    answer.add("idp", idp);
                }
            }
            return LocalServer.json(request, 200, answer);
        });
        addAdobeRoutes();

        // Streams: the playback URL of an item, and the progress of the user's streams
        server.route("GET", "/api/v1/streams", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonArray streams = new JsonArray();
            if (page(request) == 1) {
                account.streams.forEach((cid, progress) -> {
                    JsonObject stream = new JsonObject();
                    stream.addProperty("cid", cid);
                    stream.addProperty("progress", progress);
                    streams.add(stream);
                });
            }
            JsonObject answer = new JsonObject();
            answer.add("data", streams);
            answer.addProperty("last_page", true);
            return LocalServer.json(request, 200, answer);
        });
        server.route("POST", "/api/v1/streams", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonObject body = request.json();
            JsonObject item = server.catalog().byCid(Catalog.string(body, "cid"));
            if (item == null) return LocalServer.error(404, "Content not found");
            JsonElement progress = body.get("progress");
            account.streams.remove(Catalog.string(body, "cid"));
            account.streams.put(Catalog.string(body, "cid"), progress == null || progress.isJsonNull() ? 0 : progress.getAsInt());
            return stream(request, item, account);
        });
        server.route("POST", "/api/v1/streams/anonymous", request -> {
            JsonObject item = server.catalog().byCid(Catalog.string(request.json(), "cid"));
            return item == null ? LocalServer.error(404, "Content not found") : stream(request, item, null);
        });

        // Saved items and dynamic lists
        server.route("POST", "/api/v1/saved_items", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            String cid = Catalog.string(request.json(), "cid");
            if (server.catalog().byCid(cid) == null) return LocalServer.error(404, "Content not found");
            account.savedCids.add(cid);
            return LocalServer.success(request, null);
        });
        server.route("DELETE", "/api/v1/saved_items/([^/]+)", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            account.savedCids.remove(request.group(1));
            return LocalServer.noContent();
        });
        server.route("GET", "/api/v1/saved_items", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            Catalog catalog = server.catalog();
            JsonArray items = new JsonArray();
            if (page(request) == 1) {
                for (String cid : account.savedCids) {
                    if (catalog.byCid(cid) != null) items.add(catalog.byCid(cid).deepCopy());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", items);
            return LocalServer.json(request, 200, answer);
        });
        server.route("GET", "/api/v1/dynamic_lists/([^/]+)", this::dynamicList);

        // Entitlements
        server.route("POST", "/api/v1/entitlements", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonObject body = request.json();
            if (UserSyncApi.isBlank(Catalog.string(body, "purchase_token")) && UserSyncApi.isBlank(Catalog.string(body, "receipt_id"))) {
                return LocalServer.error(422, "The purchase has no store receipt");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(new Date());
            String bundleToken = Catalog.string(body, "bundle_token");
            String cid = Catalog.string(body, "cid");
            JsonObject entitlement = new JsonObject();
            entitlement.addProperty("platform", Catalog.string(body, "platform"));
            entitlement.addProperty("bundleToken", bundleToken);
            entitlement.addProperty("identifier", cid != null ? cid : Catalog.string(body, "product_id"));
            entitlement.addProperty("isActive", true);
            entitlement.addProperty("type", server.catalog().bundleType(bundleToken));
            entitlement.addProperty("productId", Catalog.string(body, "product_id"));
            entitlement.addProperty("purchaseDate", now);
            entitlement.addProperty("startsAt", now);
            entitlement.addProperty("createdAt", now);
            account.entitlements.add(entitlement);
            JsonObject answer = new JsonObject();
            answer.add("entitlement", entitlement);
            answer.addProperty("code", "created");
            return LocalServer.json(request, 201, answer);
        });
        server.route("GET", "/api/v1/entitlements", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("data", LocalServer.GSON.toJsonTree(account.entitlements));
            return LocalServer.json(request, 200, answer);
        });

        addDownloadRoutes();
        addParentalLockRoutes();

        // Privacy consent
        server.route("GET", "/api/v1/privacy", request -> {
            JsonObject answer = new JsonObject();
            answer.add("gdpr", server.catalog().feed.get("gdprData"));
            return LocalServer.json(request, 200, answer);
        });
        server.route("GET", "/api/v1/user_consent", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonObject answer = new JsonObject();
            answer.addProperty("user_consent_status", account.consent);
            return LocalServer.json(request, 200, answer);
        });
        server.route("POST", "/api/v1/user_consent", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonElement consent = request.json().get("user_consent");
            account.consent = consent == null || consent.isJsonNull() ? null : consent.getAsBoolean();
            return LocalServer.noContent();
        });
    }

    private void addAdobeRoutes() {
        server.route("POST", "/o/client/register", request -> {
            if (UserSyncApi.isBlank(Catalog.string(request.json(), "software_statement"))) return LocalServer.error(400, "software_statement is missing");
            String id = UUID.randomUUID().toString();
            String secret = UUID.randomUUID().toString();
            adobeClients.put(id, secret);
            JsonObject answer = new JsonObject();
            answer.addProperty("client_id", id);
            answer.addProperty("client_secret", secret);
            return LocalServer.json(request, 201, answer);
        });
        server.route("POST", "/o/client/token", request -> {
            Map<String, String> form = request.form();
            String secret = adobeClients.get(form.get("client_id"));
            if (secret == null || !secret.equals(form.get("client_secret")) || !"client_credentials".equals(form.get("grant_type"))) {
                return LocalServer.error(401, "invalid_client");
            }
            String token = UUID.randomUUID().toString();
            adobeTokens.add(token);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", UUID.randomUUID().toString());
            answer.addProperty("access_token", token);
            answer.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
            answer.addProperty("expires_in", "3600");
            answer.addProperty("token_type", "bearer");
            return LocalServer.json(request, 200, answer);
        });
        server.route("POST", "/reggie/v1/([^/]+)/regcode", request -> {
            if (!adobeTokens.contains(request.bearer())) return LocalServer.error(401, "invalid_token");
            String deviceId = request.form().get("deviceId");
            String code = accounts.randomCode();
            adobeCodes.add(code);
            JsonObject info = new JsonObject();
            info.addProperty("deviceId", deviceId);
            info.addProperty("deviceInfo", Base64.getEncoder().encodeToString(("{\"deviceId\":\"" + deviceId + "\"}").getBytes()));
            JsonObject answer = new JsonObject();
            answer.addProperty("id", UUID.randomUUID().toString());
            answer.addProperty("code", code);
            answer.addProperty("requestor", request.group(1));
            answer.add("info", info);
            return LocalServer.json(request, 201, answer);
        });
    }

    private void addDownloadRoutes() {
        server.route("POST", "/api/v1/downloads", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            Catalog catalog = server.catalog();
            JsonArray done = new JsonArray();
            JsonArray refused = new JsonArray();
            JsonArray cids = request.json().getAsJsonArray("cids");
            for (JsonElement element : cids == null ? new JsonArray() : cids) {
                String cid = Catalog.string(element.getAsJsonObject(), "cid");
                JsonObject item = catalog.byCid(cid);
                if (item != null && UserSyncApi.isTrue(item, "allowDownload") && isEntitled(account, item)) {
                    account.downloads.add(cid);
                    done.add(cid);
                } else {
                    refused.add(cid);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("success_list", done);
            answer.add("error_list", refused);
            return LocalServer.json(request, 200, answer);
        });
        server.route("DELETE", "/api/v1/downloads", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonObject body = request.json();
            if (UserSyncApi.isTrue(body, "delete_all")) {
                account.downloads.clear();
            } else if (body.getAsJsonArray("cids") != null) {
                for (JsonElement cid : body.getAsJsonArray("cids")) account.downloads.remove(cid.getAsString());
            }
            return LocalServer.noContent();
        });
        server.route("GET", "/api/v1/downloads/([^/]+)/url", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonObject item = server.catalog().byCid(request.group(1));
            // the app asks for the address first, then tells of the download (POST /api/v1/downloads)
            if (item == null || !UserSyncApi.isTrue(item, "allowDownload") || !isEntitled(account, item)) {
                return LocalServer.error(403, "This item can't be downloaded");
            }
            String url = Catalog.string(item, "downloadUrl");
            JsonObject answer = new JsonObject();
            answer.addProperty("url", url != null ? url : Catalog.string(item, "items"));
            return LocalServer.json(request, 200, answer);
        });
        server.route("GET", "/api/v1/downloads", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            Catalog catalog = server.catalog();
            JsonArray items = new JsonArray();
            if (page(request) == 1) {
                for (String cid : account.downloads) {
                    if (catalog.byCid(cid) != null) items.add(catalog.byCid(cid).deepCopy());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("content", items);
            answer.addProperty("last_page", true);
            return LocalServer.json(request, 200, answer);
        });
    }

    private void addParentalLockRoutes() {
        server.route("GET", "/api/v1/parental_lock", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            JsonObject answer = new JsonObject();
            answer.addProperty("configured", account.accessCode != null);
            answer.addProperty("access_code", account.accessCode);
            answer.addProperty("access_rating", account.accessRating);
            return LocalServer.json(request, 200, answer);
        });
        server.route("POST", "/api/v1/parental_lock", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            String code = Catalog.string(request.json(), "access_code");
            if (code == null || !code.matches("\\d{4,}")) return LocalServer.error(422, "The access code must be at least 4 digits");
            account.accessCode = code;
            account.failedCodeAttempts = 0;
            return lockAnswer(request, "Access code set");
        });
        server.route("POST", "/api/v1/parental_lock/validate", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            if (account.failedCodeAttempts >= MAX_CODE_ATTEMPTS) return LocalServer.error(422, "Too many code verification attempts");
            if (account.accessCode == null || !account.accessCode.equals(Catalog.string(request.json(), "access_code"))) {
                account.failedCodeAttempts++;
                return LocalServer.error(422, account.failedCodeAttempts >= MAX_CODE_ATTEMPTS ? "Too many code verification attempts" : "Access code doesn't match");
            }
            account.failedCodeAttempts = 0;
            return lockAnswer(request, "Access code matches");
        });
        server.route("DELETE", "/api/v1/parental_lock", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            account.accessCode = null;
            account.accessRating = null;
            account.failedCodeAttempts = 0;
            return lockAnswer(request, "Access code removed");
        });
        server.route("POST", "/api/v1/parental_lock/reset", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            account.accessCode = null;
            account.failedCodeAttempts = 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return LocalServer.json(request, 200, answer);
        });
        server.route("PUT", "/api/v1/parental_lock/rating", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            account.accessRating = Catalog.string(request.json(), "access_rating");
            return lockAnswer(request, "Rating set");
        });
        server.route("GET", "/api/v1/profiles/([^/]+)", request -> {
            Account account = user(request);
            if (account == null) return unauthorized();
            if (!account.profileIdentifier().equals(request.group(1))) return LocalServer.error(404, "Profile not found");
            JsonObject appUser = new JsonObject();
            appUser.addProperty("identifier", String.valueOf(account.id));
            appUser.addProperty("email", account.email);
            JsonObject answer = new JsonObject();
            answer.addProperty("identifier", account.profileIdentifier());
            answer.addProperty("name", account.displayName());
            answer.add("app_user", appUser);
            return LocalServer.json(request, 200, answer);
        });
    }

    /**
     * A dynamic list (a menu of the feed whose catalog names it): the user's saved items ("favorite"), items in
     * progress ("watching"), watched items ("history") or the locked items the user's entitlements open ("purchased").
     */
    private Answer dynamicList(Request request) throws IOException {
        Account account = user(request);
        if (account == null) return unauthorized();
        Catalog catalog = server.catalog();
        JsonObject list = catalog.byCid(request.group(1));
        String kind = list == null ? null : Catalog.string(list, "catalog");
        if (kind == null) return LocalServer.error(404, "List not found");
        List<JsonObject> items = new ArrayList<>();
        switch (kind.toLowerCase(Locale.ROOT)) {
            case "favorite":
                for (String cid : account.savedCids) if (catalog.byCid(cid) != null) items.add(catalog.byCid(cid));
                break;
            case "watching":
            case "history":
                account.streams.forEach((cid, progress) -> {
                    if (catalog.byCid(cid) != null && (progress >= UserSyncApi.WATCHED * 100) == "history".equalsIgnoreCase(kind)) {
                        items.add(0, catalog.byCid(cid));
                    }
                });
                break;
            case "purchased":
                for (JsonObject item : catalog.items()) {
                    if (!Catalog.isMenu(item) && Catalog.isLocked(item) && isEntitled(account, item)) items.add(item);
                }
                break;
            default:
                return LocalServer.error(404, "List not found");
        }
        JsonArray content = new JsonArray();
        if (page(request) == 1) {
            for (JsonObject item : items) content.add(catalog.withParent(item, true));
        }
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.addProperty("last_page", true);
        return LocalServer.json(request, 200, answer);
    }

    /**
     * The playback answer of an item: its stream URL when the item is free or the user is entitled to it, else
     * why not.
     */
    private Answer stream(Request request, JsonObject item, Account account) {
        JsonObject answer = new JsonObject();
        if (isEntitled(account, item)) {
            answer.addProperty("url", Catalog.string(item, "items"));
            answer.addProperty("video_id", Catalog.string(item, "cid"));
            if (item.has("episodeNum")) answer.addProperty("episode_number", Catalog.string(item, "episodeNum"));
        } else {
            answer.addProperty("error", account == null ? "Sign in to watch this content." : "You are not entitled to watch this content.");
        }
        return LocalServer.json(request, 200, answer);
    }

    /** Whether the item is free, or one of the user's active entitlements is for it or for a bundle of it. */
    static boolean isEntitled(Account account, JsonObject item) {
        if (!Catalog.isLocked(item)) return true;
        if (account == null) return false;
        JsonArray bundleTokens = item.getAsJsonArray("bundleTokens");
        for (JsonObject entitlement : account.entitlements) {
            if (!UserSyncApi.isTrue(entitlement, "isActive")) continue;
            String identifier = Catalog.string(entitlement, "identifier");
            if (identifier != null && identifier.equals(Catalog.string(item, "cid"))) return true;
            String bundleToken = Catalog.string(entitlement, "bundleToken");
            if (bundleToken != null && bundleTokens != null) {
                for (JsonElement token : bundleTokens) if (bundleToken.equals(token.getAsString())) return true;
            }
        }
        return false;
    }

    /** A new session of the user, as LoginResponse: token and profiles. */
    private JsonObject session(Account account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("identifier", account.profileIdentifier());
        profile.addProperty("name", account.displayName());
        JsonArray profiles = new JsonArray();
        profiles.add(profile);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", accounts.newSession(account));
        answer.add("profiles", profiles);
        return answer;
    }

    private Answer login(Request request, Account account) {
        return LocalServer.json(request, 200, session(account));
    }

    private Answer token(Request request, Accounts.CodeLogin login) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("code", login.code);
        answer.addProperty("url", request.base + "/activate?code=" + login.code);
        answer.addProperty("pollingUrl", request.base + "/api/v1/app_users/tokens/" + login.code);
        return LocalServer.json(request, 200, answer);
    }

    private Answer lockAnswer(Request request, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", message);
        return LocalServer.json(request, 200, answer);
    }

    /** The user of the call's session token (Authorization, with or without "Bearer"). */
    private Account user(Request request) {
        return accounts.bySession(request.bearer());
    }

    private static int page(Request request) {
        try {
            return Integer.parseInt(request.query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static Answer unauthorized() {
        return LocalServer.error(401, "Unauthorized");
    }
}
