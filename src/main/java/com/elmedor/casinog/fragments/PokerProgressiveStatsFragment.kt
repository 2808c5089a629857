/*
 * Shows progressive poker stats (hall of fame, featured knockouts, featured finishers and personal
 * bests) as translated text built from the lobby manager's progressive provider. onCreate captures
 * the provider and onCreateView inflates the binding. onViewCreated then finds the text views,
 * builds a delegate whose two update callbacks re-run updateStats, loads a light-mode background,
 * renders once and subscribes to theme changes. Each render rebuilds every text from the
 * provider's current data, so callbacks can fire any number of times. onDestroyView destroys the
 * delegate, drops every view reference and unsubscribes, so a later updateStats call writes
 * nothing.
 */
package com.elmedor.casinog.fragments

import com.elmedor.LicenseProfile
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.annotations.SerializedName
import com.elmedor.DisplayUtils
import com.elmedor.ResourceUtils
import com.elmedor.LobbyTranslations
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerProgressiveStatsBinding
import com.elmedor.ThemeChangeListener
import com.elmedor.TimeFormatUtils
import com.elmedor.R
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.ProgressivePlusProvider

/**
 * Retrieves and displays poker progressive stats.
 */
class PokerProgressiveStatsFragment : Fragment(), ThemeChangeListener {
  /**
   * Parsed once per fragment instance when it is constructed, before onCreate runs, from the lobby
   * service's progressive-plus JSON.
   */
  private val assetsInfo = MfJson.fromJsonElement(
      MfLobbyService.getInstance().pokerProgressivePlus,
      AssetsInfo::class.java
  )
  private var pokerDelegate: MfPokerDelegate? = null
  private var promoView: View? = null
  private var hallOfFameView: TextView? = null
  private var featuredKosView: TextView? = null
  private var featuredFinishersView: TextView? = null
  private var personalBestsView: TextView? = null

  private var progressiveProvider: ProgressivePlusProvider? = null
  private var binding: PokerProgressiveStatsBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Captured once; if the manager has no provider, updateStats returns at once and the texts
    // keep their layout defaults.
    progressiveProvider = PokerLobbyManager.instance.progressiveProvider
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View? {
    binding = PokerProgressiveStatsBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    pokerDelegate?.destroy()
    pokerDelegate = null
    binding = null
    promoView = null
    hallOfFameView = null
    featuredKosView = null
    featuredFinishersView = null
    personalBestsView = null
    StyleManager2.getInstance().removeListener(this)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    promoView = view.findViewById(R.id.pppPromoContainer)
    hallOfFameView = view.findViewById(R.id.hallOfFameText)
    featuredKosView = view.findViewById(R.id.featuredKosText)
    featuredFinishersView = view.findViewById(R.id.featuredFinishersText)
    personalBestsView = view.findViewById(R.id.personalBestsText)
    // Both the featured-data and the entries callbacks redraw everything; the request id is not
    // used.
    pokerDelegate = object : MfPokerDelegate() {
      override fun onProgressivePlusFeaturedUpdated() {
        updateStats()
      }

      override fun onProgressivePlusEntriesUpdated(requestId: Long) {
        updateStats()
      }
    }
    // In dark mode no image is loaded, so the layout's own background stays.
    if (!DisplayUtils.isDarkMode) {
      binding?.backgroundImage?.let {
        ResourceUtils.loadIcon(
            it,
            assetsInfo.bgPath + assetsInfo.bgLand
        )
      }
    }
    // The same gate also decides whether the hall of fame is filled and which finisher text key is
    // used.
    if (MfFeatureGate.isEnabled("withPPPKickOffPromoImages")) {
      promoView?.visibility = View.VISIBLE
    } else {
      promoView?.visibility = View.GONE
    }
    updateStats()
    StyleManager2.getInstance().addListener(this)
    // Called directly so the current style is applied now rather than only after the next theme
    // change.
    onThemeChanged()
  }

  override fun onThemeChanged() {
    view?.let {
      StyleBinder.applyStyleObject(
          it,
          MfJson.asObject(StyleManager2.getInstance().getStyle("@grand-tour-stats-style")),
      )
    }
  }

