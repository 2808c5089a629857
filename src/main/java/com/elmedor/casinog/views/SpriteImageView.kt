/*
 * Draws one frame cut from a bitmap split into an equal grid, keeping the frame's aspect ratio and
 * optionally darkening it. setSprite stores the bitmap, frame size and source rectangle, then asks
 * for a redraw and a relayout. onMeasure fits the frame's aspect into the given specs.
 * onSizeChanged builds the padded destination rectangle that onDraw stretches the frame into.
 * Without a usable bitmap, or after reset, drawing and measuring fall back to the ImageView
 * behaviour.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class SpriteImageView(context:Context, attrs:AttributeSet):AppCompatImageView(context, attrs) {
    private var bitmap:Bitmap?=null
    private var srcRect:Rect?=null
    private var destRect:Rect?=null
    private var frameWidth:Int=0
    private var frameHeight:Int=0
    private var folded:Boolean=false
    /**
     * Pixel bounds of one grid cell; e.g. 64x32 frames at col 2, row 1 give Rect(128, 32, 192,
     * 64).
     */
    private fun getRect(col:Int, row:Int):Rect {
        val l:Int=col * frameWidth
        val t:Int=row * frameHeight
        val r:Int=l + frameWidth
        val b:Int=t + frameHeight
        return Rect(l,t,r,b)
    }

    /**
     * Every draw and measure path checks this, so a recycled bitmap or a zero frame size switches
     * the view back to plain ImageView behaviour.
     */
    private fun hasBitmap():Boolean {
        val bm:Bitmap?=bitmap
        return bm != null && !bm.isRecycled && frameWidth > 0 && frameHeight > 0
    }

    /**
     * EXACTLY returns the spec size, AT_MOST caps the desired size (desired 200 with limit 150
     * gives 150), and UNSPECIFIED keeps the desired size.
     */
    private fun resolveFrameSize(desiredSize:Int, measureSpec:Int):Int {
        val mode:Int=View.MeasureSpec.getMode(measureSpec)
        val size:Int=View.MeasureSpec.getSize(measureSpec)
        if (mode == View.MeasureSpec.EXACTLY) {
            return size
        } else if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(desiredSize, size)
        }

        return desiredSize
    }

    /**
     * Zeroing the frame size makes hasBitmap false, which is what drops drawing and measuring back
     * to the superclass.
     */
    fun reset() {
        if (bitmap != null || srcRect != null) {
            bitmap=null
            srcRect=null
            frameHeight=0
            frameWidth=frameHeight
            left=0
            right=left
        }
    }

    /**
     * folded is stored even when the sprite is rejected. A recycled bitmap, an out-of-range cell
     * or a non-positive grid count keeps the previous sprite. Frame sizes use integer division:
     * 250 px over 4 columns gives 62 px frames, so the last 2 px are never drawn.
     */
    fun setSprite(bm:Bitmap, cols:Int, rows:Int, col:Int, row:Int, folded:Boolean=false) {
        this.folded=folded
        if (!bm.isRecycled && col < cols && row < rows) {
            if (cols > 0 && rows > 0) {
                bitmap=bm
                val bitmapWidth:Int=bm.width
                val bitmapHeight:Int=bm.height
                frameWidth=bitmapWidth / cols
                frameHeight=bitmapHeight / rows
                srcRect=getRect(col, row)
                invalidate()
                // onMeasure sizes the view from the frame, so a new sprite is measured again.
                requestLayout()
            }
        }
    }

    /**
     * Nothing is drawn until onSizeChanged has set destRect. Saving the canvas and restoring to
     * the saved count undoes the padding clip after the draw.
     */
    override fun onDraw(canvas:Canvas) {
        if (hasBitmap()) {
            val userDest:Rect?=destRect
            val bm:Bitmap?=bitmap
            if (userDest != null && bm != null) {
                val saveCount:Int=canvas.saveCount
                canvas.save()
                if (cropToPadding) {
                    val scrollX:Int=this.scrollX
                    val scrollY:Int=this.scrollY
                    // The clip is the padded content area, shifted by the scroll offset because
                    // the canvas is translated by scroll.
                    canvas.clipRect(
                            scrollX + getPaddingLeft(),
                            scrollY + getPaddingTop(),
                            scrollX + getRight() - getLeft() - getPaddingRight(),
                            scrollY + getBottom() - getTop() - getPaddingBottom()
                    )
                }

                // The source frame is scaled into the destination rectangle; folded frames use the
                // paint with the darkening filter.
                canvas.drawBitmap(bm, srcRect, userDest, if (this.folded) darkPaint else normalPaint)
                canvas.restoreToCount(saveCount)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * A spec size of zero counts as no preference. Example: 100x50 frames (aspect 2) with width
     * EXACTLY 300 and height AT_MOST 400 resolve to 300x400. That box is taller than the frame, so
     * the height drops to 150 and the view measures 300x150.
     */
    override fun onMeasure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
        if (hasBitmap()) {
            val aspect:Float=frameWidth.toFloat() / frameHeight.toFloat()
            var wantedW:Int=View.MeasureSpec.getSize(widthMeasureSpec)
            var wantedH:Int=View.MeasureSpec.getSize(heightMeasureSpec)
            // With no size on either axis, the natural frame size plus padding is used.
            if (wantedW == 0 && wantedH == 0) {
                wantedW=(frameWidth + this.getPaddingLeft()) + this.getPaddingRight()
                wantedH=(frameHeight + this.getPaddingTop()) + this.getPaddingBottom()
            } else if (wantedW == 0) {
                wantedW=(aspect * wantedH.toFloat()).toInt()
            } else if (wantedH == 0) {
                wantedH=(wantedW.toFloat() / aspect).toInt()
            }

            wantedW=this.resolveFrameSize(wantedW, widthMeasureSpec)
            wantedH=this.resolveFrameSize(wantedH, heightMeasureSpec)
            val containerAspect:Float=wantedW.toFloat() / wantedH.toFloat()
            // Only the axis that is too long for the frame's aspect is shrunk, so the result fits
            // inside the resolved box. Padding is not subtracted here.
            if (containerAspect > aspect && wantedH > 0) {
                wantedW=(wantedH.toFloat() * aspect).toInt()
            } else if (containerAspect < aspect) {
                if (aspect > 0.0F) {
                    wantedH=(wantedW.toFloat() / aspect).toInt()
                }
            }

            this.setMeasuredDimension(wantedW, wantedH)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w:Int, h:Int, oldw:Int, oldh:Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Content area inside the padding; e.g. 300x150 with 10 px padding all round gives (10,
        // 10, 290, 140).
        destRect=Rect(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom())
    }

    /**
     * All instances share these paints. DARKEN keeps the darker of each pixel and the parsed grey,
     * channel by channel.
     */
    companion object {
        private val darkPaint:Paint
        private val normalPaint:Paint
        private val darkFilter:ColorFilter
        init {
            darkFilter=PorterDuffColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.DARKEN)
            normalPaint=Paint()
            darkPaint=Paint(Color.parseColor("#656565"))
            darkPaint.colorFilter=darkFilter
        }
    }
}
