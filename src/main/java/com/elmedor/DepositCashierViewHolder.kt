/*
 * Sets the deposit button's translated label on each bind and, on tap, hands the showScreen call
 * for "sn.deposit" to the widget listener's dismiss as its block.
 */
package com.elmedor

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.mf.deeplinks.MfDeepLinking

/**
 * Last sign-up row: its button closes the sign-up and opens the deposit screen.
 */
class DepositCashierViewHolder(view: View, key: String, fragment: Fragment?) : BaseWidget(view, key, fragment) {
    /**
     * Null when the row's layout has no depositButton view; both uses below are then skipped.
     */
    private val depositButton: Button? = view.findViewById(R.id.depositButton)

    override fun bindData(data: JsonObject, position: Int) {
        super.bindData(data, position)
        depositButton?.text = LobbyTranslations.translate("TXTCLI_Deposit")
        // With no widgetListener the click does nothing, and the deposit screen is opened only by
        // the block given to dismiss.
        depositButton?.setOnClickListener {
            widgetListener?.dismiss {
                MfDeepLinking.showScreen("sn.deposit")
            }
        }
    }
}