  /**
   * Builds each text by formatting entries, joining them with blank lines and trimming. A null
   * featured or personal-bests object leaves the matching views unchanged, while an empty list
   * shows the TXTCLI_EMPTY translation.
   */
  private fun updateStats() {
    val currentProvider = progressiveProvider ?: return
    // A null info counts as real money.
    val mode = currentProvider.info?.isPlayMoney ?: false

    val precision: Int
    val currency: Currency
    // Play money gives precision 0 with Currency.PLAY; otherwise precision 2 with the currency
    // looked up from the info's code.
    if (mode) {
      precision = 0
      currency = Currency.PLAY
    } else {
      precision = 2
      currency = Currency.fromCode(currentProvider.info?.currency)
    }
    currentProvider.featured?.let {
      // With the gate off, the hall-of-fame view is never written and keeps whatever text it had.
      if (MfFeatureGate.isEnabled("withPPPKickOffPromoImages")) {
        val entries = it.koHallOfFame
        hallOfFameView?.text = if (entries.isNullOrEmpty()) {
          LobbyTranslations.translate("TXTCLI_EMPTY")
        } else {
          // Each entry adds its text plus two newlines and trim drops the trailing pair, so
          // entries A and B become "A\n\nB".
          val sb = StringBuffer()
          for (entry in entries) {
            val winStr =
                MoneyFormatter.formatPlain(entry.winAmount.toLong(), currency, precision, 1, LicenseProfile.partner, false)
            // The knockout time is passed as a Long and formatted as a date that includes the
            // year.
            val winTime = TimeFormatUtils.formatDateWithYear(entry.koTime_t.toLong())
            val ko = LobbyTranslations.translate("TXTMOB_N0_won_N1_on_N2", entry.userId,
                winStr, winTime)
            sb.append(ko)
            sb.append("\n\n")
          }
          sb.toString().trim()
        }
      }
      val featuredKos = it.featuredKOs
      featuredKosView?.text = if (featuredKos.isNullOrEmpty()) {
        LobbyTranslations.translate("TXTCLI_EMPTY")
      } else {
        val sb = StringBuffer()
        for (entry in featuredKos) {
          val winStr =
              MoneyFormatter.formatPlain(entry.winAmount.toLong(), currency, precision, 1, LicenseProfile.partner, false)
          val ko = LobbyTranslations.translate("TXTCLI_N0_won_N1", entry.userId, winStr)
          sb.append(ko)
          sb.append("\n\n")
        }
        sb.toString().trim()
      }
      val featuredFinishers = it.featuredFinishers
      featuredFinishersView?.text = if (featuredFinishers.isNullOrEmpty()) {
        LobbyTranslations.translate("TXTCLI_EMPTY")
      } else {
        val sb = StringBuffer()
        // The finisher line wording depends on the same gate as the promo images.
        val textId: String =
            if (MfFeatureGate.isEnabled("withPPPKickOffPromoImages")) {
              "TXTMOB_N0_finished_the_match_with_a_v_ELL"
            } else {
              "TXTCLI_N0_finished_the_race_with_a_va_ELL"
            }
        for (entry in featuredFinishers) {
          // Both finisher amounts use precision 2 in either mode, unlike the knockout amounts,
          // which use the mode's precision.
          val totalPrice =
              MoneyFormatter.formatPlain(entry.totalKOAmount.toLong(), currency, 2, 1, LicenseProfile.partner, false)
          val cashoutPrice =
              MoneyFormatter.formatPlain(entry.cashoutAmount.toLong(), currency, 2, 1, LicenseProfile.partner, false)
          // The arguments go in the order user, cashout amount, total knockout amount.
          val ko = LobbyTranslations.translate(textId, entry.userId, cashoutPrice, totalPrice)
          sb.append(ko)
          sb.append("\n\n")
        }
        sb.toString().trim()
      }
    }
    // Personal bests are already strings and are appended unchanged.
    currentProvider.personalBests?.let {
      personalBestsView?.text = if (it.isEmpty()) {
        LobbyTranslations.translate("TXTCLI_EMPTY")
      } else {
        val sb = StringBuffer()
        for (line in it) {
          sb.append(line)
          sb.append("\n\n")
        }
        sb.toString().trim()
      }
    }
  }

  /**
   * Images customisation objects, retrieved from mf.
   */
  class AssetsInfo(
      @SerializedName("bg_path") val bgPath: String?,
      @SerializedName("bg_land") val bgLand: String?,
  )
}
