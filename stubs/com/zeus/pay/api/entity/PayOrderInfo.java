// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.pay.api.entity;

public class PayOrderInfo {

    private final String zeusOrderId;
    private final String productId;

    public PayOrderInfo(String zeusOrderId, String productId) {
        this.zeusOrderId = zeusOrderId;
        this.productId = productId;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "PayOrderInfo{" + zeusOrderId + ", " + productId + "}";
    }
}
