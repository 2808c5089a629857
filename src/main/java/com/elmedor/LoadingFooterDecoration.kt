/*
 * Draws a loading footer below the last RecyclerView item as an item decoration instead of an
 * adapter row. setFooterState records whether to show the footer and which image URL to use.
 * getItemOffsets reserves space under the last item. onDraw inflates and lays out the footer view
 * on first use, then paints it at the last child's bottom edge. The spinner's AnimationDrawable
 * frames are advanced by hand in drawSpinner, and each shown draw invalidates the parent so the
 * animation keeps ticking.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class LoadingFooterDecoration : RecyclerView.ItemDecoration() {

    private var footerView: View? = null
    private var footerImage: ImageView? = null
    private var showFooter = false
    private var spinner: ImageView? = null
    private var spinnerAnimation: AnimationDrawable? = null
    /**
     * frameIndex and lastFrameTime track the current spinner frame and the uptime when it was last
     * switched.
     */
    private var frameIndex = 0
    private var lastFrameTime: Long = 0L
    private var imageUrl = ""

    private fun drawSpinner(canvas: Canvas) {
        val currentTime = SystemClock.uptimeMillis()
        val currentFrameDuration = spinnerAnimation!!.getDuration(frameIndex).toLong()
        // Advances at most one frame per draw, and only after the current frame's duration has
        // passed. For example, with 100 ms frames and the last switch at 1000, a draw at 1101
        // moves to the next frame and wraps to 0 after the last one.
        if (lastFrameTime + currentFrameDuration < currentTime) {
            lastFrameTime = currentTime
            frameIndex = (frameIndex + 1) % spinnerAnimation!!.numberOfFrames
            spinner!!.setImageDrawable(spinnerAnimation!!.getFrame(frameIndex))
        }
        footerView!!.draw(canvas)
    }

    private fun layoutFooter(footerView: View, parent: RecyclerView) {
        if (footerView.layoutParams == null) footerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Width is fixed to the RecyclerView's width and height is unconstrained, so the footer
        // takes its natural height within the parent's padding.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthMeasureSpec,
            parent.paddingLeft + parent.paddingRight,
            footerView.layoutParams.width
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightMeasureSpec,
            parent.paddingTop + parent.paddingBottom,
            footerView.layoutParams.height
        )
        footerView.measure(childWidth, childHeight)
        // Lays the view out at the origin; onDraw translates the canvas to place it, because the
        // view is not added to the parent.
        footerView.layout(0, 0, footerView.measuredWidth, footerView.measuredHeight)
    }

    private fun loadImage(image: ImageView, url: String) {
        // An empty URL shows the default drawable tinted with a color. Otherwise the tint is
        // cleared and Glide loads the URL as a circle crop over the same default.
        if (TextUtils.isEmpty(url)) {
            image.setImageResource(R.drawable.e)
            image.setColorFilter(ContextCompat.getColor(image.context, R.color.a), PorterDuff.Mode.MULTIPLY)
        } else {
            image.setImageResource(R.drawable.e)
            image.colorFilter = null
            com.bumptech.glide.Glide.with(image.context).load(url).circleCrop().placeholder(LoadingPlaceholder()).into(image)
        }
    }

    fun setFooterState(show: Boolean, url: String) {
        showFooter = show
        imageUrl = url
        // Before the footer is inflated, only the URL is stored; onDraw loads it on first
        // inflation.
        if (footerView != null && show) {
            loadImage(footerImage!!, imageUrl)
        }
    }

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        if (parent.adapter == null) return
        val position = parent.getChildAdapterPosition(view)
        // Only the last adapter position gets bottom space: the footer's height plus 2, or just 2
        // before the footer exists or has been laid out.
        rect.bottom = if (showFooter && position == parent.adapter!!.itemCount - 1) (footerView?.height ?: 0) + 2 else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val adapter = parent.adapter ?: return
        if (footerView == null) {
            footerView = LayoutInflater.from(parent.context).inflate(R.layout.d, parent, false)
            footerImage = footerView!!.findViewById(R.id.E)
            if (imageUrl.length > 0) {
                loadImage(footerImage!!, imageUrl)
            }
            spinner = footerView!!.findViewById(R.id.F)
            // The cast requires the spinner's drawable in the inflated layout to be an
            // AnimationDrawable.
            spinnerAnimation = spinner?.drawable as AnimationDrawable
            layoutFooter(footerView!!, parent)
        }
        if (!showFooter) {
            spinner!!.visibility = View.GONE
            return
        }
        spinner!!.visibility = View.VISIBLE
        // findViewByPosition returns null when the last item is not laid out, and then nothing is
        // drawn in this pass.
        val lastChild = parent.layoutManager?.findViewByPosition(adapter.itemCount - 1)
        lastChild?.also {
            canvas.save()
            canvas.translate(0f, it.bottom.toFloat())
            drawSpinner(canvas)
            canvas.restore()
        }
        // Schedules another draw so the spinner keeps animating while the footer is shown.
        parent.invalidate()
    }
}
