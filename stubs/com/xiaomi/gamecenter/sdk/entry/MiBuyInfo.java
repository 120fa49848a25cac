package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi game SDK's purchase order. */
public class MiBuyInfo {
    private String mProductCode;
    private int mCount;
    private String mCpOrderId;

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setCpOrderId(String cpOrderId) {
        mCpOrderId = cpOrderId;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public int getCount() {
        return mCount;
    }

    public String getCpOrderId() {
        return mCpOrderId;
    }
}
