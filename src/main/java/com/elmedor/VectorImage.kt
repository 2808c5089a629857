/*
 * Immutable description of a vector drawing, plus a single-use Builder that assembles its tree of
 * VectorGroup and VectorPath nodes. The Builder keeps a stack of mutable GroupParams with the root
 * at the bottom. pushGroup opens a child group and addPathNode appends to whichever group is on
 * top. popGroup turns the top group into a VectorGroup and adds it to the group beneath it. build
 * closes any groups still open, wraps the root and marks the builder consumed, after which every
 * call fails the check with IllegalStateException. equals and hashCode cover every property except
 * flags, which comes from a synchronized counter.
 */
package com.elmedor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorNode
import androidx.compose.ui.graphics.vector.VectorPath

/**
 * flags defaults to a fresh counter value, so each image built without an explicit value gets a
 * different one.
 */
class VectorImage(
    val name: String,
    val defaultWidth: Dp,
    val defaultHeight: Dp,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val root: VectorGroup,
    val tintColor: Color,
    val tintBlendMode: BlendMode,
    val autoMirror: Boolean,
    val flags: Int = nextId()
) {
    class Builder(
        private val name: String = "",
        private val defaultWidth: Dp,
        private val defaultHeight: Dp,
        private val viewportWidth: Float,
        private val viewportHeight: Float,
        private val tintColor: Color = Color.Unspecified,
        private val tintBlendMode: BlendMode = BlendMode.SrcIn,
        private val autoMirror: Boolean = false
    ) {
        /**
         * Set by build; ensureNotConsumed rejects all later calls.
         */
        private var consumed = false

        /**
         * Mutable while its group is open, with children growing as paths and closed groups
         * arrive. It becomes an immutable VectorGroup only when popped or built.
         */
        private class GroupParams(
            var name: String = "",
            var rotation: Float = 0f,
            var pivotX: Float = 0f,
            var pivotY: Float = 0f,
            var scaleX: Float = 1f,
            var scaleY: Float = 1f,
            var translationX: Float = 0f,
            var translationY: Float = 0f,
            var clipPathData: List<PathNode> = GroupClipPathData,
            var children: MutableList<VectorNode> = ArrayList()
        )

        /**
         * Used as a stack through push, peek and pop, with the root pushed first by init.
         */
        private val nodes: ArrayList<GroupParams> = arrayListOf()

        // Root group; it stays at the bottom of nodes.
        private var currentGroup: GroupParams = GroupParams()

        init {
            /**
             * Keeping the root on the stack gives addPathNode a target before any pushGroup. Each
             * popGroup needs an earlier unmatched pushGroup so that the root stays on the stack.
             */
            nodes.push(currentGroup)
        }

        private fun ensureNotConsumed() {
            check(!consumed) {
                "ImageVector.Builder is single use, create " +
                        "a new instance to create a new ImageVector"
            }
        }

        // Group on top of the stack.
        private fun updateCurrentGroup() = nodes.peek()

        /**
         * The children list itself is handed over, so this runs only once the group is closed.
         */
        private fun GroupParams.toVectorGroup(): VectorGroup {
            return VectorGroup(
                name = name,
                rotation = rotation,
                pivotX = pivotX,
                pivotY = pivotY,
                scaleX = scaleX,
                scaleY = scaleY,
                translationX = translationX,
                translationY = translationY,
                clipPathData = clipPathData,
                children = children
            )
        }

        /**
         * Example: pushGroup("a"), addPathNode(p) and popGroup() leave the root with one child,
         * group "a" holding p.
         */
        fun pushGroup(
            name: String = "",
            rotation: Float = 0f,
            pivotX: Float = 0f,
            pivotY: Float = 0f,
            scaleX: Float = 1f,
            scaleY: Float = 1f,
            translationX: Float = 0f,
            translationY: Float = 0f,
            clipPathData: List<PathNode> = GroupClipPathData
        ): Builder {
            ensureNotConsumed()
            nodes.push(
                GroupParams(
                    name = name,
                    rotation = rotation,
                    pivotX = pivotX,
                    pivotY = pivotY,
                    scaleX = scaleX,
                    scaleY = scaleY,
                    translationX = translationX,
                    translationY = translationY,
                    clipPathData = clipPathData
                )
            )
            return this
        }

        fun addPathNode(
            pathData: List<PathNode>,
            pathFillType: PathFillType = DefaultFillType,
            name: String = "",
            fill: Brush? = null,
            fillAlpha: Float = 1f,
            stroke: Brush? = null,
            strokeAlpha: Float = 1f,
            strokeLineWidth: Float = 0f,
            strokeLineCap: StrokeCap = StrokeLineCap,
            strokeLineJoin: StrokeJoin = StrokeLineJoin,
            strokeLineMiter: Float = 4f,
            trimPathStart: Float = 0f,
            trimPathEnd: Float = 1f,
            trimPathOffset: Float = 0f
        ): Builder {
            ensureNotConsumed()
            // The path goes into the innermost open group.
            updateCurrentGroup().children.add(
                VectorPath(
                    name = name,
                    pathData = pathData,
                    pathFillType = pathFillType,
                    fill = fill,
                    fillAlpha = fillAlpha,
                    stroke = stroke,
                    strokeAlpha = strokeAlpha,
                    strokeLineWidth = strokeLineWidth,
                    strokeLineCap = strokeLineCap,
                    strokeLineJoin = strokeLineJoin,
                    strokeLineMiter = strokeLineMiter,
                    trimPathStart = trimPathStart,
                    trimPathEnd = trimPathEnd,
                    trimPathOffset = trimPathOffset
                )
            )

            return this
        }

        fun popGroup(): Builder {
            ensureNotConsumed()
            // The pop must come first: peeking afterwards yields the parent that receives the
            // closed group.
            val popped = nodes.pop()
            updateCurrentGroup().children.add(popped.toVectorGroup())
            return this
        }

        fun build(): VectorImage {
            ensureNotConsumed()
            // Unclosed groups are closed innermost first. After two pushes without pops, the inner
            // group joins the outer one and the outer one joins the root.
            while (nodes.size > 1) {
                popGroup()
            }

            return VectorImage(
                name = name,
                defaultWidth = defaultWidth,
                defaultHeight = defaultHeight,
                viewportWidth = viewportWidth,
                viewportHeight = viewportHeight,
                root = currentGroup.toVectorGroup(),
                tintColor = tintColor,
                tintBlendMode = tintBlendMode,
                autoMirror = autoMirror
            ).also {
                // This is set only after the image is constructed, so every later call throws.
                consumed = true
            }
        }
    }

    /**
     * flags is not compared, so two images built from identical calls are equal even though their
     * flags differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorImage) return false

        if (name != other.name) return false
        if (defaultWidth != other.defaultWidth) return false
        if (defaultHeight != other.defaultHeight) return false
        if (viewportWidth != other.viewportWidth) return false
        if (viewportHeight != other.viewportHeight) return false
        if (root != other.root) return false
        if (tintColor != other.tintColor) return false
        if (tintBlendMode != other.tintBlendMode) return false
        if (autoMirror != other.autoMirror) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiplier of 31, so equal images hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + defaultWidth.hashCode()
        result = 31 * result + defaultHeight.hashCode()
        result = 31 * result + viewportWidth.hashCode()
        result = 31 * result + viewportHeight.hashCode()
        result = 31 * result + root.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + tintBlendMode.hashCode()
        result = 31 * result + autoMirror.hashCode()
        return result
    }

    companion object {
        // Each read hands out the current value and advances the counter.
        private var nextId: Int = 0
            get() = field++

        @Synchronized
        fun nextId(): Int = nextId
    }
}
