package com.elmedor.mpbba.impl.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wrapper around the Billing Library that provides a more convenient API to the rest of the app.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Set true only by a successful setup and cleared when the service disconnects. It decides
     * whether a request runs now or after reconnecting.
     */
    private boolean mIsServiceConnected;

    /**
     *  Receives setup, purchase, consume and error updates from the BillingManager.
     */
    public interface BillingUpdatesListener {
        default void onBillingClientSetupFinished() {}

        void onGeneralError(@NonNull String errorMessage);

        /**
         * Called when BillingClient is unable to complete a purchase.
         */
        void onPurchaseFailed();

        /**
         * Purchase list has been updated.
         */
        void onPurchasesUpdated(@NonNull List<Purchase> purchases);

        /**
         * Callback called after consume operation finished.
         */
        void onConsumeFinished(@NonNull String token, @NonNull BillingResult result);
    }

    public interface ServiceConnectedListener {
        void onServiceConnected(@Nullable BillingResult code);
    }

    /**
     * An operation to run against the billing client.
     */
    public interface BillingLibraryOperation {
        void perform(@NonNull BillingClient billingClient);
    }

    // Result of the last setup attempt; null until setup has finished
    @Nullable
    private BillingResult mBillingResultCode = null;

    @NonNull
    private final BillingUpdatesListener mBillingUpdatesListener;

    @Nullable private BillingClient mBillingClient;

    // Created on the first consume request
    @Nullable private Set<String> mTokensToBeConsumed;

    // Listener that receives the result of querying the owned purchases.
    private final PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
            // A non-zero code or a destroyed client drops the result, and the listener is not
            // told.
            if (mBillingClient == null || billingResult.getResponseCode() != 0) {
                log(false, "Billing client was null or result code (" + billingResult.getResponseCode() + ") was bad - quitting");
                return;
            }

            log(true, "Query inventory was successful.");

            // Update the UI and purchases inventory with new list of purchases
            onPurchasesUpdated(BillingResult.newBuilder()
                    .setResponseCode(0)
                    .build(), list);
        }
    };

    /**
     * Runs the request at once when connected. Otherwise it runs only if the new setup returns OK,
     * and is dropped on any other result.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If the billing service is disconnected, reconnect and run the request once setup succeeds.
            startServiceConnection(runnable);
        }
    }

    private void executeServiceRequest(@NonNull BillingLibraryOperation operation) {
        executeServiceRequest(() -> executeBillingClientOperation(operation));
    }

    /**
     * Setup starts straight away. On success the listener hears that setup finished first, and
     * then the owned purchases are queried.
     */
    public BillingManager(@NonNull Context context, @NonNull final BillingUpdatesListener updatesListener) {
        log(true, "Creating Billing client.");
        mBillingUpdatesListener = updatesListener;

        mBillingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        log(true, "Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called  once setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        startServiceConnection(() -> {
            // Notify the listener about the successful setup.
            updatesListener.onBillingClientSetupFinished();
            log(true, "Setup successful. Querying inventory.");
            queryPurchases();
        });
    }

    /**
     * Runs directly on the client without waiting for or starting a connection.
     */
    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams acknowledge, @NonNull
            AcknowledgePurchaseResponseListener
            listener) {
        executeBillingClientOperation(billingClient -> billingClient.acknowledgePurchase(acknowledge, listener));
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        // 0 is OK and 1 is user cancellation. Every other code, and OK with a null list, is
        // reported as a failed purchase.
        int responseCode = result.getResponseCode();

        if (responseCode == 0 && purchases != null) {
            // Listener callbacks are posted through the application instead of being called from
            // within this callback.
            SrvApplicationImpl.getInstance().post(() -> mBillingUpdatesListener.onPurchasesUpdated(purchases));
            return;
        }
        else if(responseCode == 1){
            Logger.logEvent("BILL", "onPurchasesUpdated() failed - User cancelled the purchase flow " + result.getDebugMessage());
        } else {
            Logger.logEvent("BILL", "onPurchasesUpdated() failed - " + responseCode + " " + result.getDebugMessage());
        }
        SrvApplicationImpl.getInstance().post(mBillingUpdatesListener::onPurchaseFailed);
    }

    /**
     * Consumes a purchase asynchronously.
     */
    public void consumeAsync(ConsumeParams purchaseToken) {
        // If we've already scheduled to consume this token - no action is needed
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken.getPurchaseToken())) {
            log(true, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        // Tokens are never removed from the set, so each token is requested for consumption at
        // most once per manager. onConsumeFinished is called directly, not posted.
        mTokensToBeConsumed.add(purchaseToken.getPurchaseToken());

        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeListener = (result, token) ->
                mBillingUpdatesListener.onConsumeFinished(token, result);

        // Run the request once the service is connected
        executeServiceRequest(billingClient -> billingClient.consumeAsync(purchaseToken, onConsumeListener));
    }

    /**
     * Clean resources
     */
    public void destroy() {
        log(true, "Destroying the manager.");

        // The client is released and the field cleared only when the client is ready. A client
        // that is not ready stays referenced.
        BillingClient billingClient = mBillingClient;
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            mBillingClient = null;
        }
    }

    public void executeBillingClientOperation(@NonNull BillingLibraryOperation operation) {
        final BillingClient billingClient = mBillingClient;
        // After destroy has cleared the client, operations are skipped without any error.
        if (billingClient != null) {
            try {
                operation.perform(billingClient);
            } catch (Throwable throwable) {
                // Any throwable from the operation is logged and reported through onGeneralError
                // instead of propagating.
                final String msg = "BM Error: " + throwable.getMessage();
                log(false, msg);
                mBillingUpdatesListener.onGeneralError(msg);
            }
        }
    }

    @Nullable
    public BillingResult getBillingClientResponseCode() {
        // Null until the first setup attempt finishes. After that it holds the latest attempt's
        // result, successful or not.
        return mBillingResultCode;
    }

    /**
     * Each purchase flow covers exactly one product.
     */
    public void initiatePurchaseFlow(@NonNull ProductDetails productDetails, @NonNull Activity activity) {
        executeServiceRequest(billingClient -> {
            // Launch the purchase flow for a single product
            billingClient.launchBillingFlow(activity, BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(productDetails)
                            .build()))
                    .build());
        });
    }

    public void log(boolean isDebugPrintEnabled, String message) {
        Logger.log(isDebugPrintEnabled, getClass().getName() + " " + message);
    }

    public void queryProductDetailsAsync(@NonNull List<QueryProductDetailsParams.Product> producsList, @NonNull
            ProductDetailsResponseListener
            listener) {
        executeServiceRequest(() -> {
            // The params are built only once the service is connected, not when the request is
            // made.
            QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
            params.setProductList(producsList);

            executeBillingClientOperation(billingClient -> billingClient.queryProductDetailsAsync(params.build(), listener));
        });
    }

    /**
     * Queries the owned in-app purchases.
     */
    public void queryPurchases() {
        // Only "inapp" purchases are queried, so subscriptions are not included.
        executeServiceRequest(billingClient -> billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build(), purchasesResponseListener));
    }

    /**
     * Does nothing when the client has been destroyed, so executeOnSuccess never runs in that
     * case.
     */
    public void startServiceConnection(Runnable executeOnSuccess) {
        executeBillingClientOperation(billingClient -> billingClient
                .startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingServiceDisconnected() {
                        // Only the flag is cleared here. Reconnection waits until the next
                        // request.
                        mIsServiceConnected = false;
                    }

                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        log(true, "Setup finished. Response code: " + billingResult.getDebugMessage());

                        // executeOnSuccess runs before mBillingResultCode is updated, so code run
                        // on success still sees the previous result, which is null on the first
                        // setup.
                        if (billingResult.getResponseCode() == 0) {
                            mIsServiceConnected = true;
                            if (executeOnSuccess != null) {
                                executeOnSuccess.run();
                            }
                        }
                        mBillingResultCode = billingResult;
                    }
                }));
    }
}
