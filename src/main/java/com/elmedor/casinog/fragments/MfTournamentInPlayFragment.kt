/*
 * Shows the in-play screen for the current tournament by reading state from TournamentManager and
 * writing it into cached view references. Views are updated along two paths. refreshViews is
 * driven by the PlayerListDelegate callbacks and throttled by a configured interval. updateClock
 * runs on every CountdownTimer tick while the fragment is resumed. onViewCreated must run first to
 * look up the views, apply the style and create the delegate; onResume then forces a full refresh
 * and registers for ticks, onPause unregisters, and onDestroyView destroys the delegate and drops
 * every view reference.
 */
package com.elmedor.casinog.fragments

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.elmedor.CountdownTimer
import com.elmedor.DisplayUtils
import com.elmedor.R
import com.elmedor.LobbyTranslations
import com.elmedor.PlayerListDelegate
import com.elmedor.TournamentPrizeType
import com.elmedor.CountdownTickListener
import com.elmedor.TimeFormatUtils
import com.elmedor.TournamentManager
import com.elmedor.casinog.views.CircularTimeBar
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.TournamentProvider
import com.elmedor.mpsrv.Configuration

/**
 * Implements CountdownTickListener so the shared CountdownTimer can call onTick once it has been
 * registered in onResume.
 */
class MfTournamentInPlayFragment : Fragment(), CountdownTickListener {
    /**
     * Non-null only between onViewCreated and onDestroyView, and only when a tournament key was
     * passed in the arguments; refreshViews does nothing while this is null.
     */
    private var providerListener: PlayerListDelegate? = null
    /**
     * Blinds level seen on the previous updateClock call, used to decide whether the time bar may
     * animate its progress.
     */
    private var lastLevelIndex = 0

    private fun createProviderDelegate() {

        // With no tournament key in the arguments no delegate is created, which leaves
        // refreshViews permanently inert for this fragment.
        getTournamentDesc()?.let { tournamentDesc ->
            providerListener = object : PlayerListDelegate(tournamentDesc) {
                // Every callback goes through refreshViews with forceRefresh false, so a burst of
                // provider updates inside one refresh interval redraws the screen at most once.
                override fun onInfoUpdated() = refreshViews()

                override fun onPlayerInfoUpdated() = refreshViews()

                override fun onPlayerListUpdated() = refreshViews()

                override fun onStructureInfoUpdated() = refreshViews()

                override fun onBuyInInfoUpdated(requestId: Long) = refreshViews()

                override fun onTournamentChanged() = refreshViews()

            }
        }
    }

    /**
     * The key is written under this same argument name by newInstance, which takes it from
     * TournamentManager.tournamentKey.
     */
    private fun getTournamentDesc(): String? { // this must be sent on fragment creation
        return arguments?.getString("ARG_TOURNAMENT_DESC")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Both the layout and the style key in onViewCreated are picked from the same
        // DisplayUtils.isLandscape flag, so the two must be changed together.
        val layoutId = if (DisplayUtils.isLandscape)
            R.layout.tournamentInPlay
        else
            R.layout.tournamentInPlayLand

        // Asks the provider for fresh player info before the view exists; any answer reaches the
        // screen through the delegate callbacks once the views are bound.
        TournamentManager.currentProvider?.requestPlayerInfo()

        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        // The delegate is destroyed before the view references are cleared, so no further callback
        // can start a refresh against a half-torn-down view.
        providerListener?.destroy()
        providerListener = null
        clearViews()
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops ticks while paused; onResume registers again.
        CountdownTimer.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The first clock pass uses updateProgress false so the time bar jumps straight to its
        // value instead of animating from stale state.
        updateClock(false)
        // Forced so that the throttle cannot skip the first refresh after returning to the screen.
        refreshViews(true)
        CountdownTimer.register(this)
    }

    override fun onTick() {
        updateClock(true)
    }

