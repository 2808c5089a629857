/*
 * Collects float values per string key while enabled. recordValue creates an accumulator for a key
 * on first use and adds each value to it. Calls made before setEnabled(true) are ignored. A
 * comparator orders key/value pairs by value.
 */
package com.elmedor;

import android.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ValueTracker {
    /**
     * Starts false, so nothing is recorded until setEnabled(true) is called.
     */
    private boolean enabled = false;
    private final Set<Object> pendingItems = new androidx.collection.ArraySet<>();
    private final Map valuesByKey = new HashMap();
    /**
     * Orders Pairs by their Float second element, largest first: (a, 0.2) and (b, 0.5) sort with b
     * first, and equal values compare as 0.
     */
    private final Comparator<Pair> orderByValue = new Comparator<Pair>() {
        @Override
        public int compare(Pair o1, Pair o2) {
            float leftValue = (Float) o1.second;
            float rightValue = (Float) o2.second;
            if (rightValue > leftValue) {
                return 1;
            }
            return leftValue > rightValue ? -1 : 0;
        }
    };

    public void recordValue(String key, float value) {
        if (this.enabled) {
            // One accumulator per key, created lazily and looked up by String equality in the
            // HashMap.
            com.airbnb.lottie.utils.MeanCalculator accumulator = (com.airbnb.lottie.utils.MeanCalculator) this.valuesByKey.get(key);
            if (accumulator == null) {
                accumulator = new com.airbnb.lottie.utils.MeanCalculator();
                this.valuesByKey.put(key, accumulator);
            }
            accumulator.add(value);
            // The "__container" key also consults pendingItems, and when that set is empty the
            // call returns after recording.
            if (key.equals("__container")) {
                Iterator<Object> it = this.pendingItems.iterator();
                if (!it.hasNext()) {
                    return;
                }
                NullCheckUtils.requireNull(it.next());
                throw null;
            }
        }
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
