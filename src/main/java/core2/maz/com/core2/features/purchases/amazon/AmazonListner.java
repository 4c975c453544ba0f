package core2.maz.com.core2.features.purchases.amazon;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

/**
 * The Amazon Appstore's answers, handed to {@link AmazonIapManager}.
 */
public class AmazonListner implements PurchasingListener {

    private static final String TAG = "AmazonListner";

    private final AmazonIapManager amazonIapManager;

    public AmazonListner(AmazonIapManager amazonIapManager) {
        this.amazonIapManager = amazonIapManager;
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
        Log.d(TAG, "onUserDataResponse: " + response.getRequestStatus());
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        if (response.getRequestStatus() == ProductDataResponse.RequestStatus.SUCCESSFUL) {
            amazonIapManager.handleProductData(response.getProductData());
        }
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        Log.d(TAG, "onPurchaseResponse: " + response.getRequestStatus());
        if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL
                || response.getRequestStatus() == PurchaseResponse.RequestStatus.ALREADY_PURCHASED) {
            amazonIapManager.handleReceipt(response.getReceipt(), response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL);
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        if (response.getRequestStatus() != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) return;
        if (response.getReceipts() != null) {
            for (Receipt receipt : response.getReceipts()) {
                amazonIapManager.handleReceipt(receipt, false);
            }
        }
        if (response.hasMore()) {
            PurchasingService.getPurchaseUpdates(false);
        }
    }
}
