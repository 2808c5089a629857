/*
 * Turns a widget type string into a view holder, with that holder's layout inflated against a
 * container, and passes bind calls on to holders. The companion keeps one shared Factory and
 * exposes static wrappers so Java code can call it without going through Companion. Callers first
 * obtain a holder from createWidget or createHolder, then bind it with JSON, a LobbyItem or a
 * WidgetModel. Each bind method only forwards to the holder's own method, so what binding does
 * depends on the class that createHolder chose. Two branches read global state when the holder is
 * created: a feature flag and LicenseProfile.partner. A string that matches no branch is reported
 * and still produces a divider holder.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.models.lobby.WidgetModel
import com.elmedor.casinog.views.viewholders.WidgetLobbyWebHolder
import com.elmedor.appupdate.FeatureFlag

/**
 * The class is abstract and declares no members of its own, so it is never instantiated; it is
 * used only through its companion and the nested Factory.
 */
abstract class WidgetHolderFactory {
    /**
     * Each function here forwards to the single shared factory unchanged, so static callers and
     * callers holding the factory reach the same code paths.
     */
    companion object {
        @JvmField
        val factory = Factory()

        /**
         * Static wrapper for Factory.bindJson; position is passed through as given. No static
         * wrapper exists for bindModel, so model binding must go through factory.bindModel.
         */
        @JvmStatic
        fun bindJson(holder: WidgetViewHolder, json: JsonObject, position: Int) {
            factory.bindJson(holder, json, position)
        }

        /**
         * Static wrapper for Factory.bindItem; the LobbyItem goes straight to the holder's
         * bindItem.
         */
        @JvmStatic
        fun bindItem(holder: WidgetViewHolder, lobbyItem: LobbyItem) {
            factory.bindItem(holder, lobbyItem)
        }

        /**
         * Argument order matches createHolder. Nothing is cached: each call builds a new holder
         * and inflates a new view, so two calls with the same uuid give two separate holders.
         */
        @JvmStatic
        fun createWidget(uuid: String, parentUuid: String, container: ViewGroup, fragment: Fragment?): WidgetViewHolder =
            factory.createHolder(uuid, parentUuid, container, fragment)
    }

    /**
     * Only code in the same module can call the internal constructor; other code reaches the
     * instance through the companion's factory field.
     */
    class Factory internal constructor() {

        /**
         * Delegates to the holder's bind. The holder's class, and so how the JSON is read, was
         * fixed when createHolder matched the uuid.
         */
        fun bindJson(holder: WidgetViewHolder, json: JsonObject, position: Int) {
            holder.bind(json, position)
        }

        /**
         * Delegates to the holder's bindItem; the item is not inspected here.
         */
        fun bindItem(holder: WidgetViewHolder, item: LobbyItem) {
            holder.bindItem(item)
        }

        /**
         * Delegates to the holder's bindModel with the given position. Only the factory instance
         * exposes this method; the companion has no static wrapper for it.
         */
        fun bindModel(holder: WidgetViewHolder, model: WidgetModel, position: Int) {
            holder.bindModel(model, position)
        }

