/*
 * Assigns integer ids to string keys, or to classes by their qualified name, and keeps them in a
 * concurrent map. New ids come from an atomic counter that starts at 0, through the function
 * passed to lookupOrCreate. Each subclass's lookupOrCreate decides when that function runs and how
 * its result enters the map.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public abstract class KeyedIdGenerator {
    private final ConcurrentHashMap ids = new ConcurrentHashMap();
    private final AtomicInteger nextId = new AtomicInteger(0);

    /**
     * Static accessor through which the local function class in idForKey reaches the counter.
     */
    public static final AtomicInteger getNextId(KeyedIdGenerator keyedIdGenerator) {
        return keyedIdGenerator.nextId;
    }

    public abstract int lookupOrCreate(ConcurrentHashMap map, String key, Function1 mappingFunction);

    public final kotlin.reflect.jvm.internal.impl.util.NullableArrayMapAccessor createTokenFor(kotlin.reflect.KClass key) {
        return new kotlin.reflect.jvm.internal.impl.util.NullableArrayMapAccessor(idFor(key));
    }

    public final int idFor(kotlin.reflect.KClass key) {
        return idForKey(key.getQualifiedName());
    }

    public final int idForKey(String key) {
        final class NextIdFunction extends Lambda implements Function1 {
            NextIdFunction() {
                super(1);
            }

            public final Integer create(String str) {
                // getAndIncrement returns the old value, so successive calls yield 0, 1, 2 with no
                // repeats, even across threads.
                return KeyedIdGenerator.getNextId(KeyedIdGenerator.this).getAndIncrement();
            }

            @Override
            public Object invoke(Object obj) {
                return create((String) obj);
            }
        }

        // A new function object is built per call, but all of them draw from the same shared
        // counter.
        return lookupOrCreate(this.ids, key, new NextIdFunction());
    }

    protected final Collection getValues() {
        return this.ids.values();
    }
}
