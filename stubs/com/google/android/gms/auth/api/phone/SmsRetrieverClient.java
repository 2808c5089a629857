// Stand-in for Play services' SMS retriever client (not served here): the consent request succeeds at once.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    private final Context context;

    SmsRetrieverClient(Context context) {
        this.context = context;
    }

    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
