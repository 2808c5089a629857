package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.net.Uri;

import com.elmedor.appupdate.LogModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Logs the received URI under DEEP_LINKS. The message is passed as DeepLinkLogMessage, so its text is built
 * only when invoked.
 */
final class LogAction extends Lambda<Object> implements Function0<Object> {
    final Uri uri;

    @Override
    public Object invoke() {
        logDeepLink();
        // Function0 needs a value, so Unit is returned.
        return Unit.INSTANCE;
    }

    public final void logDeepLink() {
        MfLogger.infoLogDefaults(MfLogger.INSTANCE, DeepLinkRouter.INSTANCE, LogModule.DEEP_LINKS, null, null, new DeepLinkLogMessage(this.uri), 6, null);
    }

    LogAction(Uri uri) {
        super(0);
        this.uri = uri;
    }
}
