/*
 * Carries the details of one store purchase for sending to a server: product id and type, purchase
 * token, order and receipt ids and a customer id, all plain strings. The getters and setters copy
 * nothing, and toString prints every field.
 */
package core2.maz.com.core2.data.model;

import java.io.Serializable;

public class SendReceiptToServerRequest extends BaseModel implements Serializable {


    /**
     * All six fields start null, and this class neither checks nor requires any of them.
     */
    private String product_id;
    private String purchase_token;
    private String product_type;
    private String order_id;
    private String receipt_id;
    private String customer_id;

    public String getPurchase_token() {
        return purchase_token;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getReceipt_id() {
        return receipt_id;
    }

    public void setReceipt_id(String receipt_id) {
        this.receipt_id = receipt_id;
    }


    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Quotes each value, so a null field prints as four letters inside quotes, e.g.
     * product_id='null', which a reader cannot tell apart from the string "null".
     */
    @Override
    public String toString() {
        return "SendReceiptToServerRequest{" +
                "product_id='" + product_id + '\'' +
                ", purchase_token='" + purchase_token + '\'' +
                ", product_type='" + product_type + '\'' +
                ", order_id='" + order_id + '\'' +
                ", receipt_id='" + receipt_id + '\'' +
                ", customer_id='" + customer_id + '\'' +
                '}';
    }
}
