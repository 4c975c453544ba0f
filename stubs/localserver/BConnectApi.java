/*
 * Part of the local stand-in server (see LocalServer): Bloomberg's BConnect API of data/api/apiclient/
 * BConnectAPIRequest (sign-in and sign-up, the user's digital subscriptions). A subscription is recorded only with
 * its store proof (a Google Play purchase); Bloomberg Terminal subscriptions can't be checked here and are refused,
 * and so are social sign-ins.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.Accounts.Account;
import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

final class BConnectApi {

    private BConnectApi() {
    }

    static void addRoutes(LocalServer server) {
        Accounts accounts = server.accounts;
        server.route("POST", "/users/login", request -> {
            JsonObject info = request.json().getAsJsonObject("info");
            Account account = accounts.signIn(Catalog.string(info, "email"), Catalog.string(info, "password"));
            return account == null ? LocalServer.error(401, "Invalid email or password") : login(accounts, request, account);
        });
        server.route("POST", "/users", request -> {
            JsonObject info = request.json().getAsJsonObject("info");
            String email = Catalog.string(info, "email");
            String password = Catalog.string(info, "password");
            if (UserSyncApi.isBlank(email) || !email.contains("@") || UserSyncApi.isBlank(password)) {
                return LocalServer.error(422, "Email and password are required");
            }
            if (accounts.byEmail(email) != null) return LocalServer.error(422, "Email has already been taken");
            return login(accounts, request, accounts.create(email, password, null));
        });
        server.route("POST", "/users/login/(twitter|facebook)", request -> LocalServer.error(422, "Social sign-in can't be checked by this server"));
        server.route("POST", "/users/([^/]+)/subscriptions", request -> {
            Account account = user(accounts, request);
            if (account == null) return LocalServer.error(401, "Invalid user key");
            JsonObject subscription = request.json();
            String refusal = refusal(subscription);
            if (refusal != null) return LocalServer.error(422, refusal);
            subscription.addProperty("active", true);
            subscription.addProperty("digital", true);
            subscription.addProperty("brand", "BW");
            account.subscriptions.add(subscription);
            return LocalServer.json(request, 201, subscription);
        });
        server.route("GET", "/users/([^/]+)/subscriptions", request -> {
            Account account = user(accounts, request);
            if (account == null) return LocalServer.error(401, "Invalid user key");
            JsonArray subscriptions = new JsonArray();
            for (JsonObject subscription : account.subscriptions) {
                String brand = request.query.get("brand");
                if (brand == null || brand.equals(Catalog.string(subscription, "brand"))) subscriptions.add(subscription);
            }
            return LocalServer.json(request, 200, subscriptions);
        });
        server.route("POST", "/subscriptions/validate", request -> {
            String refusal = refusal(request.json());
            if (refusal != null) return LocalServer.error(422, refusal);
            JsonObject answer = new JsonObject();
            answer.addProperty("valid", true);
            return LocalServer.json(request, 200, answer);
        });
    }

    /** Why a subscription can't be taken, or null when it carries a Google Play purchase. */
    private static String refusal(JsonObject subscription) {
        JsonObject providerData = subscription.getAsJsonObject("additionalProviderData");
        JsonObject google = providerData == null ? null : providerData.getAsJsonObject("google");
        if (google != null && !UserSyncApi.isBlank(Catalog.string(google, "productId")) && !UserSyncApi.isBlank(Catalog.string(subscription, "subscriptionId"))) {
            return null;
        }
        return "This subscription could not be validated";
    }

    private static Answer login(Accounts accounts, Request request, Account account) {
        account.signedInByBConnect = true;
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", String.valueOf(account.id));
        answer.addProperty("userKey", accounts.newSession(account));
        return LocalServer.json(request, 200, answer);
    }

    /** The user of the path whose key the call carries (X-User-Key). */
    private static Account user(Accounts accounts, Request request) {
        Account account = accounts.bySession(request.headers.getFirst("X-User-Key"));
        return account != null && String.valueOf(account.id).equals(request.group(1)) ? account : null;
    }
}