    /**
     * Drops every cached view reference, so any later refresh or tick writes to nothing instead of
     * to a detached view hierarchy.
     */
    private fun clearViews() {
        playerPlaceText = null
        liveView = null
        lobbyView = null
        entriesText = null
        lateRegistrationView = null
        rebuyView = null
        rebuyCountView = null
        addOnCountView = null
        rebuyCountText = null
        rebuyCountLabel = null
        totalPlayersText = null
        bountyContainer = null
        bountyValueText = null
        averageStackLabel = null
        averageStackText = null
        anteLabel = null
        anteText = null
        levelTimeBar = null
        smallBlindText = null
        chipsInPlayText = null
        averageChipsText = null
        levelLabel = null
        rebuyContainer = null
        gameInfoText = null
        dayEndsText = null
        dayTimeText = null
        prizePoolText = null
        entrantsText = null
        bountyView = null
        bountyAmountText = null
        statusText = null
        lateRegView = null
        lateRegLabel = null
        levelLayout = null
        reEntriesContainer = null
        reEntriesText = null
        addOnLayout = null
        addOnText = null
        breakContainer = null
        breakTimeText = null
        nextBlindsText = null
        statusMessageText = null
    }

    /**
     * Time of the last refresh that got through the throttle. Zero means the next eligible call
     * always passes.
     */
    private var lastRefreshMs = 0L
    /**
     * Read once, when the fragment is constructed, from the MfLobbyService singleton; a later
     * change in the service does not reach an existing fragment.
     */
    private val refreshIntervalMs: Long = MfLobbyService.getInstance().tournInPlayUpdatesDelay

