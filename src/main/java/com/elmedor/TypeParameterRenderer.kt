/*
 * Renders a type parameter as its name, prefixed by "in " or "out " for those variances and by
 * nothing otherwise, giving for example "out T".
 */
package com.elmedor

internal abstract class TypeParameterRenderer : TypeParameterMarker {
    companion object {
        internal fun renderTypeParameter(typeParameter: TypeParameterMarker): String {
            val sb = StringBuilder()
            when (typeParameter.variance) {
                Variance.IN -> sb.append("in ")
                Variance.OUT -> sb.append("out ")
                else -> {}
            }

            sb.append(typeParameter.getName())
            return sb.toString()
        }
    }


}