        /**
         * Chooses a holder class and a layout from uuid. The view is inflated with container's
         * context and layout params but is not added to it. Most branches pass parentUuid and
         * fragment through, and fragment may be null. The branches for common-push-widget,
         * widget-lobby-top-cell-web and widget-lobby-cell-web wrap fragment in requireNotNull, so
         * they throw IllegalArgumentException when it is null. Arguments are evaluated left to
         * right, so for example createHolder("widget-lobby-cell-web", p, c, null) inflates
         * lobby_cell_web first and only then throws; container is left unchanged because nothing
         * was attached.
         */
        fun createHolder(
            uuid: String,
            parentUuid: String,
            container: ViewGroup,
            fragment: Fragment?
        ): WidgetViewHolder {
            // Matching is by exact, case-sensitive string equality. Several uuids share a class
            // and layout: widget-lobby-cell-list, widget-lobby-cell-icons, widget-lobby-home-games
            // and widget-lobby-bonus-game-multi all build CategoryViewHolder on lobby_cell. One
            // class can also take different layouts: FilterItemHolder uses lobby_filter_item or
            // lobby_filter_item_mini. A new widget type needs its own branch here; without one it
            // falls to else and renders as a divider. The widget-engine branch is the only one
            // that passes neither parentUuid nor fragment.
            return when (uuid) {
                "common-divider-widget",
                "widget-lobby-cell-divider" -> DividerViewHolder(inflate2(R.layout.separator, container), parentUuid)
                "tournament-prizepool-widget" -> PrizeWidgetViewHolder(
                    inflate2(R.layout.widget_tournament_prizepool, container),
                    parentUuid
                )
                "tournament-prizes-widget" -> PrizesViewHolder(
                    inflate2(R.layout.widget_tournament_prizes, container),
                    parentUuid
                )
                "tournament-koprizes-widget" -> KoprizesViewHolder(
                    inflate2(R.layout.widget_tournament_koprizes, container),
                    parentUuid
                )
                "tournament-blinds-structure-widget" -> BlindsStructureViewHolder(
                    inflate2(R.layout.widget_blinds_structure, container),
                    parentUuid
                )
                "widget-engine" -> EngineViewHolder(inflate2(R.layout.engine_lobby_item, container))
                "stack-buttons-widget" -> FilterItemHolder(
                    inflate2(R.layout.lobby_filter_item, container),
                    parentUuid,
                    fragment
                )
                "stack-buttons-widget-mini" -> FilterItemHolder(
                    inflate2(R.layout.lobby_filter_item_mini, container),
                    parentUuid,
                    fragment
                )
                "widget-poker-lobby-floating-toolbar" -> FloatingPanelHolder(
                    inflate2(R.layout.lobby_floating_panel, container),
                    parentUuid,
                    fragment
                )
                "poker-attributed-label-widget" -> LabelItemHolder(
                    inflate2(R.layout.r2d_label, container),
                    parentUuid
                )
                "prize-line-widget" -> PrizeWidgetViewHolder(
                    inflate2(R.layout.prize_line, container),
                    parentUuid
                )
                "blind-line-widget" -> BlindLineViewHolder(inflate2(R.layout.blind_line, container), parentUuid)
                "tournament-buyin-widget" -> TournamentBuyinViewHolder(
                    inflate2(R.layout.tournament_buyin, container),
                    parentUuid,
                    fragment
                )
                "casino-races-lobby-widget" -> LobbyItemViewHolder(
                    inflate2(R.layout.casino_races, container),
                    parentUuid,
                    fragment
                )
                "common-launcher-widget" -> LobbyItemViewHolder(
                    inflate2(R.layout.common_launcher, container),
                    parentUuid,
                    fragment
                )
                "common-push-widget" -> ImageTileViewHolder(
                    inflate2(R.layout.popular_game_item, container),
                    parentUuid,
                    requireNotNull(fragment)
                )
                "widget-launcher-element" -> LobbyItemViewHolder(
                    inflate2(R.layout.launcher_element_layout, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-cell-item" -> LobbyCellHolder(
                    inflate2(R.layout.lobby_cell, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-cell-list" -> CategoryViewHolder(
                    inflate2(R.layout.lobby_cell, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-cell-icons" -> CategoryViewHolder(
                    inflate2(R.layout.lobby_cell, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-home-games" -> CategoryViewHolder(
                    inflate2(R.layout.lobby_cell, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-must-go-jackpots" -> MustGoJackpotViewHolder(
                    inflate2(R.layout.lobby_must_go_jackpot, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-live-chat-button" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-login-button" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar_button, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-sports-menu-button",
                "widget-navbar-challenges-button" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-account-menu-button-view" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-tourn-tickets-button" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-mystars-button" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-button" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar_button, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-textview-button" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar_textview_button, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-text-view" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar_title_text_view, container),
                    parentUuid,
                    fragment
                )
                "widget-badge" -> LobbyItemViewHolder(
                    inflate2(R.layout.badge, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-image-view" -> LobbyItemViewHolder(
                    inflate2(R.layout.navbar_image_view, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-cashier-text-view" -> BalanceLobbyItemView(
                    inflate2(R.layout.navbar_title_text_view, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-cashier-button" -> BalanceLobbyItemView(
                    inflate2(R.layout.navbar_button, container),
                    parentUuid,
                    fragment
                )
                "widget-navbar-title-image-view" -> SessionAwareLobbyViewHolder(
                    inflate2(R.layout.navbar_title_image_view, container),
                    parentUuid
                )
                "widget-navbar-title" -> LobbyTitleViewHolder(
                    inflate2(R.layout.navbar_title_text_view, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-image-call-to-action" -> LobbyItemViewHolder(
                    inflate2(R.layout.lobby_image_call_to_action_view, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-bonus-game" -> LobbyItemViewHolder(
                    inflate2(R.layout.lobby_bonus_game, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-bonus-game-multi" -> CategoryViewHolder(
                    inflate2(R.layout.lobby_cell, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-outage" -> LabelItemHolder(
                    inflate2(R.layout.widget_outage, container),
                    parentUuid
                )
                "widget-lobby-cell-big-background-icons" -> CategoryViewHolder(
                    inflate2(R.layout.lobby_big_background_icons_cell, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-image-text-icon-button" -> ImageTextIconButtonViewHolder(
                    inflate2(R.layout.lobby_image_text_icon_button, container),
                    parentUuid
                )
                "widget-lobby-top-cell-web" -> {
                    // The flag is read on every call, so a holder built before the flag changes
                    // keeps the layout it was created with. Both outcomes use the same holder
                    // class and the same non-null fragment requirement; only the layout differs.
                    if (FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
                        WidgetLobbyWebHolder(inflate2(R.layout.top_cell_web, container), parentUuid, requireNotNull(fragment))
                    } else {
                        // With the flag off, this branch builds exactly what widget-lobby-cell-web
                        // builds: the same class, the lobby_cell_web layout, and a fragment that
                        // must not be null.
                        WidgetLobbyWebHolder(inflate2(R.layout.lobby_cell_web, container), parentUuid, requireNotNull(fragment))
                    }
                }
                "widget-lobby-cell-web" -> WidgetLobbyWebHolder(
                    inflate2(R.layout.lobby_cell_web, container),
                    parentUuid,
                    requireNotNull(fragment)
                )
                "widget-poker-lobby-warning" -> LabelItemHolder(
                    inflate2(R.layout.poker_lobby_warning, container),
                    parentUuid
                )
                "widget-custom-menu" -> LobbyItemViewHolder(
                    inflate2(R.layout.custom_menu, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-app-strategy-items" -> LabelItemHolder(
                    inflate2(R.layout.app_strategy_items, container),
                    parentUuid
                )
                "widget-vertical-multi-swim-lane" -> LobbyItemViewHolder(
                    inflate2(R.layout.multi_swim_lane, container),
                    parentUuid,
                    fragment
                )
                /**
                 * R2D
                 */
                "widget-r2d-email" -> EmailWidget(inflate2(R.layout.email, container), parentUuid, fragment)
                "widget-r2d-sms-validation" -> SmsValidationWidget(
                    inflate2(R.layout.sms_validation, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-password" -> PasswordSignUpField(
                    inflate2(R.layout.password, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-postcode" -> PostcodeViewHolder(
                    inflate2(R.layout.postcode, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-label" -> TitleBinderView(
                    inflate2(R.layout.r2d_label, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-proof-of-id" -> DocumentSectionHolder(
                    inflate2(R.layout.proof_of_id, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-place-of-birth" -> PlaceOfBirthField(
                    inflate2(R.layout.place_of_birth, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-phone-validation" -> MobileNumberWidget(
                    inflate2(R.layout.phone_validation, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-sports-betting-limit" -> SportsBettingLimitField(
                    inflate2(R.layout.r2d_field, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-poker-buy-in-limit" -> PokerBuyInLimitItem(
                    inflate2(R.layout.r2d_field, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-automatic-withdrawal-limit" -> AutomaticWithdrawalLimitField(
                    inflate2(R.layout.r2d_field, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-poker-time-limit" -> TimeLimitWidget(
                    inflate2(R.layout.r2d_field, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-change-address" -> AddressEntryWidget(
                    inflate2(R.layout.change_home_address, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-manual-address" -> AddressEntryWidget(
                    inflate2(
                        if (LicenseProfile.partner == LicensedSiteConfig) {
                            // When LicenseProfile.partner equals LicensedSiteConfig (compared with
                            // ==, so by equals), the long manual-address layout is used. Otherwise
                            // the regular one is used. Both go into the same AddressEntryWidget
                            // class that widget-r2d-change-address uses with its own layout.
                            R.layout.manual_address_long
                        } else {
                            // Default layout for every partner value other than
                            // LicensedSiteConfig.
                            R.layout.manual_address
                        }, container
                    ), parentUuid, fragment
                )
                "widget-r2d-address" -> R2DAddressHolder(
                    inflate2(R.layout.address, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-first-name" -> NameFirstField(
                    inflate2(R.layout.name_first, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-birth-name" -> BirthNameSection(
                    inflate2(R.layout.birth_name, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-last-name" -> LastNameFieldSection(
                    inflate2(R.layout.last_name, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-second-last-name" -> SecondLastNameField(
                    inflate2(R.layout.second_last_name, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-fiscal-code" -> FiscalCodeHolder(
                    inflate2(R.layout.fiscal_code, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-gender" -> GenderField(
                    inflate2(R.layout.gender, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-citizenship" -> CitizenshipStep(
                    inflate2(R.layout.citizenship_layout, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-country" -> CountryViewHolder(
                    inflate2(R.layout.country, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-username" -> UsernameViewHolder(
                    inflate2(R.layout.username, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-term-of-agreement" -> TermsSwitchHolder(
                    inflate2(R.layout.terms_of_agreement, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-deposit-cashier" -> DepositCashierViewHolder(
                    inflate2(R.layout.deposit_cashier, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-deposit-limits" -> DepositLimitsViewHolder(
                    inflate2(R.layout.deposit_limit, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-deposit-limits-switch" -> DepositLimitsSwitchViewHolder(
                    inflate2(R.layout.deposit_limits_switch, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-bonus" -> WelcomeBonusHolder(
                    inflate2(R.layout.welcome_bonus_offer, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-accept-terms" -> AcceptTermsScreen(
                    inflate2(R.layout.accept_terms, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-responsible-gaming-deposit" -> ResponsibleGamingRmfViewHolder(
                    inflate2(R.layout.r2d_responsible_gaming_deposit, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-responsible-gaming-rmf" -> ResponsibleGamingRmfViewHolder(
                    inflate2(R.layout.r2d_responsible_gaming_deposit, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-date-of-birth" -> R2DDateOfBirthHolder(
                    inflate2(R.layout.date_of_birth, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-place-of-birth-picker" -> PlaceOfBirthPickerViewHolder(
                    inflate2(R.layout.place_of_birth_picker, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-retry" -> RetryViewHolder(
                    inflate2(R.layout.r2d_retry, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-challenge-questions" -> ChallengeQuestionsHolder(
                    inflate2(R.layout.challenge_questions, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-legal-documents" -> TitleBinderView(
                    inflate2(R.layout.r2d_label, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-list" -> WidgetContainerViewHolder(
                    inflate2(R.layout.r2d_list, container),
                    parentUuid,
                    fragment
                )
                "widget-r2d-email-switch" -> PromoOptInViewHolder(
                    inflate2(R.layout.promotion_email_opt_in, container),
                    parentUuid,
                    fragment
                )
                "widget-native-rsa-action" -> RsaActionPage(
                    inflate2(R.layout.fragment_r2d_rsa_action, container),
                    parentUuid,
                    fragment
                )
                "widget-lobby-image" -> MfImageItemViewHolder(
                    inflate2(R.layout.lobby_item, container),
                    parentUuid
                )
                "widget-left-right-switch" -> SwitchItemHolder(
                    inflate2(R.layout.lobby_switch, container),
                    parentUuid
                )
                "widget-legal-footer" -> LegalFooterWidget(
                    inflate2(R.layout.legal_footer, container),
                    parentUuid
                )
                "widget-common-vertical-divider" -> DividerViewHolder(
                    inflate2(R.layout.vertical_divider, container),
                    parentUuid
                )
                "lobby-push-widget" -> LabelItemHolder(
                    inflate2(R.layout.app_strategy_items, container),
                    parentUuid
                )
                else -> {
                    // An unknown uuid is reported through SoftAssert.checkCondition with the
                    // uuid in the message. If that call returns, a plain divider is built, so
                    // callers still get a non-null holder and the list keeps its item count.
                    SoftAssert.checkCondition(false, "Mf - missing uuid: $uuid")
                    // Builds the same separator layout and holder class as the
                    // common-divider-widget branch. An unrecognized uuid therefore takes one list
                    // slot but shows only a divider.
                    DividerViewHolder(inflate2(R.layout.separator, container), parentUuid)
                }
            }
        }

        /**
         * Shared inflation helper for every branch in createHolder. It takes the LayoutInflater
         * from parent's context, so the container's theme applies to the new view.
         */
        fun inflate2(resourceId: Int, parent: ViewGroup): View {
            // attachToRoot is false: parent is used only to build matching layout params, and the
            // returned view is the inflated layout's root. Attaching it to a container is left to
            // the caller.
            return LayoutInflater.from(parent.context).inflate(resourceId, parent, false)
        }
    }
}
