/*
 * A game tile holder that sets the item height to dim when built and, on each bind, shows the
 * title only when the game info reports an amount. In that case it animates the last value with
 * its currency code.
 */
package com.elmedor

import android.view.View
import com.google.gson.JsonObject
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.appupdate.CasinoGameInfo

abstract class CasinoGameTileHolder @JvmOverloads constructor(
    view: View?,
    gameObject: JsonObject?,
    dim: Int,
    design: CasinoGameTileDesign = CasinoGameTileDesign.DEFAULT
) :
    CasinoGameViewHolder(view!!, gameObject!!, design) {

    init {
        itemView.layoutParams.height = dim
    }

    override fun bindItem(index: Int, gameInfo: CasinoGameInfo?, pageIndex: Int) {
        super.bindItem(index, gameInfo, pageIndex)

        gameInfo?.run {
            val hasAmount = isFlag1()
            val currency = getLastCurrency()
            val value = getLastValue()
            // The title is shown only when isFlag1 is true and a last currency exists. Otherwise,
            // including when the currency is null, it is hidden.
            if(hasAmount && currency != null) {
                titleView?.visibility = View.VISIBLE
                titleView?.run {
                    CounterAnimator.animateNumber(
                        this, currency.code, value, 10000L
                    )

                }
           }  else {
                titleView?.visibility = View.GONE
            }
        }
     }


}