    /**
     * Copies tournament state into the views, at most once per refreshIntervalMs unless forced.
     * For example, with an interval of 2000 ms and a last refresh at 10000, a call at 11500
     * returns early and a call at 12000 proceeds.
     */
    private fun refreshViews(forceRefresh: Boolean = false) {

        // The reset happens before the guard below, so a forced call made while paused still
        // clears the throttle for the next call.
        if (forceRefresh) {
            lastRefreshMs = 0;
        }

        // Skips the refresh when there is no delegate, no view, or the fragment is not resumed.
        if (providerListener == null || view == null || !isResumed)
            return

        val now = System.currentTimeMillis()
        val lastTime = now - lastRefreshMs
        if (lastTime < refreshIntervalMs) {
            return
        }

        val prov = TournamentManager.currentProvider
        // Every refresh that passes the throttle also asks the provider for new player info, which
        // may in turn trigger another delegate callback.
        prov?.requestPlayerInfo()
        lastRefreshMs = now

        // A player counts as in the tournament only when it has started and they are registered;
        // this chooses between the live block and the lobby block.
        val inTourn = TournamentManager.isStarted && TournamentManager.isUserRegistered
        val hasBreak = TournamentManager.isOnBreak
        val cur = Currency.ALL

        liveView?.visibility = if (inTourn) View.VISIBLE else View.GONE
        lobbyView?.visibility = if (inTourn) View.GONE else View.VISIBLE

        val currPlayers = TournamentManager.currPlayers
        // Outside the tournament the entries text shows current players against entrants; inside
        // it, the place text is filled only once player info is ready, with a missing place shown
        // as 0.
        if (!inTourn) {
            entriesText?.text = String.format("%d / %d", currPlayers, TournamentManager.entrants)
        }
        else {
            if (TournamentManager.isPlayerInfoReady) {
                val playerPlace = TournamentManager.playerInfo?.place ?: 0L
                playerPlaceText?.text = String.format("%d / %d", playerPlace, currPlayers)
            }
        }

        // When the low and high bets are equal, the rebuy group is hidden and the
        // late-registration group shown. The two count views then copy the visibility of those
        // groups.
        val isSameBet = TournamentManager.loBet == TournamentManager.hiBet
        rebuyView?.visibility = if (isSameBet) View.GONE else View.VISIBLE
        lateRegistrationView?.visibility = if (isSameBet) View.VISIBLE else View.GONE
        rebuyView?.let { rebuyCountView?.visibility = it.visibility }
        lateRegistrationView?.let { addOnCountView?.visibility = it.visibility }

        rebuyCountText?.let {
            it.visibility = if (isSameBet)
                View.GONE
            else {
                val rebuyCt = TournamentManager.loBet
                it.text = MoneyFormatter.formatAmount(rebuyCt, cur, 0, 0)
                View.VISIBLE
            }
        }

        rebuyCountLabel?.visibility = if (isSameBet)
            View.GONE
        else
            View.VISIBLE

        totalPlayersText?.text = MoneyFormatter.formatAmount(TournamentManager.hiBet, cur, 0, 0)

        val hasNextLevel = TournamentManager.hasNextBlindsLevel
        // The next-level texts show the next low and high bets, or "---" during a break. With
        // neither, they keep their old text, but their container is hidden below.
        if (hasNextLevel) {
            if (!isSameBet) {
                rebuyCountLabel?.text = MoneyFormatter.formatAmount(TournamentManager.lowBetNext, cur, 0, 0)
            }
            bountyValueText?.text = MoneyFormatter.formatAmount(TournamentManager.highBetNext, cur, 0, 0)
        }
        else if (hasBreak) {
            if (!isSameBet) {
                rebuyCountLabel?.text = "---"
            }
            bountyValueText?.text = "---"
        }
        bountyContainer?.visibility = if (hasNextLevel || hasBreak) View.VISIBLE else View.GONE

        val avg = TournamentManager.ante
        // INVISIBLE rather than GONE keeps the label's space in the layout, so nearby views do not
        // shift when the ante drops to zero.
        val avgVisibility = if (avg <= 0) View.INVISIBLE else View.VISIBLE
        averageStackLabel?.visibility = avgVisibility
        averageStackText?.visibility = avgVisibility
        if (avg > 0) {
            averageStackText?.text = MoneyFormatter.formatAmount(avg, cur, 0, 0)
        }

        val aveStack = TournamentManager.anteNext
        // During a break the next-ante field stays visible with "---" even when the next ante is
        // zero or less.
        val anteVisibility = if (aveStack <= 0 && !hasBreak) View.INVISIBLE else View.VISIBLE
        anteText?.visibility = anteVisibility
        anteLabel?.visibility = anteVisibility
        if (aveStack > 0) {
            anteText?.text = MoneyFormatter.formatAmount(aveStack, cur, 0, 0)
        }
        else if (hasBreak) {
            anteText?.text = "---"
        }

        // The title reads the translated level word followed by the current blinds level number.
        levelTimeBar?.titleText = String.format("%s %d", LobbyTranslations.translate("TXTCLI_Level"), TournamentManager.currBlindsLevel)
        smallBlindText?.text = MoneyFormatter.formatAmount(TournamentManager.maxStack, cur, 0, 2)
        chipsInPlayText?.text = MoneyFormatter.formatAmount(TournamentManager.avgStack, cur, 0, 2)
        averageChipsText?.text = MoneyFormatter.formatAmount(TournamentManager.minStack, cur, 0, 2)

        val hasRebuyTime = TournamentManager.isReentryOrLateRegOpen
        val isMultiDay = TournamentManager.isMultiDay
        // The container is shown if either its late-registration part or its multi-day part
        // applies; each child then follows its own flag.
        rebuyContainer?.visibility = if (isMultiDay || hasRebuyTime) View.VISIBLE else View.GONE
        gameInfoText?.visibility = if (hasRebuyTime) View.VISIBLE else View.GONE
        dayEndsText?.visibility = if (isMultiDay) View.VISIBLE else View.GONE
        dayTimeText?.visibility = if (isMultiDay) View.VISIBLE else View.GONE

        levelLabel?.visibility = if (hasRebuyTime) View.VISIBLE else View.GONE
        if (hasRebuyTime) {
            levelLabel?.text = TournamentManager.lateRegLabel
        }

        prizePoolText?.text = TournamentManager.prizeText(TournamentPrizeType.TOTAL_PRIZE_POOL, false)
        entrantsText?.text = TournamentManager.awardsCount.toString()

        val alreadyPaid = TournamentManager.flightAlreadyPaid
        // The paid amount is shown only when it is positive.
        bountyView?.visibility = if (alreadyPaid > 0) View.VISIBLE else View.GONE
        if (alreadyPaid > 0) {
            bountyAmountText?.text = MoneyFormatter.formatAmount(alreadyPaid, cur, 2, 0)
        }
        statusText?.text = TournamentManager.statusText

        // A break hides lateRegView with INVISIBLE, keeping its space, and shows lateRegLabel in
        // its place.
        if (hasBreak) {
            lateRegView?.visibility = View.INVISIBLE
            lateRegLabel?.visibility = View.VISIBLE
        } else {
            lateRegView?.visibility = View.VISIBLE
            lateRegLabel?.visibility = View.GONE
        }
    }

