/*
 * Moves a child of a ConstraintLayout by editing a copy of the layout's constraints. One
 * ConstraintSet is reused, and constrain fills it with the layout's current state. The connect and
 * margin calls edit only the chosen view id, and commit writes the whole set back to the layout.
 */
package com.elmedor

import android.content.res.Resources
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Chains constraint changes for one child of a ConstraintLayout: constrain picks the view and
 * takes the layout's current constraints, the connect calls change them, commit applies them.
 */
class ConstraintBuilder {
    /**
     * Shared by every chain on this instance; each constrain call overwrites it.
     */
    private val set = ConstraintSet()
    /**
     * Stays 0 until constrain, so connect or margin calls before it target id 0.
     */
    private var viewId = 0
    private var layout: ConstraintLayout? = null

    fun constrain(viewId: Int, layout: ConstraintLayout): ConstraintBuilder {
        this.viewId = viewId
        this.layout = layout
        // clone copies the layout's current constraints, dropping any changes not yet committed
        // from an earlier chain.
        set.clone(layout)
        return this
    }

    private fun connect(side: Int, targetId: Int, targetSide: Int): ConstraintBuilder {
        // Only this builder's view gets the constraint; the target may be another view id or
        // parentId().
        set.connect(viewId, side, targetId, targetSide)
        return this
    }

    fun startToStartOf(targetId: Int) = connect(ConstraintSet.START, targetId, ConstraintSet.START)

    fun startToEndOf(targetId: Int) = connect(ConstraintSet.START, targetId, ConstraintSet.END)

    fun endToStartOf(targetId: Int) = connect(ConstraintSet.END, targetId, ConstraintSet.START)

    fun endToEndOf(targetId: Int) = connect(ConstraintSet.END, targetId, ConstraintSet.END)

    fun topToTopOf(targetId: Int) = connect(ConstraintSet.TOP, targetId, ConstraintSet.TOP)

    fun topToBottomOf(targetId: Int) = connect(ConstraintSet.TOP, targetId, ConstraintSet.BOTTOM)

    fun bottomToTopOf(targetId: Int) = connect(ConstraintSet.BOTTOM, targetId, ConstraintSet.TOP)

    fun bottomToBottomOf(targetId: Int) = connect(ConstraintSet.BOTTOM, targetId, ConstraintSet.BOTTOM)

    fun setTopMargin(margin: Int) = setMargin(ConstraintSet.TOP, margin)

    fun setBottomMargin(margin: Int) = setMargin(ConstraintSet.BOTTOM, margin)

    fun setStartMargin(margin: Int) = setMargin(ConstraintSet.START, margin)

    private fun setMargin(side: Int, margin: Int): ConstraintBuilder {
        // The margin is in pixels and applies to the side's existing connection.
        set.setMargin(viewId, side, margin)
        return this
    }

    fun commit() {
        // Does nothing before constrain, since no layout is known yet. applyTo applies every
        // view's constraints in the set, not only the edited one.
        layout?.let { set.applyTo(it) }
    }

    companion object {
        /**
         * Target id meaning the ConstraintLayout itself, for constraints to the parent's edges.
         */
        fun parentId(): Int = ConstraintSet.PARENT_ID

        /**
         * The margin, in pixels, kept around a form's error view.
         */
        @JvmField
        val MARGIN: Lazy<Int> = lazy {
            // Converts 16 dp with the system display metrics and truncates. At density 2.0 this is
            // 32 px, at 1.5 it is 24 px. The lazy computes it on first use and keeps it.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
        }
    }
}
