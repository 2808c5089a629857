/*
 * Serves ConversationStreamer clients through the ProtoFactory base, which is given the create,
 * destroy and changed-check function objects in that order. getClient packs its arguments into a
 * Pair for update and is synchronized, so concurrent callers of the one shared instance take
 * turns.
 */
package com.salesforce.android.smi.core.internal;

import android.content.Context;

import com.elmedor.ConversationStreamer;
import com.elmedor.CoreClientProvider;
import com.elmedor.ProtoFactory;
import com.salesforce.android.smi.core.Configuration;

import kotlin.Pair;

public final class CoreClientCache extends ProtoFactory implements CoreClientProvider {
    public static final CoreClientCache instance = new CoreClientCache();
    private static final String version;

    static {
        version = "1.6.1";
    }

    private CoreClientCache() {
        super(CreateClientFunction.instance, DestroyClientFunction.instance, ConfigurationChangedFunction.instance);
    }

    @Override
    public synchronized ConversationStreamer getClient(Context context, Configuration configuration) {
        return (ConversationStreamer) super.update(new Pair(context, configuration));
    }

}
