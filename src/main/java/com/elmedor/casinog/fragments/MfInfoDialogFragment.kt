/*
 * Shows an information dialog described by InfoDialogData: an optional title, a plain or HTML
 * description, an icon, a close button and up to three action buttons. init registers the fragment
 * and stores the data with NavigatorFacade and in a field. onCreateDialog builds the view through
 * the overridable createView, styles it, binds it through bindContent and sizes the window from
 * the style. A theme listener restyles the view and is removed in onDestroyView. Cancelability
 * controls outside touch, the Back key and swipe-to-dismiss together.
 */
package com.elmedor.casinog.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.elmedor.DialogRegistry
import com.elmedor.R
import com.elmedor.NavigatorFacade
import com.elmedor.SwipeTouchListener
import com.elmedor.ThemeChangeListener
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.casinog.views.SwipeMaterialCardView
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.MessageBoxFragmentData
import com.elmedor.mpbba.api.components.MessageBoxFragment

open class MfInfoDialogFragment: MfMessageBoxFragment() {

    open class InfoDialogData() : MessageBoxFragmentData() {
        /**
         * Maps the base cancelable value, treating null as true.
         */
        var cancelable2: Boolean
            get() = super.isCancelable() ?: true
            set(cancelable) {
                super.setCancelable(cancelable)
            }

        /**
         * Runs after the close button dismisses the dialog; button clicks and swipes do not call
         * it.
         */
        var onDismissListener: (() -> Unit)? = null
        /**
         * Wins over htmlDescription when both are set.
         */
        var description: CharSequence? = null
        var htmlDescription: String? = null

        var withTitle = true
        var withDescription = true
        var withIcon = true
        var withCloseButton = false
        /**
         * When false, action buttons run their action and leave the dialog open.
         */
        var dismissOnButtonClick = true

        /**
         * Style name looked up in StyleManager2; null becomes an empty name.
         */
        var styleName: String? = null
    }

