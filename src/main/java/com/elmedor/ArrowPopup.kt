/*
 * Shows a full-window translucent dialog whose content box and arrow image are placed next to an
 * anchor view. The Builder gathers options and inflates the layout. Construction then builds the
 * dialog, looks up the child views, adds the arrow and binds text and style from the optional JSON
 * config. show() registers global layout listeners and posts the dialog show to the anchor. On
 * each layout pass the arrow is placed against the anchor's screen bounds, and the content box is
 * then placed against the arrow; touches, the close button or anchor detachment end in dismiss().
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.app.Dialog
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.elmedor.appupdate.MfJson
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder

/*
* Popup that displays an arrow pointing at its anchor view alongside the popup text.
 */
class ArrowPopup private constructor(
    private val context: Context, private val anchor: View,
    private val rootView: RelativeLayout,
    private val preferredGravity: Int,
    private val alignment: Int,
    private val fullScreen: Boolean,
    private val showCloseButton: Boolean,
    private val dismissOnAttach: Boolean,
    private val closeOnTouchInside: Boolean,
    private val closeOnTouchOutside: Boolean,
    private val config: JsonObject?,
    private var listener: PopupListener?,
    private val messageRes: Int = 0) {

    // class builder
    class Builder(private val context: Context, private val anchor: View) {

        /**
         * Defaults: popup above the anchor, content centered on the arrow, the stock popup layout,
         * and every flag off.
         */
        private var anchorGravity = Gravity.TOP
        private var alignment = Gravity.CENTER
        private var layout = R.layout.arrowPopup
        private var fullScreen: Boolean = false
        private var showCloseButton: Boolean = false
        private var dismissOnAttach: Boolean = false
        private var closeOnTouchInside: Boolean = false
        private var closeOnTouchOutside: Boolean = false
        private var listener: PopupListener? = null
        private var config: JsonObject? = null
        private var messageRes: Int = 0

        fun setAlignment(alignment: Int): Builder {
            this.alignment = alignment
            return this
        }

        /**
         * Flag setters only switch an option on; the same builder has no way to turn one back off.
         */
        fun setDismissOnAttach(): Builder {
            this.dismissOnAttach = true
            return this
        }

        fun setShowCloseButton(): Builder {
            this.showCloseButton = true
            return this
        }

        fun setCloseOnTouchInside(): Builder {
            this.closeOnTouchInside = true
            return this
        }

        fun setCloseOnTouchOutside(): Builder {
            this.closeOnTouchOutside = true
            return this
        }

        /**
         * The option of which anchor gravity the popup should take.
         *
         * @param anchorGravity the gravity option, available option are:
         * [Gravity.TOP],
         * [Gravity.BOTTOM],
         * [Gravity.LEFT],
         * [Gravity.RIGHT],
         * [Gravity.START]
         * [Gravity.END]
         *
         * @return self.
         */
        fun setAnchorGravity(anchorGravity: Int): Builder {
            this.anchorGravity = anchorGravity
            return this
        }

        fun setListener(listener: PopupListener): Builder {
            this.listener = listener
            return this
        }

        fun setLayoutId(layoutId: Int): Builder {
            this.layout = layoutId
            return this
        }

        fun setFullScreen(): Builder {
            this.fullScreen = true
            return this
        }

        /**
         * A value of 0 means no message resource, and bindContent then leaves the message view as
         * inflated.
         */
        fun setMessage(messageRes: Int): Builder {
            this.messageRes = messageRes
            return this
        }

        fun setConfig(config: JsonObject?): Builder {
            this.config = config
            return this
        }

        /**
         * Build an instance of [ArrowPopup]
         */
        fun build(): ArrowPopup {

            val inflater = LayoutInflater.from(context)

            // The root is inflated without a parent and cast, so the layout's root element must be
            // a RelativeLayout or build throws ClassCastException.
            val rootView = inflater.inflate(layout, null) as RelativeLayout

            return ArrowPopup(
                context,
                anchor,
                rootView,
                anchorGravity,
                alignment,
                fullScreen,
                showCloseButton,
                dismissOnAttach,
                closeOnTouchInside,
                closeOnTouchOutside,
                config,
                listener,
                messageRes
            )
        }
    }

    // states
    private var gravity = 0
    private var dialog: Dialog? = null
    private var container: RelativeLayout? = null
    private var contentLayout: LinearLayout? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var subtitleView: TextView? = null
    private var closeButton: Button? = null
    /**
     * Fixed 5 px inset used by clampX; computePosition declares its own arrowMargin from config,
     * which hides this one there.
     */
    private val arrowMargin = 5f

    /**
     * Must stay above the init block: properties initialize in declaration order, and setupDialog
     * adds this view through setupArrow.
     */
    private val arrow = ImageView(context)

    init {
        setupDialog()
    }

    /**
     * These and attachStateListener are initialized only after init has run, so setupDialog must
     * not use them; show registers them and dismiss sets the layout ones to null.
     */
    private var arrowLayoutListener: OnGlobalLayoutListener? =
        OnGlobalLayoutListener { repositionContent(this) }
    private var anchorLayoutListener: OnGlobalLayoutListener? =
        OnGlobalLayoutListener { onAnchorLayout(this) }

    /**
     * Places the arrow from the anchor's screen bounds. Vertical gravity centers it horizontally
     * on the anchor, e.g. anchor centerX 200 and arrow width 96 give x = 152.
     */
    private fun positionArrow(anchorBounds: RectF) {
        val arrowHeight = arrow.height
        val arrowWidth = arrow.width
        var arrowY = 0f
        var arrowX = 0f
        val anchorHeight = anchor.height
        if (Gravity.isVertical(gravity)) {
            arrowX = anchorBounds.centerX() - arrowWidth / 2
            val displayFrame = Rect()
            container?.getWindowVisibleDisplayFrame(displayFrame)
            // TOP measures y from the visible frame's height, e.g. frame 1800, anchor 120 and
            // arrow 96 give 1800 − 120 − 64 = 1616. BOTTOM uses the anchor bottom less the
            // navigation bar height.
            arrowY = if (gravity == Gravity.TOP) {


                // adds additional padding to remove collision for arrow drawable
                (displayFrame.height() - anchorHeight - arrowHeight / 1.5).toFloat()
            } else {
                (anchorBounds.bottom - DisplayUtils.navigationBarHeight).toFloat()
            }

        } else when (gravity) {
            // Side gravities put the arrow's center on the anchor's left or right edge and raise
            // it from the anchor's vertical center by anchorHeight / 2.4.
            Gravity.LEFT, Gravity.START -> {

                arrowX = anchorBounds.left - arrowWidth / 2
                arrowY = anchorBounds.centerY() - anchorHeight / 2.4f
            }

            Gravity.RIGHT, Gravity.END -> {
                arrowX = (anchorBounds.right - arrowWidth / 2).toFloat()
                arrowY = anchorBounds.centerY() - anchorHeight / 2.4f
            }
        }
        // A non-zero configured offset replaces the computed x with an absolute dp value converted
        // to px; y is kept.
        val xOffset = MfJson.getIntByPath(config, "minimum_margin_arrow_x_offset", 0)

        arrow.x = if (xOffset != 0) ViewUtils2.dpToPx(xOffset).toFloat() else arrowX
        arrow.y = arrowY
    }

    /**
     * START alignment ignores p and returns the configured offset in px. Otherwise the result is
     * p.x minus half the given width, e.g. 540 and 400 give 340.
     */
    private fun computeArrowX(p: PointF, arrowWidth: Int): Float {
        val xOffset = MfJson.getIntByPath(config, "minimum_margin_x_offset", 0)
        var ret = p.x
        when (alignment) {
            Gravity.START -> return ViewUtils2.dpToPx(xOffset).toFloat()
            Gravity.CENTER -> ret = ret
        }
        ret -= arrowWidth / 2f
        return ret
    }

    /**
     * Places the content box relative to the arrow's current position, so it relies on
     * positionArrow having run. The margin here is the config y offset in px, and it makes the box
     * overlap the arrow by that amount.
     */
    private fun computePosition(): PointF {

        val pos = PointF()
        val bounds = DisplayUtils.getBoundsInWindow(arrow)
        val arrowCenter = PointF(bounds.centerX(), bounds.centerY())
        val halfAnchorWidth = anchor.width / 2
        val contentWidth = contentLayout?.width ?: 0
        val contentHeight = contentLayout?.height ?: 0
        val marginOffset = MfJson.getIntByPath(config, "minimum_margin_y_offset", 0)
        val arrowMargin = DisplayUtils.dpToPx(context, marginOffset.toFloat())

        when (gravity) {
            // Side cases put the box's right edge (LEFT) or left edge (RIGHT) against the arrow,
            // and start it one anchor height above the arrow's top.
            Gravity.LEFT, Gravity.START -> {
                pos.run {
                    x = arrow.x - contentWidth + arrowMargin
                    y = arrow.y - anchor.height
                }
            }

            Gravity.RIGHT, Gravity.END -> {
                pos.run {
                    x = arrow.x + arrow.width - arrowMargin
                    y = arrow.y - anchor.height
                }
            }
            // TOP centers the box on the arrow and sets its bottom at the arrow's top; BOTTOM
            // hangs it from the arrow's bottom.
            Gravity.TOP -> {
                pos.run {
                    x = clampX(arrowCenter.x - contentWidth / 2f)
                    y = arrow.y - contentHeight + arrowMargin
                }
            }

            Gravity.BOTTOM -> {
                pos.run {
                    x = clampX(computeArrowX(arrowCenter, contentWidth))
                    y = arrow.y - arrowMargin + arrow.height
                }
            }
        }
        return pos
    }

    /**
     * Shifts x left by 5 px, then keeps the box on screen. With screen width 1080 and box width
     * 400, 900 becomes 675, and 3 becomes 5.
     */
    private fun clampX(x: Float): Float {
        var value = x - arrowMargin
        val width = contentLayout?.width ?: 0
        val screen = DisplayUtils.getRealScreenSize()
        if (value > screen.x - width) {
            value = screen.x - arrowMargin - width
        } else if (value <= 0) {
            value = arrowMargin
        }
        return value
    }

    // reposition the content layout according to the computed position value
    private fun repositionContent(popup: ArrowPopup) {
        val position = popup.computePosition()
        popup.contentLayout?.x = position.x
        popup.contentLayout?.y = position.y
    }

    private fun onAnchorLayout(popup: ArrowPopup) {
        val bounds = DisplayUtils.getBoundsOnScreen(popup.anchor)
        // anchor view hasn't fully initialized
        if (bounds.left == 0f && bounds.top == 0f) {
            return
        }
        positionArrow(bounds)
    }

    private fun setupArrow() {
        // Without an "arrow-drawable" entry no arrow is added, and positioning then works from a
        // detached arrow of zero size.
        val arrowDrawable = MfJson.getStringByPath(config, "arrow-drawable")

        if (arrowDrawable != null) {
            val resId = ResourceUtils.resolveIconId(arrowDrawable)
            arrow.setImageDrawable(ContextCompat.getDrawable(context, resId))

            // TOP leaves the drawable as it is; the other gravities rotate it relative to that
            // orientation.
            when (gravity) {
                Gravity.BOTTOM -> arrow.rotation = 180f
                Gravity.LEFT -> arrow.rotation = -90f
                Gravity.RIGHT -> arrow.rotation = 90f
                Gravity.START -> arrow.rotation = -90f
                Gravity.END -> arrow.rotation = 90f
            }

            val params = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(context, 32f), DisplayUtils.dpToPx(context, 32f), 0f)
            arrow.layoutParams = params

            container?.addView(arrow)
        }

    }

    private fun setupDialog() {
        // Resolves START and END against the anchor's layout direction into LEFT and RIGHT, so
        // gravity is absolute from here on.
        gravity = Gravity.getAbsoluteGravity(preferredGravity, anchor.layoutDirection)
        val theme = if (fullScreen)
            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        else
            android.R.style.Theme_Translucent_NoTitleBar

        dialog = Dialog(context, theme)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(rootView)
        // Not cancelable, so the back key does not close the popup; only dismiss() closes it.
        dialog?.setCancelable(false)
        val window = dialog?.window
        val params = window?.attributes

        params?.gravity = Gravity.CENTER
        window?.attributes = params

        // The full-window size lets the container receive every touch on screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        container = rootView.findViewById(R.id.popupRoot)
        contentLayout = rootView.findViewById(R.id.popupContent)
        iconView = rootView.findViewById(R.id.popupIcon)
        titleView = rootView.findViewById(R.id.popupTitle)
        messageView = rootView.findViewById(R.id.popupMessage)
        subtitleView = rootView.findViewById(R.id.popupSubtitle)
        closeButton = rootView.findViewById(R.id.popupClose)

        closeButton?.visibility = if (showCloseButton) View.VISIBLE else View.GONE

        // Returning true consumes every touch, so views beneath the popup never receive them.
        container?.setOnTouchListener { _, event ->
            handleTouch(event)
            true
        }

        setupArrow()
        bindContent()
    }

    private fun bindContent() {
        if (messageRes != 0) messageView?.setText(messageRes)
        config?.let {
            StyleBinder.applyStyleObject(container, it)
            // if no background is configured, apply the default one
            if (MfJson.getStringByPath(it, "content_holder.bgnd") == null) {
                contentLayout?.background = ContextCompat.getDrawable(context, R.drawable.popupBackground)
            }

            // A missing title becomes an empty string before translation. The HTML is rendered and
            // then flattened to plain text, which drops spans.
            val title = MfJson.getStringAt(it, "popup_title", "text") ?: ""

            var translated = LobbyTranslations.translate(title)
            this.titleView?.text = StringUtils.fromHtml(translated).toString()

            val params = contentLayout?.layoutParams as RelativeLayout.LayoutParams?

            if (params != null) {
                // In landscape, fixed sizes are swapped, e.g. 300x500 becomes 500x300.
                // MATCH_PARENT and WRAP_CONTENT are negative, so they are left alone.
                if (DisplayUtils.isLandscape) {
                    if (params.height > 0 && params.width > 0) {
                        val tempHeight = params.height
                        params.height = params.width
                        params.width = tempHeight
                    }
                }
                contentLayout?.layoutParams = params
            }
        }

    }

    /**
     * Dismiss the popup show.
     */
    fun dismiss() {
        // Drops the listeners and nulls the references so later layout passes and callbacks stop;
        // the dialog is closed last.
        UiUtils.removeGlobalLayoutListenerSafely(contentLayout, anchorLayoutListener)
        UiUtils.removeGlobalLayoutListenerSafely(contentLayout, arrowLayoutListener)
        anchor.removeOnAttachStateChangeListener(attachStateListener)

        arrowLayoutListener = null
        anchorLayoutListener = null
        listener = null

        dialog?.let { ViewUtils2.dismissIfShowing(it) }
    }

    /**
     * find the child view from root, useful for binding custom views or overriding the title bind.
     */
    fun findChildView(id: Int): View? {
        return rootView.findViewById<View?>(id)
    }

    fun isShowing(): Boolean {
        return this.dialog?.isShowing ?: false
    }

    /**
     * Attaches the necessary listeners and shows the popup once the anchor is shown.
     */
    fun show() {
        // Repeated calls while the dialog is showing are ignored.
        if (!isShowing()) {
            UiUtils.addGlobalLayoutListenerSafely(container, anchorLayoutListener)
            UiUtils.addGlobalLayoutListenerSafely(contentLayout, arrowLayoutListener)

            if (dismissOnAttach) {
                anchor.addOnAttachStateChangeListener(attachStateListener)
            }

            // Posting defers the show until the anchor's message queue runs. If the anchor is not
            // shown by then, nothing appears, but the listeners stay registered.
            anchor.post { showDialog(this) }
        }
    }

    private fun showDialog(popup: ArrowPopup) {
        if (popup.anchor.isShown) {
            // The close listener is set here rather than in setup, and onPopupShown fires before
            // the dialog is actually shown.
            popup.closeButton?.setOnClickListener { onCloseClicked(popup, it) }
            popup.listener?.onPopupShown()
            popup.dialog?.show()
        }
    }

    private fun onCloseClicked(popup: ArrowPopup, v: View?) {
        popup.listener?.onPopupClosed(false)
        dismiss()
    }

    private fun handleTouch(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP) {
            // Only ACTION_UP counts. A release over the anchor closes with insideTouch true when
            // closeOnTouchInside is set; otherwise it falls through to the outside branch like any
            // other release.
            if (closeOnTouchInside && DisplayUtils.getBoundsInWindow(anchor).contains(e.rawX, e.rawY)) {
                listener?.onPopupClosed(true)
                dismiss()
                return true
            } else if (closeOnTouchOutside) {
                listener?.onPopupClosed(false)
                dismiss()
            }
        }
        return true
    }

    /**
     * Registered only with dismissOnAttach; detaching the anchor then closes the popup.
     */
    private val attachStateListener: OnAttachStateChangeListener = object : OnAttachStateChangeListener
    {

        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            dismiss()
        }
    }

    /**
     * Interface responsible for notifying any state of the popup.
     */
    interface PopupListener {
        fun onPopupShown()
        /**
         * insideTouch is true only for a release over the anchor; close-button and outside closes
         * pass false.
         */
        fun onPopupClosed(insideTouch: Boolean)
    }
}
