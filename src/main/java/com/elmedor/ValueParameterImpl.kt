package com.elmedor

open class ValueParameterImpl(
    containingDeclaration: yl0,
    original: gpa?,
    override val index: Int,
    annotations: rp,
    name: ov6,
    outType: rq4,
    private val hasDefaultValue: Boolean,
    private val crossinline: Boolean,
    private val noinline: Boolean,
    private val varargType: rq4?,
    source: yg9
) : mpa(containingDeclaration, annotations, name, outType, source),
                               gpa {
    /**
     * A null original makes this parameter its own original. That is what ends the recursion in
     * a().
     */
    private val originalParam = original ?: this

    override fun b(): yl0 = super.b() as yl0

    /**
     * Follows the chain of originals until it reaches a parameter that is its own original.
     */
    override fun a(): gpa = if (originalParam === this) this else originalParam.a()

    override fun C0(): q02 = a()

    override fun J(): Boolean = false

    override fun n0() = null

    override fun c(substitutor: nfa): gpa {
        // Any substitutor whose k() is false is rejected. Otherwise this same instance is returned
        // unchanged.
        if (!substitutor.k()) throw UnsupportedOperationException()
        return this
    }

    /**
     * The copy keeps annotations, type and flags but gets no original, so it becomes its own
     * original. The default-value flag comes from y0(), so it is stored as false whenever this
     * container's kind is not real.
     */
    override fun O(newOwner: yl0, newName: ov6, newIndex: Int): gpa {
        return ValueParameterImpl(
            newOwner, null, newIndex, annotations, newName, type,
            y0(), p0(), o0(), s0(), yg9.a
        )
    }

    override fun <R : Any?, D : Any?> Z(visitor: o02<R, D>, data: D): R =
        visitor.g(this, data)

    override fun e(): Collection<gpa> {
        // The parameter at the same position in each overridden declaration
        return b().e().map { it.h()[index] }
    }

    override fun getVisibility(): zb2 = yb2.f

    /**
     * A declared default counts only when the containing declaration's kind is real. b() must be
     * an am0, or the cast throws.
     */
    override fun y0(): Boolean =
        this.hasDefaultValue && (b() as am0).kind.isReal

    override fun p0(): Boolean = crossinline

    override fun o0(): Boolean = noinline

    override fun s0(): rq4? = varargType

    class LazyValueParameter(
        containingDeclaration: yl0,
        original: gpa?,
        index: Int,
        annotations: rp,
        name: ov6,
        outType: rq4,
        hasDefaultValue: Boolean,
        crossinline: Boolean,
        noinline: Boolean,
        varargType: rq4?,
        source: yg9,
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
         * The supplier runs at most once, on first access, and its result is reused after that.
         */
        private val lazyList = lazy(overriddenDescriptors)
        fun overriddenDescriptorsList(): List<*> = lazyList.value

        /**
         * The copy delegates to this instance's list, so both share a single evaluation of the
         * supplier.
         */
        override fun O(newOwner: yl0, newName: ov6, newIndex: Int): gpa {
            return LazyValueParameter(
                newOwner, null, newIndex, annotations, newName, type,
                y0(), p0(), o0(), s0(), yg9.a
            ) { overriddenDescriptorsList() }
        }
    }

    companion object Factory {
        @JvmStatic
        fun create(
            containingDeclaration: yl0,
            original: gpa?,
            index: Int,
            annotations: rp,
            name: ov6,
            outType: rq4,
            declaresDefaultValue: Boolean,
            isCrossinline: Boolean,
            isNoinline: Boolean,
            varargElementType: rq4?,
            source: yg9,
            overriddenDescriptors: (() -> List<*>)?
        ): ValueParameterImpl =
            if (overriddenDescriptors == null) {
                // Only a non-null supplier produces a LazyValueParameter. A null one gives a plain
                // instance.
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
