package com.elmedor.casinog.fragments

import com.elmedor.LicenseProfile
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.elmedor.AnalyticsTracker
import com.elmedor.SessionTracker
import com.elmedor.GameTableBinding
import com.elmedor.PlayerListDelegate
import com.elmedor.PokerTypeNames
import com.elmedor.TableManager
import com.elmedor.EventListener
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mppoker.GameManager
import com.elmedor.mppoker.GameViewManager
import com.elmedor.mppoker.PKRTournVariants
import com.elmedor.mpbba.api.FragmentDelegate
import java.util.Locale

class MfPokerGameTableFragment : BaseFragment(), MfGameTable {
	// State
	override var tableTag: String? = null
	/**
	 * 0 marks "no game": attach, detach, close and the back redirect skip or ignore it.
	 */
	private var gameId: Long = INVALID_GAME_ID
	private var tournamentDelegate: PlayerListDelegate? = null
	private var screenReportPending = false
	private var binding: GameTableBinding? = null
	private var gameAttached = false
	private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

	companion object {
		// Constants
		const val GAME_ID = "GAME_ID"
		const val TABLE_TAG = "TABLE_TAG"
		private const val INVALID_GAME_ID = 0L
		private const val SCREEN_REPORT_READY_POLL_DELAY_MS = 500L

		fun init(gameId: Long, tableTag: String): MfPokerGameTableFragment {
			return MfPokerGameTableFragment().apply {
				arguments = (arguments ?: Bundle()).apply {
					putLong(GAME_ID, gameId)
					putString(TABLE_TAG, tableTag)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.apply {
			// getLong returns 0 when the key is missing, which equals INVALID_GAME_ID, so a
			// fragment not built through init never attaches to a game.
			gameId = getLong(GAME_ID)
			tableTag = getString(TABLE_TAG)
		}
		// The screen is reported only on a fresh creation, not when the fragment is restored from
		// saved state.
		screenReportPending = savedInstanceState == null
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return GameTableBinding.inflate(inflater, container, false).also { binding = it }.root
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		// Attaching waits for the first pre-draw so rootLayout has been laid out. The listener
		// removes itself, so it runs once per resume.
		if (!gameAttached) {
			val rootLayout = binding?.rootLayout
			if (rootLayout != null) {
				val observer = object : ViewTreeObserver.OnPreDrawListener {
					override fun onPreDraw(): Boolean {
						rootLayout.viewTreeObserver.removeOnPreDrawListener(this)
						preDrawListener = null
						attachGameToView()
						return true
					}
				}
				preDrawListener = observer
				rootLayout.viewTreeObserver.addOnPreDrawListener(observer)
			}
		}

		reportScreenWhenReady()
	}

	/**
	 * The game is only attached once the fragment is at least STARTED, because onStop detaches it.
	 * attachGameToView ignores repeat calls.
	 */
	override fun onRootFragmentResumed() {
		if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			attachGameToView()
		}
	}

	override fun onStop() {
		if (INVALID_GAME_ID != gameId) {
			GameViewManager.detachGame(gameId)
		}
		// Clearing the flag lets the next onResume attach again.
		gameAttached = false
		super.onStop()
	}

	override fun onPause() {
		// A pre-draw listener still pending here is dropped so it cannot attach the game after the
		// fragment has left the foreground.
		val listener = preDrawListener
		if (listener != null) {
			binding?.rootLayout?.viewTreeObserver?.removeOnPreDrawListener(listener)
		}
		preDrawListener = null
		super.onPause()
	}

	override fun onDestroy() {
		tournamentDelegate?.destroy()
		tournamentDelegate = null
		super.onDestroy()
	}

	override fun onBackPressed(): Boolean {
		// If attached to a game - redirect backButton press, otherwise - do a default behavior
		return GameViewManager.onBackPressed(gameId) || super<FragmentDelegate>.onBackPressed()
	}

	override fun setNavColor(view: View, activity: FragmentActivity) {}

	override fun tableVisibilityChanged(visible: Boolean) {}

	//
	// FragmentDelegate
	//

	override fun gaiScreenName(): String {
		val sb = StringBuffer()
		val game = GameManager.getGameItem(gameId)
		// Only this prefix is lowercased. Amounts and mobileName are appended as they are, apart
		// from the variant suffix.
		val gamePrefix = String.format("%s-%s", PokerTypeNames.getGameItemCategory(game), game.gameTypeName)
		val screenName = String.format(
			"sn.game-pkr-%s-%s",
			if (game.isPlayMoney) "play" else game.currency,
			gamePrefix
		).lowercase(Locale.ROOT)
		val currency = Currency.fromCode(game.currency)
		if (PokerTypeNames.isCashType(game.type)) {
			sb.append("$screenName-${MoneyFormatter.formatPlain(game.loBet, currency, 2, 0, LicenseProfile.partner, false)}/" +
					"${MoneyFormatter.formatPlain(game.hiBet, currency, 2, 0, LicenseProfile.partner, false)}")
		} else {
			sb.append("$screenName-${MoneyFormatter.formatPlain(game.minBuyIn, currency, 2, 0, LicenseProfile.partner, false)}")
			if (StringUtils.isNonEmptyString(game.mobileName)) {
				sb.append("@")
				sb.append(game.mobileName)
			}
			val variantsList = arrayListOf<String>()
			game.tournVariantFlags.also { variantFlags ->
				if (PKRTournVariants.PKRTV_SitAndGo.swigValue().toLong() and variantFlags != 0L) {// SNG
					variantsList.add("SNG")
				}
				if (PKRTournVariants.PKRTV_SpinAndGo.swigValue().toLong() and variantFlags != 0L) {// SAG
					variantsList.add("SAG")
				}
				if (PKRTournVariants.PKRTV_SpinAndGoMax.swigValue().toLong() and variantFlags != 0L) {// SAG-MAX
					variantsList.add("SAG-MAX")
				}
				if (PKRTournVariants.PKRTV_Satellite.swigValue().toLong() and variantFlags != 0L) {// SAT
					variantsList.add("SAT")
				}
				if (PKRTournVariants.PKRTV_Rebuy.swigValue().toLong() and variantFlags != 0L) {// Rebuy
					variantsList.add("REBUY")
				}
				if (PKRTournVariants.PKRTV_Knockout.swigValue().toLong() and variantFlags != 0L) {// Knockout
					variantsList.add("KO")
				}
				if (PKRTournVariants.PKRTV_Zoom.swigValue().toLong() and variantFlags != 0L) {// Zoom
					variantsList.add("ZOOM")
				}
				if (PKRTournVariants.PKRTV_Time.swigValue().toLong() and variantFlags != 0L) {
					variantsList.add("TIME")
				}
				if (PKRTournVariants.PKRTV_Phase.swigValue().toLong() and variantFlags != 0L) {// Phase
					variantsList.add("PHASE")
				}
			}
			// With no matching flags the prefix is still written, giving a lone "-". SitAndGo plus
			// Knockout gives "-SNG_KO", which is lowercased to "-sng_ko".
			val tournRegInfo = variantsList.joinToString("_", "-")
			sb.append(tournRegInfo.lowercase(Locale.ROOT))
		}
		return sb.toString()
	}

	override fun createRamServiceModelDelegate(): EventListener? = null

	private fun reportScreenWhenReady() {
		// Polling stops while the fragment is not resumed, and onResume starts it again. The flag
		// is cleared before tracking, so the screen is reported once.
		if (!screenReportPending || !isResumed) {
			return
		}
		if (GameManager.isGameItemReady(gameId)) {
			screenReportPending = false
			SessionTracker.trackScreen(gaiScreenName())
			AnalyticsTracker.trackScreenView(
					buildTrackingKey(),
					AnalyticsTracker.buildPokerCashGameContext(gameId.toInt()),
			)
			return
		}

		// Game item not ready yet: poll again later
		App.sHandler.postDelayed({
			reportScreenWhenReady()
		}, SCREEN_REPORT_READY_POLL_DELAY_MS)
	}

	private fun buildTrackingKey(): String {
		val game = GameManager.getGameItem(gameId)
		val gamePrefix = String.format("%s-%s", PokerTypeNames.getGameItemCategory(game), PokerTypeNames.getGameTypeName(game.gameType))
		val currencyLabel = if (game.isPlayMoney) {
			"pff-play"
		} else {
			"rm-${game.currency}"
		}
		// Amounts are divided by 100 and printed as doubles. For example, loBet 50 and hiBet 100
		// give "0.5/1.0", and minBuyIn 250 gives "2.5".
		val stakeOrBuyIn = if (PokerTypeNames.isCashType(game.type)) {
			"%s/%s".format(game.loBet / 100.0, game.hiBet / 100.0)
		} else {
			(game.minBuyIn / 100.0).toString()
		}
		return String.format(
				"sn.game-pkr-%s-%s-%s",
				currencyLabel,
				stakeOrBuyIn,
				gamePrefix,
		).lowercase(Locale.ROOT)
	}

	private fun attachGameToView() {
		val rootLayout = binding?.rootLayout
		// This does nothing when there is no view, when the game is already attached, or when
		// there is no valid game.
		if (rootLayout == null || gameAttached || INVALID_GAME_ID == gameId) {
			return
		}
		GameViewManager.attachGame(gameId, rootLayout)
		gameAttached = true
	}

	fun initTournamentDelegate(tournDesc: String) {
		// Only the first tournDesc takes effect. Later calls are ignored until onDestroy clears
		// the delegate.
		if (tournamentDelegate == null) {
			tournamentDelegate = object : PlayerListDelegate(tournDesc) {
				override fun onInfoUpdated() {
					TableManager.notifyTableTournInfoUpdated()
				}
			}
		}
	}

	override fun tableCloseGame(silent: Boolean) {
		// Without a valid game, nothing is tracked and nothing is closed.
		if (gameId != INVALID_GAME_ID) {
			SessionTracker.trackScreen("sn.prompt.leave-table-prompt")
			GameManager.closeGame(gameId, silent)
		}
	}

	override fun tableBackPressed(): Boolean = onBackPressed()
}
