// Stand-in for the com.zeus aggregator SDK, which is not here.
package com.zeus.analytics.api.entity;

public class PropsInfo {

    private String propsId;
    private int propsNum;
    private int beforeNum;

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public void setPropsNum(int propsNum) {
        this.propsNum = propsNum;
    }

    public void setBeforeNum(int beforeNum) {
        this.beforeNum = beforeNum;
    }

    @Override
    public String toString() {
        return propsId + " x" + propsNum + " before " + beforeNum;
    }
}
