package core2.maz.com.core2.features.purchases.amazon;

import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;

import core2.maz.com.core2.data.cache.CachingManager;
import core2.maz.com.core2.data.model.PurchaseBean;
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler;
import core2.maz.com.core2.features.purchases.PurchaseHelper;
import core2.maz.com.core2.features.tracking.MazReporting;
import core2.maz.com.core2.managers.MeteringManager;

import java.util.Map;

/**
 * Keeps what the Amazon Appstore reports (through {@link AmazonListner}): the products' prices, and the receipts of
 * the user's purchases and subscriptions, which are stored as the user's purchases and then fulfilled. Only a
 * receipt the store gives makes a purchase; a cancelled one is kept as inactive.
 */
public class AmazonIapManager {

    private static final String TAG = "AmazonIapManager";

    private final Context context;

    public AmazonIapManager(Context context) {
        this.context = context;
    }

    void handleProductData(Map<String, Product> products) {
        if (products == null) return;
        for (Product product : products.values()) {
            CachingManager.setPriceList(product.getSku(), product.getPrice());
        }
    }

    /**
     * A receipt of the store: the purchase is stored and the store is told it was delivered.
     */
    void handleReceipt(Receipt receipt, boolean isNewPurchase) {
        if (receipt == null) return;
        boolean isSubscription = receipt.getProductType() == ProductType.SUBSCRIPTION;
        PurchaseBean bean = new PurchaseBean();
        bean.setSkuCode(receipt.getSku());
        bean.setProductId(receipt.getSku());
        bean.setOrderId(receipt.getReceiptId());
        bean.setPurchaseToken(receipt.getReceiptId());
        bean.setProvider("amazon");
        bean.setIap(!isSubscription);
        bean.setActive(!receipt.isCanceled());
        if (receipt.getPurchaseDate() != null) bean.setPurchaseDateTime(receipt.getPurchaseDate().getTime());
        if (receipt.getCancelDate() != null) bean.setExpiracyDateTime(receipt.getCancelDate().getTime());
        PurchaseHelper purchaseHelper = PurchaseHelper.getInstance();
        if (isSubscription) {
            purchaseHelper.insertSubscription(bean);
        } else {
            purchaseHelper.insertEntitlement(bean);
        }
        if (isNewPurchase && !receipt.isCanceled()) {
            if (isSubscription) {
                GoogleAnalyaticHandler.subscriptionLogEvent(receipt.getSku(), false);
                MazReporting.sendActiveSubScriber();
            } else {
                GoogleAnalyaticHandler.purchaseLogEvent(receipt.getSku());
            }
            MeteringManager.clearCtaCahce();
        }
        try {
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        } catch (RuntimeException e) {
            Log.d(TAG, "notifyFulfillment: " + e);
        }
    }
}
