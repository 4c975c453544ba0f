package core2.maz.com.core2.data.api.requestmodel;

/**
 * A Google Play subscription: the app's package and the product.
 */
public class GoogleModel {

    private String packageName;
    private String productId;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
