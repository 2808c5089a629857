/*
 * Answers the hooks of TypeCheckingProcedure from the constructor values and from the session
 * reached through typeContext. Every TypeMarker passed in is cast to ItemResult, so any other
 * marker fails with a ClassCastException. Strict mode and the enhancement switch are read from the
 * session settings on each call and never stored here.
 */
package com.elmedor

internal class AnnotationTypeChecker(
    private val annotationOwner: Annotated?,
    private val allowsReferenceFlag: Boolean,
    private val typeContext: ChatFeedState,
    private val typeUsageKind: TypeUsageKind,
    private val repeatableFlag: Boolean = false
) : TypeCheckingProcedure() {

    override fun isAnnotationTypeOf(type: TypeMarker): Boolean =
        (type as ItemResult).getEnumEntryType() is EnumEntryType

    override fun areEqualTypes(a: TypeMarker, b: TypeMarker): Boolean =
        typeContext.getChatSession().getTypeChecker().equalTypes(a as ItemResult, b as ItemResult)

    override fun isCapturedType(type: CapturedTypeMarker2): Boolean = type is CapturedType

    /**
     * The branches are tried in order. A type parameter that reports itself applicable always
     * passes. A type argument passes only outside strict mode, and only when it is always
     * applicable or the target kind is TYPE_PARAMETER_BOUNDS.
     */
    fun canApplyAnnotation(classifier: ClassifierValue?, type: TypeMarker?): Boolean {
        return if (classifier is TypeParameterMarker2 && classifier.isApplicable()) {
            true
        } else if (classifier is TypeArgumentMarker && !isStrictTypeChecking() &&
            (classifier.isAlwaysApplicable() || getTargetKind() == TypeUsageKind.TYPE_PARAMETER_BOUNDS)
        ) {
            true
        } else {
            // The last branch needs a non-null type parameter, a classifier that the type system
            // context supports, and enhancement left enabled.
            type != null && ResultUtils.isTypeParameter(type as ItemResult) && getTypeSystemContext().isSupportedClassifier(classifier) && !typeContext.getChatSession().getSettings().isEnhancementDisabled()
        }
    }

    override fun getTypeSystemContext(): TypeSystemContext = typeContext.getChatSession().a()

    override fun toSimpleType(type: TypeMarker): ItemResult = getWrappedOrigin(type as ItemResult)

    override fun getSourceType(): PayloadSource = TypeRegistry.sourceType

    override fun matchesAnnotation(classifier: Any?, type: TypeMarker): Boolean =
        canApplyAnnotation(classifier as ClassifierValue?, type)

    override fun getTypeAnnotations(type: TypeMarker): Iterable<*> = (type as ItemResult).annotations

    /**
     * With no owner there are no owner annotations, so the check sees an empty list rather than
     * null.
     */
    override fun getOwnerAnnotations(): Iterable<*> = annotationOwner?.annotations ?: emptyList<Any>()

    override fun getTargetKind(): TypeUsageKind = typeUsageKind

    override fun getModuleContext(): ModuleContext = typeContext.getStateValue()

    /**
     * The smart cast works because annotationOwner is a private val. An owner that holds a default
     * value of null counts as having no default argument.
     */
    override fun hasDefaultArgument(): Boolean = annotationOwner is DefaultValueHolder && annotationOwner.getDefaultValue() != null

    override fun isStrictTypeChecking(): Boolean = typeContext.getChatSession().getSettings().isStrictMode()

    override fun isRepeatable(): Boolean = repeatableFlag

    override fun isDynamicType(type: TypeMarker): Boolean = ResultUtils.isDynamic(type as ItemResult)

    override fun isReportingEnabled(): Boolean = allowsReferenceFlag

    override fun getClassDescriptor(type: TypeMarker): ClassDescriptorReference? {
        return ClassDescriptorResolver.resolve(type as ItemResult)?.let { ClassDescriptorMapper.map(it) }
    }
}
