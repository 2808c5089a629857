/*
 * Holds a named reflected value, and create picks the subclass from the value's runtime type.
 */
package com.elmedor

abstract class ReflectedValueArgument protected constructor(override val name: Context2) : Named {

    companion object {
        fun create(obj: Any, ov: Context2): ReflectedValueArgument {
            var cls = obj.javaClass
            // Checks run in order: enum, annotation, object array, Class, then anything else,
            // including primitive arrays, as a constant.
            return if (ReflectionUtils.isEnumClass(cls)) {
                EnumValueArgument(ov, obj as Enum<*>)
            } else if (obj is java.lang.annotation.Annotation) {
                AnnotationValueArgument(ov, obj)
            } else if (obj is Array<*>) {
                ArrayValueArgument(ov, obj)
            } else if (obj is Class<*>) {
                ClassHolder(ov, obj)
            } else {
                ConstantValueHolder(ov, obj)
            }
        }
    }
}
