/*
 * Binds one poker lobby tile (a GameItem) to a recycler row and formats the text and badges drawn
 * on it. bind() stores the item and a weak click listener and decides whether the signed-in user
 * is barred from the game. bindItem() then loads the image, badge icon and ticket marker, and
 * starts a background build of the badge strip whose result is applied on the main thread.
 * Subclasses supply populateBadges, bindTournament and refreshTimer. The countdown tick is
 * registered only while the row is both attached and visible. The companion object builds styled
 * status, game-type, prize and award labels from the tile style JSON.
 */
package com.elmedor

import androidx.core.graphics.ColorUtils
import android.text.style.CharacterStyle
import kotlinx.coroutines.Dispatchers
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LobbyEvent
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRGameItemType.PKRIT_ProgressivePlus
import com.elmedor.mppoker.PKRGameItemType.PKRIT_RingGame
import com.elmedor.mppoker.PKRGameItemType.PKRIT_SpinAndGo
import com.elmedor.mppoker.PKRGameItemType.PKRIT_Table
import com.elmedor.mppoker.PKRPotStructure
import com.elmedor.mppoker.PKRPrizeUnit
import com.elmedor.mppoker.PKRTournStatus
import com.elmedor.mppoker.PKRTournStatus.PKRTS_Cancelled
import com.elmedor.mppoker.PKRTournStatus.PKRTS_Closed
import com.elmedor.mppoker.PKRTournStatus.PKRTS_Published
import com.elmedor.mppoker.PKRTournStatus.PKRTS_RegistrationPaused
import com.elmedor.mppoker.PKRTournStatus.PKRTS_SeatsAvail
import com.elmedor.mppoker.PKRTournStatus.PKRTS_Started
import com.elmedor.mppoker.PKRTournVariants
import com.elmedor.mppoker.PKRTournVariants.PKRTV_WinTheButton
import com.elmedor.mppoker.VectorTournAward
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Translation
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base holder for lobby tiles; sectionKey selects the club badge behaviour and configKey names the
 * style whose JSON drives the image, badges and labels.
 */
