/*
 * Declares a function descriptor contract on top of Kotlin's CallableMemberDescriptor. It adds
 * flags for modifiers such as inline, suspend, tailrec, infix and operator, and ways to copy the
 * function or substitute its types. A copy is made either whole through copyDescriptor or step by
 * step: newCopyBuilder returns a Builder whose setters each return a Builder, so calls chain and
 * end with build.
 */
package com.elmedor;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface FunctionDecl extends CallableMemberDescriptor {

    /**
     * Every method except build returns a Builder, which lets owner, visibility, parameters, kind,
     * name and other settings be set in one chain.
     */
    interface Builder {
        Builder copyWithoutSource();

        Builder setTypeParameters(List typeParameters);

        FunctionDecl build();

        Builder setDispatchReceiverParameter(ReceiverParameterDescriptor receiver);

        Builder putUserData(CallableDescriptor.UserDataKey key, Object value);

        Builder dropOriginal();

        Builder setOwner(DeclarationDescriptor owner);

        Builder setVisibility(DescriptorVisibility visibility);

        Builder setModality(Modality modality);

        Builder markAsCopy();

        Builder setCopyOverrides(CallableMemberDescriptor.OverrideMode mode);

        Builder setExtensionReceiverParameter(ReceiverParameterDescriptor receiver);

        Builder setSubstitution(TypeSubstitution substitution);

        Builder preserveSource();

        Builder setOriginal(CallableMemberDescriptor original);

        Builder setSuspend(boolean suspend);

        Builder setAnnotations(Annotations annotations);

        Builder setValueParameters(List valueParameters);

        Builder setKind(CallableMemberDescriptor.Kind kind);

        Builder setName(Name name);

        Builder reset();
    }

    boolean isAbstract();

    boolean isExternal();

    boolean isTailrec();

    FunctionDecl getOriginalFunction();

    @Override
    DeclarationDescriptor getOwner();

    /**
     * Returns a FunctionDecl rather than a general callable, so the substituted result keeps the
     * function-specific flags.
     */
    FunctionDecl substitute(TypeSubstitutor substitutor);

    /**
     * Narrows the inherited declaration to a raw Collection of value parameters.
     */
    @Override
    Collection getValueParameters();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    FunctionDecl copyDescriptor();

    Builder newCopyBuilder();
}