    /**
     * Updates the time-driven parts of the screen from server time. When updateProgress is false
     * the time bar is set without animation.
     */
    private fun updateClock(updateProgress: Boolean) {
        val now = Configuration.getServerTime()
        // Elapsed time since the tournament started, measured on the server clock so the device
        // clock does not skew the countdowns.
        val timeSinceStartSeconds = now - TournamentManager.startTime
        val hasRebuyTime = TournamentManager.isRebuyWindowOpen;

        levelLayout?.visibility = if (hasRebuyTime) View.VISIBLE else View.GONE
        if (hasRebuyTime)
        {
            // A rebuy count of -1 counts as a re-entry and is shown as the infinity sign; any
            // positive count is shown as a number.
            val hasReentry = TournamentManager.numRebuys > 0 || TournamentManager.numRebuys == -1
            reEntriesContainer?.visibility = if (hasReentry) View.VISIBLE else View.GONE
            if (hasReentry) {
                reEntriesText?.text = if (TournamentManager.numRebuys == -1)
                    "\u221E"
                else
                    TournamentManager.numRebuys.toString()
            }

            addOnLayout?.visibility = if (TournamentManager.hasAddons) View.VISIBLE else View.GONE
            if (TournamentManager.hasAddons) {
                addOnText?.text = TournamentManager.numAddons.toString()

                // With add-ons but no re-entries, the add-on layout's right constraint is cleared
                // and its gravity set to START. The change is made on levelLayout through a cloned
                // ConstraintSet and is not undone on later ticks.
                if (!hasReentry) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(levelLayout)
                    val addOnView = addOnLayout
                    if (addOnView != null) {
                        constraintSet.clear(addOnView.id, ConstraintSet.RIGHT)
                    }
                    constraintSet.applyTo(levelLayout)
                    addOnLayout?.gravity = Gravity.START
                }
            }

            // rebuyEnd is scaled by 60 into the units of the elapsed time. For example, rebuyEnd
            // 30 gives 1800; after 1200 elapsed, 600 remain and the break row is shown. A
            // non-positive rebuyEnd gives 0, which hides the row.
            val breakTimeEnd = if (TournamentManager.rebuyEnd > 0) TournamentManager.rebuyEnd * 60 else 0L
            val breakTimeLeft = breakTimeEnd - timeSinceStartSeconds
            breakContainer?.visibility = if (breakTimeLeft > 0) View.VISIBLE else View.GONE
            if (breakTimeLeft > 0) {
                breakTimeText?.text = TimeFormatUtils.formatShortDuration(breakTimeLeft)
            }
        }

        nextBlindsText?.text = TournamentManager.startTimeText

        // level progress
        val currentLevel = TournamentManager.currBlindsLevel
        // The level length is the gap between the next level's and the current level's seconds.
        // With level seconds 0, 600, 1200 and current level 1, that is 1200 - 600 = 600. It is 0
        // during a break or on the last level.
        val hasMoreLevels = !TournamentManager.isOnBreak && (currentLevel + 1) < TournamentManager.levels.size;
        val secondsInCurLevel = if(hasMoreLevels) (TournamentManager.levels[(currentLevel+1).toInt()].seconds - TournamentManager.levels[currentLevel.toInt()].seconds) else 0
        val secondsLeftInLevel =  TournamentManager.nextLevelStart - now

        // Progress animates only on a tick where the level has not changed since the last call, so
        // a level change snaps the bar instead of animating backwards.
        levelTimeBar?.setTime(secondsLeftInLevel, secondsInCurLevel.toLong(), updateProgress && lastLevelIndex == currentLevel.toInt())

