/*
 * A named tax rate with a display order, listable through Listable, and two flags marking it as
 * the default for goods or for services.
 */
package au.com.alrirex.db.entity;

import app.util.StringUtil;

public class TaxRate extends BaseEntity implements Listable {

    private String name;
    private Double rate;
    private boolean goodsDefaultFlg;
    private boolean serviceDefaultFlg;

    private Integer viewOrder;

    @Override
    public String toString() {
        // Without a name only the percentage is shown; otherwise the name and the percentage are
        // joined by two spaces, a colon and two spaces, with the rate formatted by
        // StringUtil.formatPercent.
        if (StringUtil.isNullOrEmpty(name))
            return StringUtil.formatPercent(rate);
        return String.format("%s  :  %s", name, StringUtil.formatPercent(rate));
    }

    public Double getRate() {
        return rate;
    }

    public boolean isGoodsDefaultFlg() {
        return goodsDefaultFlg;
    }

    public boolean isServiceDefaultFlg() {
        return serviceDefaultFlg;
    }

    public void setGoodsDefaultFlg(boolean goodsDefaultFlg) {
        this.goodsDefaultFlg = goodsDefaultFlg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public void setServiceDefaultFlg(boolean serviceDefaultFlg) {
        this.serviceDefaultFlg = serviceDefaultFlg;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setViewOrder(Integer viewOrder) {
        this.viewOrder = viewOrder;
    }

    @Override
    public Integer getViewOrder() {
        return viewOrder;
    }

}
