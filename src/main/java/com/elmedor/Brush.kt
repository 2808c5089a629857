/*
 * Models a paint source as a brush with alpha, color and an optional shader, where the Unspecified
 * singleton means no value; the companion builds brushes from colors and shaders, and merge lets a
 * specified brush win over Unspecified.
 */
package com.elmedor

interface Brush {
    val alpha: Float
    val color: Long
    val shader: Shader2?

    object Unspecified : Brush {
        override val shader: Shader2?
            get() = null

        override val alpha: Float
            get() = Float.NaN

        override val color: Long
            get() = ColorUtils.unspecified
    }

    // Two shader styles combine into one; otherwise this style only fills in for an unspecified one
    fun merge(other: Brush): Brush {
        // Both are ShaderStyle: the result takes other's shader and gets its alpha from
        // StyleUtils.takeOrElse with this alpha as fallback. Only this is a ShaderStyle: this is
        // returned. Otherwise other is kept, or this when other is Unspecified.
        return if ( other !is ShaderStyle || this !is ShaderStyle) {
            if (other !is ShaderStyle && this is ShaderStyle) {
                this
            } else {
                other.ifUnspecified { this }
            }
        } else {
            ShaderStyle(other.value, StyleUtils.takeOrElse(other.alpha) { this.alpha })
        }
    }

    fun ifUnspecified(function: () -> Brush): Brush {
        return if (this != Unspecified) {
            this
        } else {
            function()
        }
    }

    companion object {
        fun fromColor(color: Long): Brush {
            return if (color != ColorUtils.unspecified) {
                ColorStyle(
                    color, null
                )
            } else {
                Unspecified
            }
        }

        /**
         * A SolidShader's alpha is folded into its color, so the resulting brush carries no
         * separate alpha; any shader that is neither custom nor solid throws.
         */
        fun createBrush(shader: Shader2?, alpha: Float): Brush {
            return when (shader) {
                null -> Unspecified
                is CustomShader -> {
                    ShaderStyle(
                        shader, alpha
                    )
                }
                is SolidShader -> {
                    fromColor(
                        color = StyleUtils.modulateAlpha(shader.color, alpha)
                    )
                }
                else -> {
                    throw InvalidShapeException()
                }
            }
        }
    }
}
