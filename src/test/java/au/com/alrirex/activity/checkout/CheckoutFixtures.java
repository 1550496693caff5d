package au.com.alrirex.activity.checkout;

import android.content.Intent;

import app.dao.GiftVoucherMasterMgr;
import app.dao.GoodsMasterMgr;
import app.dao.PaymentMethodMgr;
import app.dao.PaymentMgr;
import app.dao.TaxRateMgr;
import app.util.AppPreferences;
import au.com.alrirex.db.entity.Booking;
import au.com.alrirex.db.entity.GiftVoucherMaster;
import au.com.alrirex.db.entity.GiftVoucherSale;
import au.com.alrirex.db.entity.Goods;
import au.com.alrirex.R;
import au.com.alrirex.db.entity.Payment;
import au.com.alrirex.db.entity.PaymentMethod;
import au.com.alrirex.db.entity.SalesItem;
import au.com.alrirex.db.entity.TaxRate;
import au.com.alrirex.util.widget.PaymentTypeSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Rows the check-out tests start from, made through the app's own DAOs. */
public final class CheckoutFixtures {

    private CheckoutFixtures() {
    }

    /** The 10% tax rate every test sale and expense uses, the default one. */
    public static TaxRate taxRate() {
        AppPreferences.setPriceRoundoffCode("2");
        TaxRate rate = new TaxRate();
        rate.setName("GST");
        rate.setRate(10.0);
        rate.setGoodsDefaultFlg(true);
        rate.setServiceDefaultFlg(true);
        TaxRateMgr.register(rate);
        return rate;
    }

    /** A goods item under a 10% tax rate, read back as the scanner lookup reads it. */
    public static Goods goods(String name, double price, String barcode) {
        TaxRate rate = taxRate();
        Goods g = new Goods();
        g.setName(name);
        g.setPrice(price);
        g.setBarcode(barcode);
        g.setStock(10);
        g.setTaxRateId(rate.getId());
        GoodsMasterMgr.insert(g);
        return GoodsMasterMgr.findByBarcode(barcode);
    }

    /** A gift voucher valid for a year, as the gift voucher master stores it (with its id). */
    public static GiftVoucherMaster voucher(String name, double price, double value) {
        GiftVoucherMaster master = new GiftVoucherMaster();
        master.setName(name);
        master.setPrice(price);
        master.setValue(value);
        master.setValidDays(365);
        GiftVoucherMasterMgr.insertVoucher(master);
        return GiftVoucherMasterMgr.listVouchers(true).stream().filter(v -> name.equals(v.getName())).findFirst().get();
    }

    /** A sale of one goods item, as CheckOutActivity hands it to PaymentActivity. */
    public static Payment goodsSale(Goods g) {
        SalesItem item = new SalesItem();
        item.setGoodsId(g.getId());
        item.setGoodsMaster(g);
        item.setTaxRate(g.getTaxRate().getRate());
        item.setUnitCount(1);
        item.setFeeAmount(g.getPrice());
        List<SalesItem> goods = new ArrayList<>();
        goods.add(item);
        Payment p = new Payment();
        p.setPaymentDateTime(new Date());
        p.setServiceSaleList(new ArrayList<Booking>());
        p.setGoodsSaleList(goods);
        p.setVoucherSaleList(new ArrayList<GiftVoucherSale>());
        return p;
    }

    /** A paid sale stored as PaymentActivity stores it. */
    public static Payment savedSale(Goods g) {
        Payment p = goodsSale(g);
        p.setReceive(g.getPrice());
        p.setPaymentTypeCode("10");
        PaymentMgr.savePayment(p);
        return p;
    }

    public static PaymentActivity openPayment(Payment p) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("payment", p);
        return Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
    }

    /** The payment screen of the sale with the card reader's method (11) picked, the reader integration switched on. */
    public static PaymentActivity openCardPayment(Payment p) {
        AppPreferences.setCardReaderIntegrationType(3);
        AppPreferences.setPaypalCurrencyCode("AUD");
        PaymentMethod card = PaymentMethodMgr.findById(11);
        card.setProcessTypeCode("1");
        PaymentMethodMgr.update(card);
        PaymentActivity payment = openPayment(p);
        ((PaymentTypeSpinner) payment.findViewById(R.id.payment_type_spinner)).selectByCode("11");
        return payment;
    }
}
