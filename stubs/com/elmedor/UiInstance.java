// Stand-in for the messaging SDK's UI client (the SDK is served by no registry): one per configuration;
// its content opens the messaging screen, and its composable shows MessagingUi.
package com.elmedor;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.Composer;

import com.salesforce.android.smi.ui.MessagingInappActivity;
import com.salesforce.android.smi.ui.MessagingInappContent;
import com.salesforce.android.smi.ui.UIConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UiInstance implements MessagingInappContent {
    private final UIConfiguration configuration;
    private Context context;

    public UiInstance(UIConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public UIConfiguration getConfiguration() {
        return configuration;
    }

    /** Opens the messaging screen for this configuration from the given context. */
    @Override
    public Function1 getContent() {
        return (Function1<Context, Unit>) from -> {
            Context start = from != null ? from : context;
            start.startActivity(new Intent(start, MessagingInappActivity.class)
                    .putExtra("configuration", configuration)
                    .addFlags(start == context ? Intent.FLAG_ACTIVITY_NEW_TASK : 0));
            return Unit.INSTANCE;
        };
    }

    @Override
    public void MessagingInAppUI(Function0<Unit> onChatClosed, Composer composer, int changed) {
        MessagingInappContent.UIClientKt.MessagingInAppUI(this, onChatClosed, composer, changed);
    }
}
