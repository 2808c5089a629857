/*
 * Extends a Kotlin reflection declaration descriptor with equivalence, capability resolution,
 * child package lookup, built-ins access and child listing. The nested ScopeDefaults class
 * supplies static default bodies: a visitor dispatch that passes the node and data to the visitor,
 * and a parent lookup that returns null.
 */
package com.elmedor;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;

public interface ScopeContract extends DeclarationDescriptor {

    boolean isEquivalentTo(ScopeContract e);

    Object resolve(ModuleCapability scopeRef);

    PackageViewDescriptor findChild(FqName filter);

    KotlinBuiltIns getParentRef();

    Collection collectChildren(FqName filter, Function1 collector);

    List getChildren();

    abstract class ScopeDefaults
    {
        public static Object applyOperator(ScopeContract node,
                                           DeclarationDescriptorVisitor modifier,
                                           Object data)
        {
            // Passes this node and the extra data to the visitor's apply and returns its result
            // unchanged.
            return modifier.apply(node, data);
        }

        /**
         * Always returns null, whatever node is given.
         */
        public static DeclarationDescriptor defaultParent(ScopeContract node) { return null; }
    }
}