abstract class GameItemViewHolder(
   view: View,
   private val sectionKey: String,
   private val configKey: String
) : ImageViewHolder(view), CountdownTickListener {

   /**
    * Scope of the running badge build; null means no build is in flight, which is what
    * startLoadIfNeeded checks before starting one.
    */
   private var loadJob: CoroutineScope? = null
   private val titleView = view.findViewById<TextView>(R.id.text_title)
   private val badgeView = view.findViewById<ImageView>(R.id.lobby_badge)
   private val ticketsView = view.findViewById<View>(R.id.lobby_ticket)
   /**
    * resumed tracks attach state and visible tracks on-screen state; both must be true for the
    * countdown tick to be registered.
    */
   private var resumed = false
   private var visible = false
   /**
    * Result of the verification check made in bind(); it gates clicks, picks the badge icon and
    * dims the tile.
    */
   private var restricted = false
   private var gameItem: GameItem? = null
   /**
    * Held weakly so the holder does not keep the listener alive; once it is collected,
    * non-restricted clicks do nothing.
    */
   private var listener: WeakReference<OnItemClickListener>? = null
   // getTileJson() is declared too, so the getter takes another JVM name.
   @get:JvmName("tileJsonValue")
   protected val tileJson = MfJson.asObject(StyleManager2.getInstance().getStyle(configKey)).takeIf {

      it != null
   }

   /**
    * Style is applied once at construction, so every later bind reuses the same styled views.
    */
   init {
      tileJson?.let { StyleBinder.applyStyleObject(view, it) }
   }

   /**
    * Must be called before any other binding step, since the badge build and click handler read
    * gameItem and restricted as set here.
    */
   open fun bind(item: GameItem, clickListener: OnItemClickListener) {
      gameItem = item
      listener = WeakReference(clickListener)
      // Restriction applies only with the feature flag on and a logged-in user. With days left
      // above zero the item is checked. With zero or fewer days (or no user info, read as 0) it is
      // checked only if a reminder is to be shown; otherwise nothing is restricted.
      restricted = if (FeatureFlag.NON_VERIFIED_USER_EXPERIENCE.on() && MfRAMService.getInstance().isLoggedIn) {
         if ((MfRAMService.getInstance().userInfo?.regAccValNumDaysLeft ?: 0L) <= 0L) {
            if (MfRAMService.getInstance().userInfo?.regAccValShowReminder == true) {
               isRestrictedItem(item)
            } else {
               false
            }
         } else {
            isRestrictedItem(item)
         }
      } else {
         false
      }

      // Without tile JSON nothing is bound, but the click handler below is still installed.
      tileJson?.let { bindItem(item, it) }
      // Replaced on every bind so the handler always refers to the item currently shown.
      itemView.setOnClickListener { onVerifyClick(item, it, this) }
   }

   protected fun getTileJson(): JsonObject? {
      return tileJson
   }

   protected fun isRestricted(): Boolean {
      return restricted
   }

   /**
    * A restricted tile never reaches the listener; it shows a verification dialog with the
    * player's remaining days instead.
    */
   private fun onVerifyClick(item: GameItem, view: View, owner: GameItemViewHolder) {
      //block opening the game
      if (restricted) {
         val numDaysLeft = MfRAMService.getInstance().playerRegAccValNumDaysLeft
         InfoDialogs.showDialog(
            LobbyTranslations.translate("TXTMOB_Your_XXAccountBrandXX_Account__ELL_1") + "<br><br>" +
                  "<b>" + LobbyTranslations.translate("TXTMOB_Days_left_to_verifyX") + "</b>" + "<br>" +
                  "<h2>" + numDaysLeft + "</h2>",
            "@fr-not-verify-player-game-alert-dialog-style",
            null,
            "sn.verify-account-info"
         )
      } else {
         listener?.get()?.onItemClick(item)
      }
   }

   /**
    * Returns true when the item must be blocked for an unverified user. Play-money items are never
    * blocked. With the enabled-property flag on, only the item's enabled field counts. Otherwise
    * the per-type config decides, and a type or game type missing from it is blocked.
    */
   private fun isRestrictedItem(item: GameItem): Boolean {
      if (item.isPlayMoney) {
         return false
      }

      if (FeatureFlag.WITH_GAME_ENABLED_PROPERTY.on()) {
         return !item.enabled
      }

      val cfg = MfJson.asObject(
         MfLobbyServiceExt.getConfigValue(
            "cfg",
            "bannedGamesPerTypeForNonVerifiedUsers"
         )
      )
      // Config is keyed first by item type, then optionally by game type under "gameTypes"; e.g.
      // with a "gameTypes" map lacking this game type the result is true (blocked).
      if (cfg.has(item.type.toString())) {
         val itemCfg = MfJson.asObject(cfg.get(item.type.toString()))
         return if (!itemCfg.has("gameTypes")) {
            matchesRestriction(item, itemCfg)
         } else {
            val gameTypesCfg = MfJson.asObject(itemCfg.get("gameTypes"))
            if (gameTypesCfg.has(item.gameType.toString())) {
               val gameTypeCfg = MfJson.asObject(gameTypesCfg.get(item.gameType.toString()))
               matchesRestriction(item, gameTypeCfg)
            } else {
               true
            }
         }
      } else {
         return true
      }
   }

   /**
    * Despite its name, returns true when the item falls outside what the config allows, so true
    * means restricted. Checks run in order (currency, seats, buy-in, blinds) and the first failing
    * one returns true.
    */
   private fun matchesRestriction(item: GameItem, itemCfg: JsonObject): Boolean {


      // Currency is tested by substring search in the element's JSON text, so a config value
      // listing several codes admits any of them.
      if (itemCfg.has("currency") && !itemCfg.get("currency").toString()
            .contains(item.getCurrency())
      ) {
         return true
      }

      // Allowed seat counts; non-integer entries read as -1. E.g. [6, 9] admits a 6-max table and
      // blocks a 2-seat one.
      if (itemCfg.has("maxPerTable")) {
         val tableMaxCfg = MfJson.asArray(MfJson.getArrayByPath(itemCfg, "maxPerTable"))
         val isDefinedMaxPerTable = tableMaxCfg.any { element ->
            val tableMax = MfJson.asInt(element, -1)
            tableMax == item.maxPerTable.toInt()
         }
         if (!isDefinedMaxPerTable) {
            return true
         }
      }

      // Only the first and last array entries are bounds, inclusive. E.g. [100, 500] with maxBuyIn
      // 200 and rake 20 gives 220, inside, so checking continues. An empty array yields MAX/MIN
      // bounds, blocking every buy-in.
      if (itemCfg.has("buyInRange")) {
         val buyInRangeCfg = MfJson.asArray(MfJson.getArrayByPath(itemCfg, "buyInRange"))
         val buyInFrom = MfJson.asLong(buyInRangeCfg.firstOrNull(), Long.MAX_VALUE)
         val buyInTo = MfJson.asLong(buyInRangeCfg.lastOrNull(), Long.MIN_VALUE)
         val buyIn = item.maxBuyIn + item.rake
         if (buyInFrom > buyIn || buyIn > buyInTo) {
            return true
         }
      }

      if (itemCfg.has("blinds")) {
         // An item without blinds is treated as allowed as soon as a blinds rule exists, skipping
         // the remaining check.
         val itemBlinds: List<Long> = item.blinds?.toList() ?: return false
         val blinds = MfJson.asArray(MfJson.getArrayByPath(itemCfg, "blinds"))

         // In range mode the config holds [from, to] blind pairs and each end of the item's blinds
         // is compared position-wise. E.g. [[1,2],[5,10]] with item [2,4]: 1>2, 2>4, 5<2 and 10<4
         // are all false, so it is allowed.
         if (MfJson.getBooleanOr(itemCfg, "range", false)) {
            val fromBlinds =
               MfJson.asArray(MfJson.getArray(blinds.firstOrNull()))
            val toBlinds =
               MfJson.asArray(MfJson.getArray(blinds.lastOrNull()))

            return (fromBlinds.firstOrNull()?.asLong ?: Long.MAX_VALUE) > (itemBlinds.firstOrNull() ?: Long.MIN_VALUE) ||
                  (fromBlinds.lastOrNull()?.asLong ?: Long.MAX_VALUE) > (itemBlinds.lastOrNull() ?: Long.MIN_VALUE) ||
                  (toBlinds.firstOrNull()?.asLong ?: Long.MIN_VALUE) < (itemBlinds.firstOrNull() ?: Long.MAX_VALUE) ||
                  (toBlinds.lastOrNull()?.asLong ?: Long.MIN_VALUE) < (itemBlinds.lastOrNull() ?: Long.MAX_VALUE)
         } else {
            // Without range mode the item's first and last blinds must equal the first and last of
            // at least one listed pair.
            val hasMatch = blinds.any {
               val range =
                  MfJson.asArray(MfJson.getArray(it))
               (range.firstOrNull()?.asLong ?: Long.MAX_VALUE) == (itemBlinds.firstOrNull() ?: Long.MIN_VALUE) &&
                     (range.lastOrNull()?.asLong ?: Long.MAX_VALUE) == (itemBlinds.lastOrNull() ?: Long.MIN_VALUE)
            }
            if (!hasMatch) {
               return true
            }
         }
      }

      return false
   }

   /**
    * Order matters for subclasses overriding this: badge icon and dimming depend on restricted,
    * already set by bind(), and the badge build runs asynchronously after the synchronous parts.
    */
   open fun bindItem(item: GameItem, tileCfg: JsonObject) {
      loadImage(tileCfg)
      updateBadgeIcon(item)
      updateTicketVisibility(item)
      updateViewFromBackground(false, false)
      bindTournament(item)
   }

   private fun updateBadgeIcon(item: GameItem) {
      // Not-open means published but registration closed; paused comes from a pool block penalty
      // on the item's buy-in type.
      val notOpen = item.getTournStatus() == PKRTS_Published && !item.isRegistrationOpen
      val paused = PokerLobbyManager.hasPoolBlockPenalty(item.buyInType)
      val v = badgeView
      if (v != null) {
         // A badge is shown for any of four conditions; badgeIconRes picks one icon by priority.
         if (notOpen || item.isPwdProtected || paused || restricted) {
            v.setImageResource(badgeIconRes(paused, notOpen, restricted))
            // The plain restricted lock is drawn without the circle background and with 25dp
            // padding; every other case uses the circle and no padding.
            if (restricted && !paused && !notOpen) {
               v.background = null
               val px = DisplayUtils.dpToPx(App.getContext(), 25f)
               v.setPadding(px, px, px, px)
            } else {
               v.setBackgroundResource(R.drawable.lobby_card_controls_circle_background)
               v.setPadding(0, 0, 0, 0)
            }
            v.visibility = View.VISIBLE
         } else {
            v.visibility = View.GONE
         }
      }
      // Re-applied here because the badge update may run after a previous alpha state was set.
      applyRestrictionAlpha()
   }

   private fun updateTicketVisibility(item: GameItem) {
      val relevant = PokerLobbyManager.getActiveTickets()
         .map { it.ticketName }
      // Shown when any of the item's ticket names matches an active ticket name.
      val hasTicket = item.ticketNames.intersect(relevant).isNotEmpty()
      ticketsView?.visibility = if (hasTicket) View.VISIBLE else View.GONE
   }

   /**
    * Each call cancels the previous scope, so only the latest build can reach bindTitle. A
    * cancelled scope makes withContext throw on return, so stale results are never applied and the
    * final lines, including clearing loadJob, run only for the build that completed.
    */
   private fun updateViewFromBackground(reset: Boolean, empty: Boolean) {
      loadJob?.cancel()
      val br = MainScope()
      loadJob = br
      br.launch {
         val state = withContext(Dispatchers.Default) {
            // Badge drawables and state are built off the main thread; only bindTitle and the
            // alpha update touch views.
            buildBadgesAsync(this, reset, empty)
         }
         bindTitle(state, reset, empty)
         applyRestrictionAlpha()
         // Cleared only on normal completion, so a cancelled older build cannot clear the
         // reference to a newer one.
         loadJob = null
      }
   }

   private fun updateTickRegistration() {
      if (resumed && visible) {
         CountdownTimer.register(this)
      } else {
         CountdownTimer.unregister(this)
      }
   }

   /**
    * With reset or empty set, the title is left untouched; startLoadIfNeeded passes both, so that
    * path only runs populateBadges.
    */
   protected open fun bindTitle(state: BadgeState, reset: Boolean, empty: Boolean) {
      if (reset || empty) {
         return
      }
      titleView?.text = state.primary ?: ""
   }

   protected fun loadImage(item: JsonObject) {
      val url = MfJson.getStringByPath(item, "img")
      // Placeholder shown while the image loads; the callback re-applies dimming once the image is
      // displayed, since display may replace the image's look.
      val ph = ResourceUtils.pickPrimaryIcon(0L)
      ResourceUtils.displayIcon(imageView, url, ph, { applyRestrictionAlpha() })
   }

   /**
    * Lets subclasses install their own scope, which the next updateViewFromBackground cancels and
    * startLoadIfNeeded treats as a running build.
    */
   protected fun setJob(br: CoroutineScope?) {
      loadJob = br
   }

   /**
    * Runs on a background dispatcher and checks br.isActive between steps, so a cancelled build
    * stops early with a partly filled state. The badges are added in this order: win-button,
    * variants, speed, ante, deep, club, cap, seats, re-entry, game type.
    */
   private fun buildBadgesAsync(br: CoroutineScope, reset: Boolean, empty: Boolean): BadgeState {
      val badges = BadgeState()
      if (!br.isActive) {
         return badges
      }
      val item = gameItem ?: return badges
      populateBadges(item, badges, reset, empty)
      // With reset or empty, only the subclass badges are filled and no layout is built.
      if (!br.isActive || reset || empty) {
         return badges
      }
      val layout = BadgeLayout()
      badges.primary = layout
      val tile = MfJson.getObjectByPath(tileJson, "tile")
      // Tokens of "badges-filter", split on "|", name badges to skip; they are compared against
      // lowercased badge names.
      val excluded =
         StringUtils.tokenize(MfJson.asStringOr(tileJson?.get("badges-filter"), ""), "|")
      layout.let {
         // stop once the loading scope has been cancelled
         if (!br.isActive) {
            return badges
         }
         addWinButtonBadge(tile, item.tournVariantFlags, it)
         if (!br.isActive) return badges
         addVariantBadges(tile, item.tournVariantFlags, excluded, it, item.progressiveKnockout > 0)
         if (!br.isActive) return badges
         addSpeedBadge(tile, item, excluded, it)
         if (!br.isActive) return badges
         addAnteBadge(tile, item.ante, item.type, it)
      }
      layout.let {
         if (!br.isActive) return badges
         addDeepBadge(tile, item.hiBet, item.maxBuyIn, item.potStructure, it)
         if (!br.isActive) return badges
         addClubBadge(tile, item.getClubId(), it)
         if (!br.isActive) return badges
         addCapBadge(tile, item.cap, it)
         if (!br.isActive) return badges
         addMaxSeatsBadge(tile, item.maxPerTable.toInt(), it)
         if (!br.isActive) return badges
         addReentryBadge(tile, item.numReentries, it)
         if (!br.isActive) return badges
         addGameTypeBadge(tile, item.gameTypeName, excluded, it)
      }
      return badges
   }

   protected abstract fun populateBadges(
      item: GameItem,
      badges: BadgeState,
      reset: Boolean,
      empty: Boolean
   )

   protected abstract fun bindTournament(item: GameItem)
   abstract fun refreshTimer(item: GameItem)

   /**
    * No lobby events are handled at this level.
    */
   override fun onLobbyEvent(code: Int, event: LobbyEvent, extra: Int) {}

   /**
    * Called by CountdownTimer only while registered, i.e. while attached and visible.
    */
   override fun onTick() {
      gameItem?.let { refreshTimer(it) }
   }

   override fun onViewAttached() {
      resumed = true
      updateTickRegistration()
   }

   override fun onViewDetached() {
      resumed = false
      updateTickRegistration()
   }

   override fun onRecycled() = Unit

   override fun onVisibilityChanged(isVisible: Boolean) {
      visible = isVisible
      updateTickRegistration()
   }

   /**
    * Starts a reset build only when none is running, so repeated calls do not restart an in-flight
    * build.
    */
   protected fun startLoadIfNeeded() {
      if (loadJob == null) {
         updateViewFromBackground(true, true)
      }
   }

   /**
    * Priority: pool penalty warning, then closed-registration lock, then the day/night restricted
    * lock; the fallback icon covers the remaining case, a password-protected item.
    */
   private fun badgeIconRes(paused: Boolean, notOpen: Boolean, restricted: Boolean): Int {
      return when {
         paused -> R.drawable.lobby_card_controls_warning
         notOpen -> R.drawable.lobby_card_controls_lock
         restricted -> if (DisplayUtils.isDarkMode) R.drawable.lobby_card_controls_lock_night else R.drawable.lobby_card_controls_lock_day
         else -> R.drawable.lobby_card_controls_restricted
      }
   }

   /**
    * With the feature flag off, alpha and image effects are left as they are. Otherwise a
    * restricted tile is set to 0.8 overall and 0.5 for the title, and the image gets the disabled
    * look; each of these is reset otherwise.
    */
   private fun applyRestrictionAlpha() {
      if (!FeatureFlag.NON_VERIFIED_USER_EXPERIENCE.on()) {
         return
      }
      if (restricted) {
         itemView.alpha = 0.8f
         titleView?.alpha = 0.5f
         imageView?.let { ImageEffects.applyDisabledLook(it) }
      } else {
         itemView.alpha = 1f
         titleView?.alpha = 1f
         imageView?.let { ImageEffects.clearDisabledLook(it) }
      }
   }

   interface OnItemClickListener {
      fun onItemClick(item: GameItem)
   }

   /**
    * Table and ring-game items count as cash games; only they can get the Ante badge.
    */
   private fun isCashType(type: PKRGameItemType): Boolean =
      type == PKRIT_Table || type == PKRIT_RingGame

   /**
    * Result of one background badge build, passed from buildBadgesAsync to bindTitle; primary
    * holds the drawn badge layout.
    */
   protected class BadgeState {
      var primary: BadgeLayout? = null
      val badges = mutableListOf<CharSequence?>()
      var count = 0
   }

   companion object LabelFormatter {

      /**
       * Statuses reported visible by isVisibleStatus; Published is not among them.
       */
      private val visibleStatuses =
         arrayOf(
            PKRTS_SeatsAvail,
            PKRTS_Started,
            PKRTS_Closed,
            PKRTS_Cancelled,
            PKRTS_RegistrationPaused
         )

      /**
       * Builds "label value" text for a tournament's status. E.g. Started with lateRegistration
       * after startTime and server time still before it shows the late-registration key counting
       * to lateRegistration; otherwise "Running" counts from startTime. Returns null when the
       * label or time text is empty.
       */
      fun statusLabel(
         status: PKRTournStatus,
         startTime: Long,
         lateRegistration: Long,
         tileCfg: JsonObject
      ): CharSequence? {
         val integerAttrs = StyleBinder.buildTextSpans(
            MfJson.getObjectByPath(
               tileCfg,
               "integers"
            )
         ).filterIsInstance<CharacterStyle>().toSet()
         var showTime = startTime
         var key = ""
         var timeString = ""
         var isLateOn = false
         var isStartTime = false
         when (status) {
            PKRTS_Published -> {
               key = "TXTCLI_Starts_in"
               showTime = startTime
            }

            PKRTS_SeatsAvail -> {
               key = "TXTCLI_Seating"
               showTime = startTime
            }

            PKRTS_Started -> {
               if (lateRegistration != 0L && startTime < lateRegistration &&
                  Configuration.getServerTime() < lateRegistration
               ) {
                  isLateOn = true
                  key = "TXTCLI_Late_RegX"
                  showTime = lateRegistration
               } else {
                  key = "TXTCLI_Running"
                  showTime = startTime
               }
            }

            PKRTS_Closed -> {
               key = "TXTCLI_Status"
               showTime = startTime
            }

            PKRTS_Cancelled -> {
               key = "TXTCLI_Cancelled"
               showTime = startTime
            }

            // showTime keeps its startTime initial value here; the time text is the "Paused"
            // translation.
            PKRTS_RegistrationPaused -> {
               key = "TXTCLI_Late_RegX"
            }

            else -> {
               key = ""
            }
         }
         key = LobbyTranslations.translate(key)
         // Only a published tournament more than two hours away switches to the start-time label.
         isStartTime =
            !TimeFormatUtils.INSTANCE.isWithinTwoHoursOfNow(startTime) && status == PKRTS_Published

         // Any status whose key translates to empty falls back to the generic time label.
         if (key.isEmpty() || isStartTime) {
            key = LobbyTranslations.translate(if (isStartTime) "TXTCLI_Start_Time" else "TXTCLI_Time")
         }
         when (status) {
            PKRTS_Published,
            PKRTS_SeatsAvail,
            PKRTS_Started -> timeString = TimeFormatUtils.INSTANCE.formatSmartTimeUntilNow(showTime, isLateOn, true)
            PKRTS_Closed, PKRTS_Cancelled -> {
               timeString = LobbyTranslations.translate("TXTCLI_Completed")
            }

            PKRTS_RegistrationPaused -> {
               timeString = LobbyTranslations.translate("TXTCLI_Paused")
            }

            else -> {
               timeString = ""
            }

         }
         // Numbers are styled with the spans from the tile's "integers" object.
         val timeText = StringUtils.styled(timeString, integerAttrs)

         return withLabel(key, timeText, tileCfg)
      }

      /**
       * Returns the translated, styled name of the item's game category.
       */
      fun gameTypeLabel(
         type: PKRGameItemType,
         firstOption: Boolean,
         secondOption: Boolean,
         flags: Long,
         tileCfg: JsonObject
      ): CharSequence {
         val integerAttrs = StyleBinder.buildTextSpans(
            MfJson.getObjectByPath(
               tileCfg,
               "integers"
            )
         ).filterIsInstance<CharacterStyle>().toSet()
         var nameKey = ""

         nameKey = when (type) {
            PKRGameItemType.PKRIT_Tournament -> {
               "TXTCLI_Tournament"
            }

            PKRGameItemType.PKRIT_SitAndGo -> {
               "TXTCLI_Sit_X_Go"
            }

            PKRGameItemType.PKRIT_ProgressivePlus -> {
               ItemLabelFormatter.INSTANCE.getGameNameKey()
            }

            PKRGameItemType.PKRIT_SpinAndGo -> {
               // Max is tested before Flash, so an item with both variant bits is labelled Max.
               if (hasVariant(
                     PKRTournVariants.PKRTV_SpinAndGoMax,
                     flags
                  )
               ) "TXTMOB_Spin_X_Go_Max"
               else if (hasVariant(
                     PKRTournVariants.PKRTV_SpinAndGoFlash,
                     flags
                  )
               ) "TXTMOB_Spin_X_Go_Flash"
               else "TXTCLI_Spin_X_Go"
            }

            PKRIT_Table, PKRIT_RingGame -> "TXTMOB_Cash_Game"

            else -> {

               ""
            }
         }
         nameKey = LobbyTranslations.translate(nameKey)
         return StringUtils.styled(nameKey, integerAttrs)

      }

      /**
       * Spin & Go and ProgressivePlus items take the second amount; every other type takes the
       * first.
       */
      private fun effectiveValue(cfg: PKRGameItemType, value: Long, second: Long): Long {
         return when (cfg) {
            PKRIT_SpinAndGo, PKRIT_ProgressivePlus -> second
            else -> value
         }
      }

      /**
       * Builds "Prize Pool value" text. Currency or unknown units format the amount when it is
       * above zero (exactness flag 1 for non-real currency, 0 otherwise), else "TBD". Seat, ticket
       * and package units use singular text for exactly 1, else the count is passed to the plural
       * key.
       */
      fun prizeLabel(
         type: PKRGameItemType,
         value: Long,
         second: Long,
         currencyCode: String,
         prizeUnit: PKRPrizeUnit,
         tileCfg: JsonObject
      ): CharSequence? {
         val prizeValue = effectiveValue(type, value, second)
         val integerAttrs = StyleBinder.buildTextSpans(
            MfJson.getObjectByPath(
               tileCfg,
               "integers"
            )
         ).filterIsInstance<CharacterStyle>().toSet()
         val prizeKey = LobbyTranslations.translate("TXTCLI_Prize_Pool")
         val prizeText = if (prizeUnit == PKRPrizeUnit.PKRPU_Unknown || PokerTypeNames.isCurrencyPrize(
               prizeUnit
            )
         ) {
            if (0L < prizeValue) {
               val cur = Currency.fromCode(currencyCode)
               val narrow = if (!cur.isReal) {
                  true
               } else {
                  false
               }
               ItemLabelFormatter.INSTANCE.formatAmount(prizeValue, cur, if (narrow) 1 else 0, tileCfg)
            } else {
               StringUtils.styled("TBD", integerAttrs)
            }
         } else {
            val singular = prizeValue == 1L
            val nameKey = when (prizeUnit) {
               PKRPrizeUnit.PKRPU_Seat, PKRPrizeUnit.PKRPU_SeatPlus -> if (singular) "TXTCLI_1_Seat" else "TXTCLI_N0_Seats"
               PKRPrizeUnit.PKRPU_Ticket, PKRPrizeUnit.PKRPU_TicketPlus -> if (singular) "TXTCLI_1_Ticket" else "TXTCLI_N0_Tickets"
               PKRPrizeUnit.PKRPU_Package, PKRPrizeUnit.PKRPU_PackagePlus -> if (singular) "TXTCLI_1_Package" else "TXTCLI_N0_Packages"
               else -> null
            }
            val nameRaw = if (nameKey != null) {
               if (singular) LobbyTranslations.translate(nameKey)
               else LobbyTranslations.translate(nameKey, prizeValue.toString())
            } else ""
            val moneyPostfix = when (prizeUnit) {
               // The Plus units append a fixed postfix to the count text.
               PKRPrizeUnit.PKRPU_SeatPlus, PKRPrizeUnit.PKRPU_TicketPlus, PKRPrizeUnit.PKRPU_PackagePlus -> " + \uD83D\uDCB5"
               else -> ""
            }
            StringUtils.styled(nameRaw + moneyPostfix, integerAttrs)
         }



         return withLabel(prizeKey, prizeText, tileCfg)
      }

      /**
       * Builds "Win up to value" text. The value comes from the first award if any, else
       * trailingValue when positive, else the effective prize when positive, else "TBD".
       */
      fun awardLabel(
         type: PKRGameItemType,
         value: Long,
         second: Long,
         currencyCode: String,
         trailingValue: Long,
         awards: VectorTournAward,
         tileCfg: JsonObject
      ): CharSequence? {
         val prize = effectiveValue(type, value, second)
         val cur = Currency.fromCode(currencyCode)
         val integerAttrs = StyleBinder.buildTextSpans(
            MfJson.getObjectByPath(
               tileCfg,
               "integers"
            )
         ).filterIsInstance<CharacterStyle>().toSet()
         val titlePrefix = StringUtils.titleCase(LobbyTranslations.translate("TXTCLI_win_up_to"))
         val exactValue = if (!cur.isReal) {
            true
         } else {
            false
         }
         val trailingSource = if (!awards.isEmpty()) awards.get(0).toString() else ""
         val trailingText = when {
            trailingSource.isNotEmpty() -> StringUtils.styled(trailingSource, integerAttrs)
            0L < trailingValue -> ItemLabelFormatter.INSTANCE.formatAmount(trailingValue, cur, 1, tileCfg)
            0L < prize -> ItemLabelFormatter.INSTANCE.formatAmount(prize, cur, if (exactValue) 1 else 0, tileCfg)
            else -> StringUtils.styled("TBD", integerAttrs)

         }
         return withLabel(titlePrefix, trailingText, tileCfg)
      }

      /**
       * Joins a label styled from "label" to an already styled value. Returns null when either is
       * empty, so callers show nothing. The separator is a newline when "twoLines" is true, else a
       * space.
       */
      private fun withLabel(
         labelText: String,
         valueText: CharSequence,
         tileCfg: JsonObject
      ): CharSequence? {
         if (TextUtils.isEmpty(labelText) || TextUtils.isEmpty(valueText)) {
            return null
         }
         val labelAttrs = StyleBinder.buildTextSpans(
            MfJson.getObjectByPath(
               tileCfg,
               "label"
            )
         ).filterIsInstance<CharacterStyle>().toSet()
         val separator =
            if (MfJson.asBoolean(tileCfg.get("twoLines"), false)) "\n" else " "
         val labelSpan = StringUtils.styled("$labelText$separator", labelAttrs)
         return TextUtils.concat(labelSpan, valueText)
      }

      /**
       * Bit test of the variant's value in flags; e.g. flags 6 with a variant value of 4 gives 6
       * and 4 = 4, so true.
       */
      fun hasVariant(variant: PKRTournVariants, flags: Long): Boolean =
         flags and variant.swigValue().toLong() != 0L

      fun isVisibleStatus(status: PKRTournStatus): Boolean = status in visibleStatuses

   }

   /**
    * The constructor takes the new list first and the old list second.
    */
   class GameItemDiffCallback(
      private val newItems: List<GameItem>,
      private val oldItems: List<GameItem>
   ) : DiffUtil.Callback() {
      override fun getOldListSize(): Int {
         return oldItems.size
      }

      override fun getNewListSize(): Int {
         return newItems.size
      }

      /**
       * Identity and content comparison are both delegated to GameItem.
       */
      override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         return oldItems[oldItemPosition].areItemsTheSame(newItems[newItemPosition])
      }

      override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         return oldItems[oldItemPosition].areContentsTheSame(newItems[newItemPosition])
      }
   }

   object GameNameFormatter {
      fun normalizeName(name: String): String {
         // Only a case-insensitive exact match is replaced; e.g. "NL TEMPEST HOLD'EM" becomes "NL
         // Tempest" and other names pass through unchanged.
         return if (name.equals("nl tempest hold'em", ignoreCase = true)) "NL Tempest" else name
      }
   }

   private fun addAnteBadge(
      tileJson: JsonObject,
      ante: Long,
      type: PKRGameItemType,
      layout: BadgeLayout
   ) {
      if (isCashType(type) && 0L < ante)
         addBadge("Ante", MfJson.getObjectByPath(tileJson, "flags"), layout)
   }

   /**
    * Shown when PokerTypeNames reports the max buy-in over its limit for the pot structure and
    * high bet.
    */
   private fun addDeepBadge(
      tileJson: JsonObject,
      hiBet: Long,
      maxBuyIn: Long,
      potStructure: PKRPotStructure,
      layout: BadgeLayout
   ) {
      if (PokerTypeNames.isOverPercentLimit(potStructure, hiBet, maxBuyIn))
         addBadge("Deep", MfJson.getObjectByPath(tileJson, "flags"), layout)
   }

   /**
    * Adds one badge per set flag bit whose lowercased name is not filtered. Each badge's style is
    * the shared "flags" object merged with the per-name object.
    */
   private fun addVariantBadges(
      tileJson: JsonObject,
      flags: Long,
      excluded: Array<String>,
      layout: BadgeLayout,
      progressive: Boolean
   ) {
      val varCfg = MfJson.getObjectByPath(tileJson, "flags")
      for ((flag, name) in PokerTypeNames.getFlagNames()) {
         if (flags and flag != 0L) {
            if (!excluded.contains(name.lowercase())) {
               val flagJson = MfJson.mergeObjects(varCfg, MfJson.getObjectByPath(varCfg, name))
               // flag 4 is left out for progressive knockouts, which get the "pko" badge below
               if (flag == 4L && progressive) continue
               addBadge(name, flagJson, layout)
            }
         }
      }
      // The pko badge uses the shared "flags" style and is filtered by the literal token "pko".
      if (progressive && "pko" !in excluded) {
         addBadge("pko", varCfg, layout)
      }
   }

   private fun addSpeedBadge(
      tileJson: JsonObject,
      item: GameItem,
      excluded: Array<String>,
      layout: BadgeLayout
   ) {
      // An empty speed label adds no badge.
      val label = PokerTypeNames.getTournamentSpeedLabel(
         item.type,
         item.speed,
         item.customSpeedName
      )
      if (label.isNotEmpty() && label.lowercase() !in excluded) {
         addBadge(label, MfJson.getObjectByPath(tileJson, "speed"), layout)
      }
   }

   private fun addMaxSeatsBadge(tileJson: JsonObject, maxPerTable: Int, layout: BadgeLayout) {
      // Always adds a badge: 2 seats reads "Heads up", and e.g. 6 reads "6-max".
      val label = if (maxPerTable == 2) "Heads up" else "$maxPerTable-max"
      addBadge(label, MfJson.getObjectByPath(tileJson, "seats"), layout)
   }

   private fun addReentryBadge(tileJson: JsonObject, reentries: Int, layout: BadgeLayout) {
      if (reentries > 0)
         addBadge("Re-entry", MfJson.getObjectByPath(tileJson, "flags"), layout)
   }

   /**
    * Only home-game or currently-playing sections show club badges. The "poker-" prefix is
    * stripped from sectionKey before the check, e.g. "poker-home" is tested as "home"; a key
    * without the prefix is passed whole.
    */
   private fun addClubBadge(tileJson: JsonObject, clubId: Long, layout: BadgeLayout) {
      val mgr = PokerLobbyManager

      if (mgr.isHomeGameTile(this.sectionKey.substringAfter("poker-")
              ) || mgr.isCurrentlyPlayingTile(this.sectionKey.substringAfter("poker-"))
      ) {
         val name = GamesProviderRegistry.getClubName(clubId)
         // The club colour is passed as the badge background, which overrides the style's
         // background and text colour.
         val abbreviation = GamesProviderRegistry.getClubColor(clubId)
         val cfg = MfJson.getObjectByPath(tileJson, "flags")
         if (name.length > 0)
            addBadge(name, cfg, layout, abbreviation)
      }
   }

   private fun addCapBadge(
      tileJson: JsonObject,
      cap: Long,
      layout: BadgeLayout
   ) {
      if (0L < cap)
         addBadge("Cap", MfJson.getObjectByPath(tileJson, "flags"), layout)
   }

   private fun addGameTypeBadge(
      tileJson: JsonObject,
      gameType: String,
      excluded: Array<String>,
      layout: BadgeLayout
   ) {
      if (gameType.lowercase() !in excluded)
         addBadge(gameType, MfJson.getObjectByPath(tileJson, "game"), layout)
   }

   private fun addWinButtonBadge(
      tileJson: JsonObject,
      flags: Long,
      layout: BadgeLayout
   ) {
      // The badge text is translated with Translation rather than LobbyTranslations.
      if (LabelFormatter.hasVariant(PKRTV_WinTheButton, flags)) {
         val cfg = MfJson.getObjectByPath(tileJson, "flags")
         addBadge(Translation.translate("TXTCLI_Win_the_Button"), cfg, layout)
      }

   }

   /**
    * Builds one badge drawable and appends it to the layout. Font size defaults to 10 and the font
    * to "poker"; the context comes from the title view, or the app when there is no title view.
    */
   private fun addBadge(text: String, cfg: JsonObject, layout: BadgeLayout, bgnd: String? = null) {
      val size = MfJson.asFloat(cfg.get("fontSize"), 10.0f)
      val typefaceInfo = MfJson.asStringOr(cfg.get("font"), "poker")
      val context = titleView?.context ?: App.getContext()
      val typeface = StyleBinder.loadTypeface(typefaceInfo, context)

      val cleanText = GameNameFormatter.normalizeName(text)
      val drawable = BadgeDrawable(context.resources, cleanText, size, typeface = typeface)
      if (!bgnd.isNullOrEmpty()) {
         val nnbg = StyleBinder.parseColor(bgnd)
         drawable.setBackgroundColor(nnbg)
         // Text colour follows background luminance: above 0.5 uses black text, otherwise white.
         val color = if (ColorUtils.calculateLuminance(nnbg) > 0.5) {
            Color.BLACK
         } else {
            Color.WHITE
         }
         drawable.setTextColor(color)

      } else {
         // Style backgrounds are applied only when given as a "#" colour string; other values are
         // ignored.
         val bg = MfJson.asStringOrNull(cfg.get("bgnd"))
         if (null != bg && bg.startsWith("#")) {
            drawable.setBackgroundColor(StyleBinder.parseColor(bg))
         }
         if (cfg.has("color")) {
            drawable.setTextColor(StyleBinder.parseColorElement(cfg.get("color")))
         }
      }
      layout.addDrawable(drawable)
   }
}
