package com.elmedor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import com.elmedor.mf.casinoraces.models.MfCasinoRace
import com.elmedor.mf.casinoraces.models.MfLeaderboard
import com.elmedor.mf.casinoraces.models.PrizeType

/**
 * Base ViewHolder class for casino race prize views.
 * 
 * Provides common functionality for binding prize information across different 
 * race list item views.
 * 
 * @param view The root view for this viewholder
 */
abstract class CasinoRacePrizeViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Default "-" text placeholder for empty content values
     */
    protected val placeholder: String = "-"

    /**
     * Finds user's leaderboard standing information for a specific race if they're a registered participant.
     * Uses MfCasinoRacesProvider to retrieve the user's current race standings.
     *
     * @param race The race to find leaderboard information for
     * @return MfLeaderboard object with leaderboard data or default empty values if not found
     */
    protected fun findUserRaceStanding(race: MfCasinoRace): MfLeaderboard {
        // The lookup covers only the user's own races, so a race the user has no entry for falls
        // through to the default below.
        val userRaces = MfCasinoRacesProvider.userRaces

        val userRace = userRaces.find {
            // Checking isRegistered here means an unregistered race never matches, even when a
            // user race has the same id.
            race.isRegistered && it.id == race.id
        }

        // Callers always get a non-null leaderboard. Without a standing, it has an empty string,
        // zero counts and a false flag.
        return userRace?.userRaceStanding ?:
                MfLeaderboard("", 0, 0L, null, 0L, false)
    }

    /**
     * Binds prize information (amount and logo) to views.
     * 
     * Handles different prize types (cash, IB, FSB) by formatting amounts
     * appropriately and displaying the corresponding currency logo.
     * 
     * @param prizeType The type of prize (CASH, IB, FSB)
     * @param localCurrency The currency code
     * @param amount The prize amount value
     * @param prizeValueView TextView to display the formatted prize amount
     * @param currencyLogoView Optional ImageView for displaying currency icon
     */
    protected fun bindPrize(
        prizeType: PrizeType,
        localCurrency: String,
        amount: Long,
        prizeValueView: TextView?,
        currencyLogoView: ImageView? = null
    ) {
        // Any prize type not listed hides the logo and shows the "-" placeholder.
        when (prizeType) {
            PrizeType.CASH -> {
                currencyLogoView?.visibility = View.VISIBLE
                currencyLogoView?.setImageResource(R.drawable.cashPrizeIcon)
                prizeValueView?.setText(MoneyFormatter.formatAmount(amount, Currency.from(localCurrency), 0, 0))
            }
            PrizeType.IB -> {
                currencyLogoView?.visibility = View.VISIBLE
                currencyLogoView?.setImageResource(R.drawable.ibPrizeIcon)
                // Integer division drops the remainder, e.g. 12345 shows as "123" and 99 shows as
                // "0".
                prizeValueView?.text = "${(amount / 100)}"
            }
            PrizeType.FSB -> {
                currencyLogoView?.visibility = View.VISIBLE
                currencyLogoView?.setImageResource(R.drawable.fsbPrizeIcon)
                // FSB amounts are shown as the raw count, with no scaling.
                prizeValueView?.text = "$amount"
            }
            else -> {
                // GONE, not INVISIBLE, so the logo takes no layout space.
                currencyLogoView?.visibility = View.GONE
                prizeValueView?.text = placeholder
            }
        }
    }
}