    companion object {        

        /**
         * Disables the clicked view first so a repeated tap cannot run the action again. It then
         * runs the action at index, if present.
         */
        private fun onButtonClicked2(dialog: List<MessageBoxFragment.AlertScreenButton?>?, index: Int, data: InfoDialogData?, fragment: MfInfoDialogFragment, view: View) {
            view.isEnabled = false
            dialog?.get(index)?.action?.run()
            if (data?.dismissOnButtonClick == true) {
                fragment.dismissAllowingStateLoss()
            }
        }
        
        private fun onCloseClicked(fragment: MfInfoDialogFragment, data: InfoDialogData?, view: View) {
            fragment.dismiss()
            data?.onDismissListener?.invoke()
        }

        /**
         * Installed only for non-cancelable dialogs, where it swallows Back so the dialog stays
         * open.
         */
        private fun isBackKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            // Returning true consumes Back, and other keys pass through.
            return keyCode == KeyEvent.KEYCODE_BACK
        }

    }

    private var themeListener: ThemeChangeListener? = null
    private var styledView: View? = null
    private var dialogData: InfoDialogData? = null
    
    private val buttonIds = intArrayOf(R.id.actionButton1, R.id.actionButton2, R.id.actionButton3)

    private val uniqueDialogId: String? get() = arguments?.getString("ARG_UNIQUE_DIALOG_ID")

    override fun getUniqueCustomFragmentTag(): String? {
        return uniqueDialogId
    }

    /**
     * Arguments are replaced only when an id is given. The data is kept both with the navigator
     * and in the field.
     */
    fun init(data: InfoDialogData, uniqueDialogId: String? = null): MfInfoDialogFragment {
        DialogRegistry.register(false, this)
        uniqueDialogId?.let {
            arguments = Bundle().apply { putString("ARG_UNIQUE_DIALOG_ID", uniqueDialogId) }
        }
        NavigatorFacade.setFragmentData2(this, data)
        this.dialogData = data
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val dialogData = this.getDialogData()
    
        // Null data counts as cancelable.
        val isCancelable = dialogData?.cancelable2 ?: true
        var view = createView(activity)

        val styleName = StringUtils.nullToEmpty(getDialogData()?.styleName)
        styledView = view
        // Only one listener is added per view lifetime. A rebuilt dialog reuses it, and styledView
        // points it at the newest view.
        if (themeListener == null) {
            // Restyles the most recently built view whenever the theme changes.
            themeListener = object : ThemeChangeListener {
                override fun onThemeChanged() {
                    styledView?.let { applyStyle(it, StringUtils.nullToEmpty(getDialogData()?.styleName)) }
                }
            }
            StyleManager2.getInstance().addListener(themeListener)
        }
        applyStyle(view, styleName)

        bindContent(view, getDialogData())
    
        val dialog = AlertDialog.Builder(activity, R.style.infoDialog)
            .setView(view)
            .create()
    
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable)
        
        if (!isCancelable) {
            dialog.setOnKeyListener { dialogInterface, keyCode, event -> isBackKey(dialogInterface, keyCode, event) }
        }

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            val style = StyleManager2.getInstance().getStyle(styleName)
            // Window gravity comes from the style and defaults to centered. The width wraps the
            // content while the height fills the screen.
            val gravity = StyleBinder.parseGravity(style.asJsonObject, Gravity.CENTER)
            window?.run {
                attributes = attributes.apply {
                    this.gravity = gravity
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }
                attributes?.apply {
                    windowAnimations = R.style.dialogAnimation
                }
            }
        }

        // Swipes dismiss only cancelable dialogs, and only when createView returned a swipeable
        // card.
        if (isCancelable && view is SwipeMaterialCardView) {
            view.swipeListener = object : SwipeTouchListener(requireContext()) {

                override fun onSwipeUp() {
                    dismiss()
                }

                override fun onSwipeDown() {
                    dismiss()
                }
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        // Unregistering and clearing the field here makes the next onCreateDialog register a fresh
        // listener.
        StyleManager2.getInstance().removeListener(themeListener)
        themeListener = null

        super.onDestroyView()
    }

    /**
     * Uses default data: cancelable, with the big dialog style unless another is given. It then
     * replaces the arguments with a bundle holding only the dialog presentation mode, so any
     * earlier unique id argument is dropped.
     */
    fun show(parentFragmentTag: String?, style: String? = null) {
        var bundle = Bundle()
        InfoDialogData().apply {
            setCancelable(true)
            styleName = style ?: "@platform-screen-big-dialog"
            init(this)
        }
        bundle.putString(MfScreenNames.PRESENTATION_MODE, MfScreenNames.MfPresentationMode.DIALOG.id)
        arguments = bundle
        NavigatorFacade.presentDialogFromTag(this, parentFragmentTag, null)
    }

    fun toggleActionButtons(enabled: Boolean) {
        for (i in buttonIds.indices) {
            dialog?.findViewById<Button>(buttonIds[i])?.isEnabled = enabled
        }
    }

    protected fun getDialogData(): InfoDialogData? {
        // The navigator copy comes first; the field covers the case where the navigator returns
        // null.
        return NavigatorFacade.getFragmentData2(this) as InfoDialogData? ?: this.dialogData
    }

    /**
     * Subclasses can supply another layout. bindContent handles views the layout lacks because
     * every lookup is nullable.
     */
    protected open fun createView(activity: FragmentActivity): View {
        return activity.layoutInflater.inflate(R.layout.dialogInfo, null)
    }

    protected open fun bindContent(contentView: View, messageBoxFragmentData: InfoDialogData?) {
        contentView.findViewById<TextView?>(R.id.title)?.let {
            val visible = messageBoxFragmentData?.withTitle ?: true
            it.visibility = if (visible == true) View.VISIBLE else View.GONE
            // Title and description default to visible when no data exists, and a null title shows
            // as empty text.
            it.text = messageBoxFragmentData?.title ?: "" // default is empty
        }
        
        contentView.findViewById<TextView?>(R.id.description)?.let {
            val visible = messageBoxFragmentData?.withDescription ?: true
            it.visibility = if (visible == true) View.VISIBLE else View.GONE
            // The HTML path passes the lobby service's resolve-URL pattern to HtmlUtils when one
            // is configured.
            var text = messageBoxFragmentData?.description ?: HtmlUtils.fromHtmlWithMatch(this, messageBoxFragmentData?.htmlDescription, MfLobbyService.getInstance().getResolveUrlRegex()?.let { regex -> Regex(regex) })
            it.text = text
            it.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps tapped links from drawing a colored box.
            it.highlightColor = Color.TRANSPARENT
        }


        contentView.findViewById<ImageView?>(R.id.closeButton)?.let {
            // With no data the close button shows, although withCloseButton itself defaults to
            // false.
            it.visibility = if (messageBoxFragmentData?.withCloseButton ?: true) View.VISIBLE else View.GONE
            it.setOnClickListener { onCloseClicked(this, messageBoxFragmentData, it) }
        }

        contentView.findViewById<ImageView?>(R.id.icon)?.let {
            it.visibility = if (messageBoxFragmentData?.withIcon ?: true) View.VISIBLE else View.GONE
        }

        // Buttons come from getDialogData rather than the parameter. Ids beyond the button count
        // are hidden, and buttons past the third have no view.
        val buttons = getDialogData()?.buttons
        val count = buttons?.size ?: 0
        for (index in 0 until buttonIds.size) {
            val button = contentView.findViewById(buttonIds[index]) as Button?
            val visible = index < count
            button?.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible && button != null) {
                button.text = StringUtils.nullToEmpty(buttons?.get(index)?.text)
                button.setOnClickListener { onButtonClicked2(buttons, index, messageBoxFragmentData, this, it) }
            }
        }
    }

    private fun applyStyle(view: View, styleName: String) {
        val style = StyleManager2.getInstance().getStyle(styleName)
        StyleBinder.applyStyleObject(view, MfJson.asObject(style))
    }

}
