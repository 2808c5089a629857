/*
 * Describes one value parameter of a callable: its position, type, default-value, crossinline and
 * noinline flags, and vararg element type. It is never a var or lateinit, its visibility is always
 * local, and it accepts only an empty type substitution. getOriginal follows the original chain to
 * a parameter that is its own original, and copy always starts a new chain. LazyValueParameter
 * also holds a list that is computed on first use, and the Factory picks between the two classes
 * depending on whether a supplier for that list is given.
 */
package com.elmedor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.VariableDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

open class ValueParameterImpl(
    containingDeclaration: CallableDescriptor,
    original: ValueParameterDescriptor?,
    private val index: Int,
    annotations: Annotations,
    name: Name,
    outType: KotlinType,
    private val hasDefaultValue: Boolean,
    private val crossinline: Boolean,
    private val noinline: Boolean,
    private val varargType: KotlinType?,
    source: SourceElement
) : VariableDescriptorImpl(containingDeclaration, annotations, name, outType, source),
                               ValueParameterDescriptor {
    /**
     * A null original makes this parameter its own original. That is what ends the recursion in
     * getOriginal().
     */
    private val originalParam = original ?: this

    /**
     * The constructor takes a CallableDescriptor, so this cast narrows the base class's return
     * type back to it.
     */
    override fun getContainingDeclaration(): CallableDescriptor = super.getContainingDeclaration() as CallableDescriptor

    /**
     * Walks the chain recursively. If A was built with original B, and B with a null original,
     * then A.getOriginal() returns B.
     */
    override fun getOriginal(): ValueParameterDescriptor = if (originalParam === this) this else originalParam.getOriginal()

    override fun getIndex(): Int = index

    /**
     * Parameters cannot be reassigned, so this is fixed at false. isLateInit and the compile-time
     * initializer are fixed the same way.
     */
    override fun isVar(): Boolean = false

    override fun isLateInit(): Boolean = false

    override fun getCompileTimeInitializer() = null

    override fun substitute(substitutor: TypeSubstitutor): ValueParameterDescriptor {
        // Any substitutor that is not empty is rejected. Otherwise this same instance is returned
        // unchanged.
        if (!substitutor.isEmpty) throw UnsupportedOperationException()
        return this
    }

    /**
     * The copy keeps annotations, type and flags but gets no original, so it becomes its own
     * original. The default-value flag comes from declaresDefaultValue(), so it is stored as false whenever this
     * container's kind is not real.
     */
    override fun copy(newOwner: CallableDescriptor, newName: Name, newIndex: Int): ValueParameterDescriptor {
        return ValueParameterImpl(
            newOwner, null, newIndex, annotations, newName, type,
            declaresDefaultValue(), isCrossinline(), isNoinline(), getVarargElementType(), SourceElement.NO_SOURCE
        )
    }

    override fun <R : Any?, D : Any?> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R =
        visitor.visitValueParameterDescriptor(this, data)

    /**
     * Precondition: every overridden declaration must have more than index parameters, otherwise
     * the list lookup throws. For example, index 1 picks the second parameter of each one.
     */
    override fun getOverriddenDescriptors(): Collection<ValueParameterDescriptor> {
        // The parameter at the same position in each overridden declaration
        return containingDeclaration.overriddenDescriptors.map { it.valueParameters[index] }
    }

    /**
     * Every parameter reports the same local visibility, whatever its container's visibility is.
     */
    override fun getVisibility(): DescriptorVisibility = DescriptorVisibilities.LOCAL

    /**
     * A declared default counts only when the containing declaration's kind is real. The containing declaration must be
     * a CallableMemberDescriptor, or the cast throws.
     */
    override fun declaresDefaultValue(): Boolean =
        this.hasDefaultValue && (containingDeclaration as CallableMemberDescriptor).kind.isReal

    override fun isCrossinline(): Boolean = crossinline

    override fun isNoinline(): Boolean = noinline

    override fun getVarargElementType(): KotlinType? = varargType

    /**
     * Adds a list that is computed lazily through overriddenDescriptorsList(). The inherited
     * getOverriddenDescriptors() does not read this list.
     */
    class LazyValueParameter(
        containingDeclaration: CallableDescriptor,
        original: ValueParameterDescriptor?,
        index: Int,
        annotations: Annotations,
        name: Name,
        outType: KotlinType,
        hasDefaultValue: Boolean,
        crossinline: Boolean,
        noinline: Boolean,
        varargType: KotlinType?,
        source: SourceElement,
        overriddenDescriptors: () -> List<*>
    ) : ValueParameterImpl(
        containingDeclaration,
        original,
        index,
        annotations,
        name,
        outType,
        hasDefaultValue,
        crossinline,
        noinline,
        varargType,
        source
    ) {
        /**
         * The supplier runs at most once, on the first read, and later reads return the stored
         * list.
         */
        private val lazyList = lazy(overriddenDescriptors)
        fun overriddenDescriptorsList(): List<*> = lazyList.value

        /**
         * The copy's supplier calls back into this instance. That forces this instance's lazy list
         * on the copy's first read, so both return the same list.
         */
        override fun copy(newOwner: CallableDescriptor, newName: Name, newIndex: Int): ValueParameterDescriptor {
            return LazyValueParameter(
                newOwner, null, newIndex, annotations, newName, type,
                declaresDefaultValue(), isCrossinline(), isNoinline(), getVarargElementType(), SourceElement.NO_SOURCE
            ) { overriddenDescriptorsList() }
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(
            containingDeclaration: CallableDescriptor,
            original: ValueParameterDescriptor?,
            index: Int,
            annotations: Annotations,
            name: Name,
            outType: KotlinType,
            declaresDefaultValue: Boolean,
            isCrossinline: Boolean,
            isNoinline: Boolean,
            varargElementType: KotlinType?,
            source: SourceElement,
            overriddenDescriptors: (() -> List<*>)?
        ): ValueParameterImpl =
            if (overriddenDescriptors == null) {
                ValueParameterImpl(
                    containingDeclaration,
                    original,
                    index,
                    annotations,
                    name,
                    outType,
                    declaresDefaultValue,
                    isCrossinline,
                    isNoinline,
                    varargElementType,
                    source
                )
            } else {
                LazyValueParameter(
                    containingDeclaration,
                    original,
                    index,
                    annotations,
                    name,
                    outType,
                    declaresDefaultValue,
                    isCrossinline,
                    isNoinline,
                    varargElementType,
                    source,
                    overriddenDescriptors
                )
            }
    }
}
