package com.elmedor;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ScopeContract extends DeclarationOwner {

    boolean isEquivalentTo(ScopeContract e);

    Object resolve(ScopeReference scopeRef);

    ScopeSymbol findChild(ScopeFilter filter);

    ResultUtils getParentRef();

    Collection collectChildren(ScopeFilter filter, Function1 collector);

    List getChildren();

    /**
     * Default implementations, exposed as static helpers taking the node.
     */
    abstract class ScopeDefaults
    {
        public static Object applyOperator(ScopeContract node,
                                           ScopeOperator modifier,
                                           Object data)
        {
            // Hands the node and the data to the operator and returns its result.
            return modifier.apply(node, data);
        }

        /**
         * By default a scope has no parent.
         */
        public static DeclarationOwner defaultParent(ScopeContract node) { return null; }
    }
}
