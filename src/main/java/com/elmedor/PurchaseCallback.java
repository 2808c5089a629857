/*
 * Single callback receiving a Play Billing result along with a string.
 */
package com.elmedor;

public interface PurchaseCallback {
    void onProductResult(com.android.billingclient.api.BillingResult result, String value);
}