        if (TournamentManager.isReentryOrLateRegOpen) {
            gameInfoText?.text = TournamentManager.lateRegCountdown
        }

        if (TournamentManager.isMultiDay) {
            val currentDay = TournamentManager.multidayIndex + 1
            // Day 1 counts from the tournament start and later days from previousDayTwoStart. Both
            // add dayOneStopSeconds to get the end of the current day.
            val startDay = if (currentDay == 1) TournamentManager.startTime else TournamentManager.previousDayTwoStart
            val endDay = startDay + TournamentManager.dayOneStopSeconds
            val untilTime = endDay - now
            if (untilTime > 0) {
                dayEndsText?.visibility = View.VISIBLE
                dayTimeText?.visibility = View.VISIBLE
                dayEndsText?.text = LobbyTranslations.translate("TXTMOB_Day_N0_ends", currentDay.toString())
                dayTimeText?.text = TimeFormatUtils.formatDuration(untilTime, untilTime < 3600)
            }
            else {
                // Once the day has ended, this also runs refreshViews, which is throttled and may
                // return early, before hiding the day texts.
                refreshViews()
                dayEndsText?.visibility = View.GONE
                dayTimeText?.visibility = View.GONE
            }
        }

        // Repeats the place update from refreshViews on every tick, so the place text follows
        // player info without waiting for the throttle.
        if (TournamentManager.isStarted && TournamentManager.isUserRegistered) {
            if (TournamentManager.isPlayerInfoReady) {
                val playerPlace = TournamentManager.playerInfo?.place ?: 0L
                playerPlaceText?.text = String.format("%d / %d", playerPlace, TournamentManager.currPlayers)
            }
        }

        statusMessageText?.text = if (TournamentManager.isOnBreak) TournamentManager.breakCountdown
            else TimeFormatUtils.formatDuration(300, true)

