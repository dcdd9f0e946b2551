// Stand-in for the app maker's backend client (not served): one price option of api/recharge/list.
package com.zsxf.framework.bean;

public class RechageBean {
    private String id;
    private String name;
    private int price;
    private int salePrice;
    private String itemSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public String getItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(String itemSelect) {
        this.itemSelect = itemSelect;
    }
}
