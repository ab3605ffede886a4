// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.pay.api.entity;

public class PayParams {

    public enum UNIT {
        RMB_YUAN
    }

    private int price;
    private UNIT unit;
    private String productId;
    private String productName;
    private String productDesc;
    private String payScene;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUnit(UNIT unit) {
        this.unit = unit;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    @Override
    public String toString() {
        return "PayParams{" + productId + ", " + productName + ", " + productDesc + ", " + price + " " + unit + ", " + payScene + "}";
    }
}
