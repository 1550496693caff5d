package paypal;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The invoice handed to the PayPal Here app in its takePayment link. */
public class PaypalInvoice {
    private final List<PaypalItem> items = new ArrayList<>();
    private String currency;
    private String tax;
    private String paymentTerms;
    private String note;
    private String merchant;
    private String customerEmail;

    public void addItem(PaypalItem item) {
        items.add(item);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    /** The invoice as JSON, Base64 and then URL encoded for the link's invoice parameter. */
    public static class Encoder {
        public static String encode(PaypalInvoice invoice) {
            try {
                JSONArray lines = new JSONArray();
                for (PaypalItem item : invoice.items) {
                    lines.put(item.toJson());
                }
                JSONObject json = new JSONObject().put("itemList", new JSONObject().put("item", lines))
                        .put("currencyCode", invoice.currency).put("tax", invoice.tax)
                        .put("paymentTerms", invoice.paymentTerms).put("note", invoice.note)
                        .putOpt("merchantEmail", invoice.merchant).putOpt("payerEmail", invoice.customerEmail);
                String base64 = Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                return Uri.encode(base64);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
