package core2.maz.com.core2.data.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.junit.Test;

/** A Google Play purchase is read from its original JSON (subscription bought or restored). */
public class GooglePurchaseTest {

    @Test
    public void readsTheStoreFieldsThePurchaseIsRecordedWith() throws JSONException {
        GooglePurchase purchase = new GooglePurchase("{\"orderId\":\"GPA.3301-1\",\"packageName\":\"com.maz.combo4031\","
                + "\"productId\":\"monthly_sub\",\"purchaseTime\":1700000000123,\"purchaseState\":0,\"purchaseToken\":\"tok-1\"}", "sig");

        assertEquals("GPA.3301-1", purchase.getOrderId());
        assertEquals("com.maz.combo4031", purchase.getPackageName());
        assertEquals("monthly_sub", purchase.getSku());
        assertEquals(1700000000123L, purchase.getPurchaseTime());
        assertEquals("tok-1", purchase.getToken());
    }

    @Test(expected = JSONException.class)
    public void refusesWhatIsNotJson() throws JSONException {
        new GooglePurchase("<html>error</html>", null);
    }
}
