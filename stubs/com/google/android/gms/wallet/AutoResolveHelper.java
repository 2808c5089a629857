// Stand-in for Play services' Google Pay result helper (not served here): when the task ends it sends
// the outcome to the activity's onActivityResult under the request code. With the stand-in client
// the task is always canceled, so the activity gets RESULT_CANCELED.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    static final String EXTRA_STATUS = "com.google.android.gms.wallet.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            Intent data = new Intent();
            int resultCode = Activity.RESULT_CANCELED;
            if (done.isSuccessful() && done.getResult() instanceof PaymentData) {
                data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, ((PaymentData) done.getResult()).toJson());
                resultCode = Activity.RESULT_OK;
            }
            try {
                activity.createPendingResult(requestCode, data,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE).send(resultCode);
            } catch (PendingIntent.CanceledException e) {
                // the activity is gone; nobody waits for the result
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }
}
