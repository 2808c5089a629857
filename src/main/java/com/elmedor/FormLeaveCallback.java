/*
 * A no-argument Kotlin function that passes its stored FeedEntry to the ResourceLoader's toReader
 * when invoked. FormMessageRoute builds one for each FormInputViewModel it creates.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class FormLeaveCallback extends Lambda implements Function0 {
    final ResourceLoader loader;
    final FeedEntry entry;

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        loader.toReader(entry);
    }

    FormLeaveCallback(ResourceLoader loader, FeedEntry entry) {
        super(0);
        this.loader = loader;
        this.entry = entry;
    }
}
