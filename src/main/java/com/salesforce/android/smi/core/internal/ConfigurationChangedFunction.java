/*
 * Turns a comparison of two (context, configuration) pairs into a two-argument Kotlin function
 * object with one shared instance, so a caller that takes a Function2 can ask whether the
 * configuration moved between two requests. invoke casts both arguments to Pair and passes them to
 * isConfigurationChanged.
 */
package com.salesforce.android.smi.core.internal;

import kotlin.jvm.internal.FunctionReference;
import com.elmedor.ConfigurationComparator;
import com.salesforce.android.smi.core.Configuration;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

final class ConfigurationChangedFunction extends FunctionReference implements Function2 {
    public static final ConfigurationChangedFunction instance = new ConfigurationChangedFunction();

    ConfigurationChangedFunction() {
        super(2);
    }

    // Changed only when a previous configuration exists and differs from the current one.
    public final Boolean isConfigurationChanged(Pair previous, Pair current) {
        boolean changed = false;
        if (previous != null) {
            Configuration configuration = (Configuration) previous.getSecond();
            // Only the second element of each pair is compared, so a new context with an equal
            // configuration still reports false. A previous pair whose configuration is null also
            // reports false.
            changed = configuration != null && ConfigurationComparator.areEqual(configuration, (Configuration) current.getSecond()) != true;
        }
        return Boolean.valueOf(changed);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return isConfigurationChanged((Pair) p1, (Pair) p2);
    }
}