        // Stored last so the next tick can compare against the level this tick drew.
        lastLevelIndex = currentLevel.toInt()
    }

    /**
     * Binds every view reference before anything else in the fragment reads them, then styles the
     * view and creates the delegate. Creating the delegate last means no callback can run against
     * unbound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        liveView = view.findViewById(R.id.liveView)
        lobbyView = view.findViewById(R.id.lobbyView)
        entriesText = view.findViewById(R.id.entriesText)
        playerPlaceText = view.findViewById(R.id.playerPlaceText)
        lateRegistrationView = view.findViewById(R.id.lateRegistrationView)
        rebuyView = view.findViewById(R.id.rebuyView)
        rebuyCountView = view.findViewById(R.id.rebuyCountView)
        addOnCountView = view.findViewById(R.id.addOnCountView)
        rebuyCountText = view.findViewById(R.id.rebuyCountText)
        rebuyCountLabel = view.findViewById(R.id.rebuyCountLabel)
        totalPlayersText = view.findViewById(R.id.totalPlayersText)
        bountyContainer = view.findViewById(R.id.bountyContainer)
        bountyValueText = view.findViewById(R.id.bountyValueText)
        averageStackLabel = view.findViewById(R.id.averageStackLabel)
        averageStackText = view.findViewById(R.id.averageStackText)
        anteLabel = view.findViewById(R.id.anteLabel)
        anteText = view.findViewById(R.id.anteText)
        levelTimeBar = view.findViewById(R.id.levelTimeBar)
        smallBlindText = view.findViewById(R.id.smallBlindText)
        chipsInPlayText = view.findViewById(R.id.chipsInPlayText)
        averageChipsText = view.findViewById(R.id.averageChipsText)
        levelLabel = view.findViewById(R.id.levelLabel)
        rebuyContainer = view.findViewById(R.id.rebuyContainer)
        gameInfoText = view.findViewById(R.id.gameInfoText)
        dayEndsText = view.findViewById(R.id.dayEndsText)
        dayTimeText = view.findViewById(R.id.dayTimeText)
        prizePoolText = view.findViewById(R.id.prizePoolText)
        entrantsText = view.findViewById(R.id.entrantsText)
        bountyView = view.findViewById(R.id.bountyView)
        bountyAmountText = view.findViewById(R.id.bountyAmountText)
        statusText = view.findViewById(R.id.statusText)
        lateRegView = view.findViewById(R.id.lateRegView)
        lateRegLabel = view.findViewById(R.id.lateRegLabel)
        levelLayout = view.findViewById(R.id.levelLayout)
        reEntriesContainer = view.findViewById(R.id.reEntriesContainer)
        reEntriesText = view.findViewById(R.id.reEntriesText)
        addOnLayout = view.findViewById(R.id.addOnLayout)
        addOnText = view.findViewById(R.id.addOnText)
        breakContainer = view.findViewById(R.id.breakContainer)
        breakTimeText = view.findViewById(R.id.breakTimeText)
        nextBlindsText = view.findViewById(R.id.nextBlindsText)
        statusMessageText = view.findViewById(R.id.statusMessageText)

        val nextLabel = view.findViewById<TextView>(R.id.nextLevelLabel)
        // This label is translated once here and not touched by either update path.
        nextLabel?.text = LobbyTranslations.translateCached("TXTCLI_Next_levelX", true)

        val styleManager = StyleManager2.getInstance()
        val styleKey = if (DisplayUtils.isLandscape) "poker-tournament-inplay-style" else "poker-tournament-inplay-style-land"
        val styleRoot = MfJson.asObject(styleManager.getStyle(styleKey))
        // The style object from StyleManager2 is applied over the inflated layout after the views
        // are bound.
        StyleBinder.applyStyleObject(view, styleRoot)

        val levelSsb = view.findViewById<LinearLayout>(R.id.levelContainer)
        // Animates children that appear or disappear inside the level container as visibility
        // flips on each tick.
        levelSsb?.layoutTransition = LayoutTransition()

        createProviderDelegate()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MfTournamentInPlayFragment {
            val fragment = MfTournamentInPlayFragment()
            val args = Bundle()
            args.putString("ARG_TOURNAMENT_DESC", TournamentManager.tournamentKey)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * All view references below are set in onViewCreated, cleared in clearViews, and null-checked
     * on every use. A view missing from the chosen layout stays null and is skipped.
     */
    private var entriesText: TextView? = null
    private var playerPlaceText: TextView? = null
    private var liveView: View? = null
    private var lobbyView: View? = null
    private var lateRegistrationView: TextView? = null
    private var rebuyView: TextView? = null
    private var rebuyCountView: TextView? = null
    private var addOnCountView: TextView? = null
    private var rebuyCountText: TextView? = null
    private var rebuyCountLabel: TextView? = null
    private var totalPlayersText: TextView? = null
    private var bountyContainer: View? = null
    private var bountyValueText: TextView? = null
    private var averageStackLabel: TextView? = null
    private var averageStackText: TextView? = null
    private var anteLabel: TextView? = null
    private var anteText: TextView? = null
    private var levelTimeBar: CircularTimeBar? = null
    private var smallBlindText: TextView? = null
    private var chipsInPlayText: TextView? = null
    private var averageChipsText: TextView? = null
    private var levelLabel: TextView? = null
    private var rebuyContainer: ViewGroup? = null
    private var gameInfoText: TextView? = null
    private var dayEndsText: TextView? = null
    private var dayTimeText: TextView? = null
    private var prizePoolText: TextView? = null
    private var entrantsText: TextView? = null
    private var bountyView: View? = null
    private var bountyAmountText: TextView? = null
    private var statusText: TextView? = null
    private var lateRegView: TextView? = null
    private var lateRegLabel: TextView? = null
    private var levelLayout: ConstraintLayout? = null
    private var reEntriesContainer: ViewGroup? = null
    private var reEntriesText: TextView? = null
    private var addOnLayout: LinearLayout? = null
    private var addOnText: TextView? = null
    private var breakContainer: ViewGroup? = null
    private var breakTimeText: TextView? = null
    private var nextBlindsText: TextView? = null
    private var statusMessageText: TextView? = null
}
