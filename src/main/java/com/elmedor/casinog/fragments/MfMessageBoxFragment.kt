/*
 * Adds init overloads that build MessageBoxFragmentData with title, message and logout
 * auto-dismiss. Each then sets the buttons, gravity and optional settings, passes the data to the
 * base init and returns this for chaining.
 */
package com.elmedor.casinog.fragments

import com.elmedor.mpbba.api.MessageBoxFragmentData
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.components.MessageBoxFragmentImpl

open class MfMessageBoxFragment : MessageBoxFragment() {

    /**
     * The default gravity 17 matches Android's Gravity.CENTER value.
     */
    @JvmOverloads
    fun init(
        title: String?, message: String?, autoDismissOnLogout: Boolean,
        button: AlertScreenButton? = null, gravity: Int = 17,
    ): MfMessageBoxFragment {
        val data = buildData(title, message, autoDismissOnLogout)
            .setButton(button)
        data.gravity = gravity
        init(data)
        return this
    }

    @JvmOverloads
    fun init (
        title: String?, message: String?, autoDismissOnLogout: Boolean, buttons: List<AlertScreenButton>,
        cancelable: Boolean? = null, gravity: Int = 17,
        ): MfMessageBoxFragment {
        val data = buildData(title, message, autoDismissOnLogout)
        // Cancelability is set only when given; null keeps the data default.
        cancelable?.let { data.setCancelable(it) }
        data.setButtons(buttons)
        data.gravity = gravity
        init(data)
        return this
    }

    /**
     * Without a button argument, the impl's close button is used; screenName is set only when
     * non-null.
     */
    fun init(
        title: String?, message: String?, screenName: String?, autoDismissOnLogout: Boolean,
        button: AlertScreenButton = MessageBoxFragmentImpl.CLOSE_ALERT_SCREEN_BUTTON, gravity: Int = 17,
    ): MfMessageBoxFragment {
            val data = buildData(title, message, autoDismissOnLogout)
                .setButton(button)
            screenName?.let { data.screenName = it }
            data.gravity = gravity
            init(data)
            return this
        }
    
    private fun buildData(title: String?, message: String?, autoDismissOnLogout: Boolean): MessageBoxFragmentData {
        return MessageBoxFragmentData()
            .setTitle(title)
            .setMessage(message)
            .setAutoDismissOnLogout(autoDismissOnLogout)
    }

}
