package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocalServerTest {

    private final HttpClient client = HttpClient.newHttpClient();
    private String base;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + LocalServer.start(0, Paths.get("stubs", "localserver", "data"));
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void signatureThenAppFeedThenASectionsItemsPointAtTheServer() throws Exception {
        JsonObject signature = call("GET", base + "/api/v1/apps/4031/signature?key=local-maz-key&language=en", null, null, 200).getAsJsonObject();
        String sig = signature.get("signature").getAsString();

        JsonObject feed = call("GET", base + "/api/v1/apps/4031/feed" + sig, null, null, 200).getAsJsonObject();
        JsonObject firstSection = feed.getAsJsonArray("content").get(0).getAsJsonObject();
        String itemsUrl = firstSection.get("items").getAsString();
        assertTrue(itemsUrl, itemsUrl.startsWith(base + "/"));

        JsonArray items = call("GET", itemsUrl + sig, null, null, 200).getAsJsonArray();
        JsonObject video = find(items, "vid");
        assertEquals(base + "/media/clip.mp4", video.get("items").getAsString());
        HttpResponse<byte[]> media = client.send(HttpRequest.newBuilder(URI.create(video.get("items").getAsString())).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals("video/mp4", media.headers().firstValue("Content-Type").orElse(""));
        assertTrue(media.body().length > 0);
    }

    @Test
    public void signedInUserSavesAnItemAndGetsItBackOthersCannotReadIt() throws Exception {
        JsonObject login = call("POST", base + "/user_sync/api/v2/app_users",
                "{\"app_user\":{\"email\":\"reader@example.com\",\"password\":\"secret1\",\"app_id\":\"4031\"}}", null, 200).getAsJsonObject();
        assertTrue(login.get("success").getAsBoolean());
        login = call("POST", base + "/user_sync/api/v2/app_users/sign_in",
                "{\"app_user\":{\"email\":\"reader@example.com\",\"password\":\"secret1\"}}", null, 200).getAsJsonObject();
        String user = base + "/user_sync/api/v1/app_users/" + login.get("user_id").getAsInt();
        String token = login.get("auth_token").getAsString();

        call("POST", user + "/items/article-1/app_user_items", "{\"platform\":\"android\",\"auth_token\":\"" + token + "\"}", null, 200);
        JsonArray saved = call("GET", user + "/app_user_items?platform=android&auth_token=" + token, null, null, 200)
                .getAsJsonObject().getAsJsonArray("content");
        assertEquals(1, saved.size());
        assertEquals("article-1", saved.get(0).getAsJsonObject().get("identifier").getAsString());
        assertEquals("home", saved.get(0).getAsJsonObject().getAsJsonObject("parentMenu").get("identifier").getAsString());

        call("GET", user + "/app_user_items?platform=android&auth_token=wrong", null, null, 401);
        call("POST", base + "/user_sync/api/v2/app_users/sign_in",
                "{\"app_user\":{\"email\":\"reader@example.com\",\"password\":\"wrong\"}}", null, 401);
    }

    @Test
    public void lockedVideoPlaysOnlyAfterAnEntitlementWithAStoreReceipt() throws Exception {
        String token = call("POST", base + "/api/v1/app_users",
                "{\"app_user\":{\"email\":\"viewer@example.com\",\"password\":\"secret1\",\"app_id\":\"4031\"},\"locale_id\":1,\"language\":\"en\"}", null, 200)
                .getAsJsonObject().get("token").getAsString();
        String play = "{\"cid\":\"c-vid-3\",\"progress\":0,\"locale_id\":1,\"first_play\":true}";

        JsonObject refused = call("POST", base + "/api/v1/streams", play, token, 200).getAsJsonObject();
        assertFalse(refused.has("url"));
        assertTrue(refused.has("error"));

        call("POST", base + "/api/v1/entitlements", "{\"bundle_token\":\"bundle-subscription\",\"product_id\":\"monthly\"}", "Bearer " + token, 422);
        assertFalse(call("POST", base + "/api/v1/streams", play, token, 200).getAsJsonObject().has("url"));

        JsonObject entitlement = call("POST", base + "/api/v1/entitlements",
                "{\"bundle_token\":\"bundle-subscription\",\"product_id\":\"monthly\",\"purchase_token\":\"store-token\"}", "Bearer " + token, 201)
                .getAsJsonObject().getAsJsonObject("entitlement");
        assertEquals("subscriptions", entitlement.get("type").getAsString());
        assertEquals(base + "/media/clip.mp4", call("POST", base + "/api/v1/streams", play, token, 200).getAsJsonObject().get("url").getAsString());
    }

    private JsonElement call(String method, String url, String body, String authorization, int expectedStatus) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (authorization != null) request.header("Authorization", authorization);
        HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(url + ": " + response.body(), expectedStatus, response.statusCode());
        return JsonParser.parseString(response.body());
    }

    private static JsonObject find(JsonArray items, String type) {
        for (JsonElement item : items) {
            if (type.equals(item.getAsJsonObject().get("type").getAsString())) return item.getAsJsonObject();
        }
        throw new AssertionError("No item of type " + type);
    }
}
