/*
 * Base for type constructors whose supertypes are computed through a StorageManager cached value.
 * The computing function wraps computeSupertypes in a b, and DefaultSupertypes, passed second,
 * yields a b holding only a placeholder error type. The third function filters the computed list
 * through the SupertypeLoopChecker from getStorage, falls back to getSupertypeSource when nothing
 * is left, and stores the processSupertypes result in the b. getSupertypes reads that stored list,
 * and refine wraps this constructor in a view whose supertypes are refined lazily.
 */
package com.elmedor;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefinerKt;

public abstract class o4 extends TypeEqualityBase {

    /**
     * Holds the b that pairs raw and processed supertypes; collectSupertypes also reads the raw
     * side of other o4 instances through it.
     */
    private final NotNullLazyValue supertypesLazy;
    /**
     * Read only through isLoopDetected, which subclasses may override to turn on the second
     * filtering pass in the constructor.
     */
    private boolean loopDetected;

    public o4(@NotNull StorageManager storageManager) {
        this.supertypesLazy = storageManager.createCachedValue(new Function0() {
            @NotNull
            public final b invoke() {
                return new b(o4.this.computeSupertypes());
            }
        }, DefaultSupertypes.INSTANCE, new Function1() {
            public final void process(b supertypes) {
                // First pass: hands the raw supertypes to the checker with a neighbor function
                // that calls getNeighbors with false, and a callback that forwards to
                // reportSupertypeLoop, which does nothing by default.
                Collection collection = o4.this.getStorage().removeLoops(o4.this, supertypes.getAllSupertypes(), new SupertypesWithoutNeighbors(o4.this), new ReportSupertypeLoop(o4.this));
                boolean empty = collection.isEmpty();
                List list = null;
                // If filtering leaves nothing, fall back to getSupertypeSource, or to CollectionsKt.emptyList() when
                // that is null.
                if (empty) {
                    KotlinType request = o4.this.getSupertypeSource();
                    if (request != null) {
                        list = CollectionsKt.listOf(request);
                    }
                    collection = (Collection) (list == null ? CollectionsKt.emptyList() : list);
                }
                // The second pass, run only when isLoopDetected is true, calls getNeighbors with
                // true and reports through reportSupertypeLoopAll; the collection from the first
                // pass is kept.
                if (o4.this.isLoopDetected()) {
                    SupertypeLoopChecker storage = o4.this.getStorage();
                    final o4 owner = o4.this;
                    storage.removeLoops(owner, collection, new SupertypesWithNeighbors(owner), new ReportSupertypeLoopAll(o4.this));
                }
                o4 outer = o4.this;
                // A List result is reused and any other collection is copied with toList before
                // processSupertypes, whose default returns its argument unchanged.
                if (collection instanceof List) {
                    list = (List)collection;
                }
                ((b)supertypes).setSupertypes(outer.processSupertypes(list == null ? CollectionsKt.toList((Iterable)collection) : list));
            }

            public Object invoke(Object o) {
                this.process((b)o);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Static bridge that the neighbor lambdas call to reach the private collectSupertypes.
     */
    public static final Collection collectSupertypesOf(o4 owner, FunctionDescriptorLike descriptor, boolean neighbors) {
        return owner.collectSupertypes(descriptor, neighbors);
    }

    private final Collection collectSupertypes(FunctionDescriptorLike descriptor, boolean neighbors) {
        // For another o4, the raw supertypes are used together with its getNeighbors list, which
        // forces that constructor's cached value; for example, raw [A, B] with neighbors [C] give
        // [A, B, C]. Any other descriptor answers with its own getSupertypes.
        FunctionDescriptorLike typeConstructor = descriptor instanceof o4 ? (FunctionDescriptorLike)descriptor : null;
        if (typeConstructor != null) {
            List list = CollectionsKt.plus(((b)((o4)typeConstructor).supertypesLazy.invoke()).getAllSupertypes(), (Iterable)((o4)typeConstructor).getNeighbors(neighbors));
            if (list != null) {
                return (Collection)list;
            }
        }

        return descriptor.getSupertypes();
    }

    /**
     * Pairs the raw supertypes from computeSupertypes with the list that getSupertypes exposes,
     * which holds a single placeholder error type until setSupertypes stores the processed list.
     */
    static final class b {
        private final Collection allSupertypes;
        @NotNull
        private List supertypes;

        public b(@NotNull Collection allSupertypes) {
            super();
            this.allSupertypes = allSupertypes;
            this.supertypes = CollectionsKt.listOf(ErrorUtils.INSTANCE.placeholderType());
        }

        @NotNull
        public final Collection getAllSupertypes() {
            return this.allSupertypes;
        }

        @NotNull
        public final List getSupertypes() {
            return this.supertypes;
        }

        public final void setSupertypes(@NotNull List supertypes) {
            this.supertypes = supertypes;
        }
    }

    @Override
    @NotNull
    public FunctionDescriptorLike refine(@NotNull kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner kotlinTypeRefiner) {
        // Returns a delegating view rather than this instance, so each call creates a new wrapper.
        return (FunctionDescriptorLike)(new ProjectedTypeConstructor(kotlinTypeRefiner));
    }

    protected abstract Collection computeSupertypes();

    @NotNull
    protected Collection getNeighbors(boolean b) {
        // By default no neighbors are added for either flag value.
        return (Collection) CollectionsKt.emptyList();
    }

    protected abstract KotlinType getSupertypeSource();

    @NotNull
    protected abstract SupertypeLoopChecker getStorage();

    @Override
    @NotNull
    public List getSupertypes() {
        // Forces the cached value on first use and returns the processed list, or the placeholder
        // list before setSupertypes has run.
        return ((b)this.supertypesLazy.invoke()).getSupertypes();
    }

    protected boolean isLoopDetected() {
        return loopDetected;
    }

    @NotNull
    protected List processSupertypes(@NotNull List supertypes) {
        return supertypes;
    }

    protected void reportSupertypeLoop(@NotNull KotlinType request) {

    }

    protected void reportSupertypeLoopAll(@NotNull KotlinType request) {

    }

    /**
     * View of the outer constructor under a refiner. Its supertypes come from refining the outer
     * list, while parameters, return type, visibility, the suspend flag, equality, hash code,
     * refine and toString all delegate to the outer instance.
     */
    private final class ProjectedTypeConstructor implements FunctionDescriptorLike {
        private final kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner refiner;
        @NotNull
        private final Lazy overriddenDescriptors;

        public ProjectedTypeConstructor(@NotNull kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner kotlinTypeRefiner) {
            super();
            this.refiner = kotlinTypeRefiner;
            // PUBLICATION mode lets concurrent first calls each compute the refinement, and the
            // first value to finish is kept for all callers.
            this.overriddenDescriptors = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Function0() {
                @NotNull
                public final List invoke() {
                    return KotlinTypeRefinerKt.refineAll(refiner, (Iterable)o4.this.getSupertypes());
                }
            });
        }

        private final List getOverriddenList() {
            return (List)this.overriddenDescriptors.getValue();
        }

        @Override
        public boolean equals(Object o) {
            return o4.this.equals(o);
        }

        @Override
        @NotNull
        public List getSupertypes() {
            return this.getOverriddenList();
        }

        @Override
        @NotNull
        public List getParameters() {
            return o4.this.getParameters();
        }

        @Override
        @NotNull
        public ClassifierDescriptor getReturnType() {
            return o4.this.getReturnType();
        }

        @Override
        @NotNull
        public KotlinBuiltIns getVisibility() {
            return o4.this.getVisibility();
        }

        @Override
        public int hashCode() {
            return o4.this.hashCode();
        }

        @Override
        public boolean isSuspendFunction() {
            return o4.this.isSuspendFunction();
        }

        @Override
        @NotNull
        public FunctionDescriptorLike refine(@NotNull kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner kotlinTypeRefiner) {
            return o4.this.refine(kotlinTypeRefiner);
        }

        @Override
        @NotNull
        public String toString() {
            return o4.this.toString();
        }
    }
}
