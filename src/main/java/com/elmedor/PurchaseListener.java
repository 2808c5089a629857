/*
 * Callback for purchase updates that receives a BillingResult and a raw list of purchases.
 */
package com.elmedor;

import java.util.List;

public interface PurchaseListener {
   void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List purchases);
}
