package paypal;

import org.json.JSONException;
import org.json.JSONObject;

/** One line of the invoice handed to the PayPal Here app. */
public class PaypalItem {
    private final String name;
    private final String description;
    private final int quantity;
    private final double unitPrice;

    public PaypalItem(String name, String description, int quantity, double unitPrice) {
        this.name = name;
        this.description = description;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", name).put("description", description)
                .put("quantity", String.valueOf(quantity)).put("unitPrice", String.valueOf(unitPrice));
    }
}
