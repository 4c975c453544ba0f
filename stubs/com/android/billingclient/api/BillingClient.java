package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import core2.maz.com.core2.data.cache.CachingManager;

/**
 * Stands in for the Google Play Billing Library's BillingClient (com.android.billingclient:billing, out of this
 * build): the Play Store's billing service is not on this machine. Only the members the app calls. It answers as a
 * store where nothing is paid, calling its listeners on the main thread as the library does:
 * - startConnection: the connection succeeds (CONNECTED, then onBillingSetupFinished OK);
 * - queryProductDetailsAsync: OK, with the details of those asked products that the publication sells. The
 *   publisher's Play Console catalogue is not here; the products and prices it would hold are the "iap" entries of
 *   the feed the app loaded (CachingManager's app feed: its subscriptions and the Google entries of its TVOD tiers,
 *   an "identifier" with a "price"), so the store reads them there, formatted in US dollars. A product the feed does
 *   not sell is left out of the answer, as the store leaves out an unknown product;
 * - launchBillingFlow: the purchase listener hears USER_CANCELED with no purchase;
 * - queryPurchasesAsync: OK, nothing owned; acknowledgePurchase and consumeAsync: OK.
 * Only a test's own call of answerPaidForTest makes the next purchase flow of one product answer paid: OK with one
 * purchase (its own token, unacknowledged) and no store signature: Play signs a purchase with the publisher's key,
 * which is not on this machine, and the stand-in makes none. The app's signature check refuses such a purchase.
 */
public class BillingClient {

    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: the next purchase flow of this product answers paid (an unsigned, unacknowledged purchase). */
    public static void answerPaidForTest(String productId) {
        PAID.add(productId);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = ConnectionState.CONNECTED;
        mainThread.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        JsonElement feed = new Gson().toJsonTree(CachingManager.getAppFeed());
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            Double price = feedPrice(feed, product.productId);
            if (price != null) {
                details.add(new ProductDetails(product.productId, product.productType, String.format(Locale.US, "$%.2f", price)));
            }
        }
        mainThread.post(() -> detailsListener.onProductDetailsResponse(ok(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (!PAID.remove(productId)) {
            mainThread.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled"), null));
        } else {
            List<Purchase> purchases = Collections.singletonList(paidPurchase(productId));
            mainThread.post(() -> listener.onPurchasesUpdated(ok(), purchases));
        }
        return ok();
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        mainThread.post(() -> purchasesListener.onQueryPurchasesResponse(ok(), new ArrayList<>()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener acknowledgeListener) {
        mainThread.post(() -> acknowledgeListener.onAcknowledgePurchaseResponse(ok()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        if (consumeListener != null) {
            mainThread.post(() -> consumeListener.onConsumeResponse(ok(), params.purchaseToken));
        }
    }

    private Purchase paidPurchase(String productId) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("packageName", context.getPackageName());
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("quantity", 1);
            json.put("acknowledged", false);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The price of a product in the feed: the "price" beside its "identifier" (Google's, not Amazon's). */
    private static Double feedPrice(JsonElement element, String productId) {
        if (element != null && element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                Double price = feedPrice(child, productId);
                if (price != null) return price;
            }
        } else if (element != null && element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement identifier = object.get("identifier");
            JsonElement price = object.get("price");
            if (identifier != null && identifier.isJsonPrimitive() && productId.equals(identifier.getAsString())
                    && price != null && price.isJsonPrimitive() && price.getAsJsonPrimitive().isNumber()) {
                return price.getAsDouble();
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if ("amazon".equals(entry.getKey())) continue;
                Double found = feedPrice(entry.getValue(), productId);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {

        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
