package com.elmedor;

public interface PurchaseCallback {
    void onProductResult(com.android.billingclient.api.d result, String value);
}
