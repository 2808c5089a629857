/*
 * Drives a sign-up step where the user accepts terms through a set of toggles, an optional promo
 * code field and a select-all toggle. The constructor only looks up views. bind() restores each
 * toggle and the promo code from the shared R2DData, sets row visibility from license settings and
 * feature flags, fills the link texts and installs the listeners, so toggle handling only starts
 * after bind(). Checking select-all pushes its state to the individual toggles, while each
 * individual toggle recomputes select-all, stores its value under a string key in the terms map
 * and updates the marketing opt-in. unbind() releases the lobby-reload listener that bind()
 * creates.
 */
package com.elmedor;

import androidx.core.view.ViewGroupKt;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.r2d.R2DWidgetListener;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.views.MfErrorView;
import com.elmedor.casinog.views.MfSwitchView;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.mf.deeplinks.MfDeepLinking;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;

public final class AcceptTermsScreen extends TermsAgreementBase {
    private final TextView promoTitle;
    private final TextInputLayout promoCodeLayout;
    private final TextInputEditText promoCodeInput;
    private final MfSwitchView marketingSwitch;
    private final MfSwitchView eulaSwitch;
    private final MfSwitchView privacySwitch;
    private final MfSwitchView gamingAccountSwitch;
    private final MfSwitchView gameRulesSwitch;
    private final MfSwitchView securitySwitch;
    private final MfSwitchView learnMoreSwitch;
    private final SwitchCompat selectAllSwitch;
    private final RelativeLayout selectAllRow;
    private final ConstraintLayout switchContainer;
    private final TextView selectAllLabel;
    private final Button createAccountButton;
    private final TextView playMoneyInfoText;
    private final CardView playMoneyCard;
    /**
     * True only while onSelectAllChanged pushes its state to the individual toggles;
     * onSwitchChanged reads it to skip per-toggle analytics events caused by that cascade.
     */
    private boolean isSyncingSelectAll;
    /**
     * Last promo code text seen, set by the promo watcher or by setPromoCode; it starts as an
     * empty string rather than null.
     */
    private String promoCode = "";
    /**
     * Created at most once per bind-unbind cycle in bind(), and destroyed and cleared in unbind().
     */
    private LobbyReloadListener lobbyReloadListener;
    /**
     * Kept so that a repeated bind() can remove the previous watcher before adding a new one,
     * which avoids stacked watchers.
     */
    private TextChangeListener promoCodeWatcher;
    /**
     * The five toggles driven by select-all, in a fixed order. Marketing is included here but not
     * in the base-class list set in bind(), and the security and learn-more rows are excluded.
     */
    private final MfSwitchView[] switchViews;
    
    public AcceptTermsScreen(View view, String pageName, Fragment fragment) {
        super(view, pageName, fragment);
        
        promoCodeLayout = view.findViewById(R.id.promo_code_layout);
        promoCodeInput = view.findViewById(R.id.promo_code_input);
        promoTitle = view.findViewById(R.id.promo_title);
        selectAllRow = view.findViewById(R.id.select_all_row);
        selectAllLabel = view.findViewById(R.id.select_all_label);
        switchContainer = view.findViewById(R.id.switch_container);
        eulaSwitch = view.findViewById(R.id.eula_switch);
        privacySwitch = view.findViewById(R.id.privacy_switch);
        gameRulesSwitch = view.findViewById(R.id.game_rules_switch);
        gamingAccountSwitch = view.findViewById(R.id.gaming_account_switch);
        marketingSwitch = view.findViewById(R.id.marketing_switch);
        // Built right after the five lookups so the array holds the found views; an entry may be
        // null if a view is absent, and every loop over it checks for that.
        switchViews = new MfSwitchView[]{marketingSwitch, eulaSwitch, privacySwitch, gamingAccountSwitch, gameRulesSwitch};
        securitySwitch = view.findViewById(R.id.security_switch);
        learnMoreSwitch = view.findViewById(R.id.learn_more_switch);
        selectAllSwitch = view.findViewById(R.id.select_all_switch);
        playMoneyCard = view.findViewById(R.id.play_money_card);
        createAccountButton = view.findViewById(R.id.create_account_button);
        playMoneyInfoText = view.findViewById(R.id.play_money_info_text);
    }
    
    /**
     * Sets a toggle without firing its listener by detaching the listener, changing the state and
     * attaching the given listener again. onSwitchChanged uses this so that adjusting select-all
     * does not run onSelectAllChanged and flip every toggle.
     */
    private final void setSwitchCheckedSilently(CompoundButton switchView, CompoundButton.OnCheckedChangeListener listener, boolean checked) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(checked);
            switchView.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Static accessor that the URL-resolution callback in bind() uses to reach the learn-more row.
     */
    public static final MfSwitchView getLearnMoreSwitch(AcceptTermsScreen screen) {
        return screen.learnMoreSwitch;
    }

    /**
     * Used by the lobby-reload listener to resolve the link texts again with the age consent
     * captured when that listener was created.
     */
    public static final void updateTermsTexts(AcceptTermsScreen screen, String ageConsent) {
        screen.bindTermsLinks(ageConsent);
    }

    /**
     * Overwrites only the local field; the R2DData promo code is not touched here, unlike in the
     * text watcher set up in bind().
     */
    public static final void setPromoCode(AcceptTermsScreen screen, String promoCode) {
        screen.promoCode = promoCode;
    }
    
    /**
     * Handles the tablet-only create-account button by asking the widget listener to move forward
     * with a no-op completion action; nothing happens when no listener is set.
     */
    private static final void onCreateAccountClick(AcceptTermsScreen this$0, View view) {
        R2DWidgetListener widgetListener = this$0.getWidgetListener();
        if (widgetListener != null) {
            widgetListener.moveForward(true, NoOpAction.INSTANCE);
        }
    }
    
    /**
     * Tapping anywhere on the select-all row toggles the switch, and the switch's own listener
     * then runs onSelectAllChanged.
     */
    private static final void onSelectAllRowClick(AcceptTermsScreen this$0, View view) {
        SwitchCompat switchCompat = this$0.selectAllSwitch;
        if (switchCompat != null) {
            switchCompat.toggle();
        }
    }
    
    /**
     * Copies the select-all state to every non-null toggle in switchViews. Each setChecked call
     * here fires onSwitchChanged, so the flag is raised first to suppress per-toggle analytics and
     * is cleared at the end. Those callbacks still store each toggle's value in the terms map.
     */
    private static final void onSelectAllChanged(AcceptTermsScreen this$0, CompoundButton compoundButton, boolean isChecked) {
        this$0.isSyncingSelectAll = true;
        AnalyticsTracker.INSTANCE.trackEventWithLabel("selectAll", InputField.InputType.kBEInputType_switch, String.valueOf(isChecked));
        for (MfSwitchView mfSwitchView : this$0.switchViews) {
            SwitchCompat switchCompat = null;
            if (mfSwitchView != null) {
                switchCompat = mfSwitchView.getSwitch();
            }
            if (switchCompat != null) {
                switchCompat.setChecked(isChecked);
            }
        }
        R2DData data = this$0.getData();
        if (data != null) {
            HashMap<String, Boolean> termsSwitchValues = data.getTermsSwitchValues();
            if (termsSwitchValues != null) {
                // Records the select-all choice in the shared map so that bind() can restore it
                // later.
                termsSwitchValues.put("selectAll", Boolean.valueOf(isChecked));
            }
        }
        this$0.isSyncingSelectAll = false;
    }
    
    /**
     * Listener shared by all five toggles. Unchecking any toggle always clears select-all.
     * Checking one sets select-all only when areCheckedIfVisible reports every visible toggle as
     * checked. Both updates go through setSwitchCheckedSilently so the cascade in
     * onSelectAllChanged does not start. Example: with four visible toggles and three of them
     * checked, checking the fourth turns select-all on without setting the others again.
     */
    private static final void onSwitchChanged(AcceptTermsScreen this$0, CompoundButton.OnCheckedChangeListener selectAllStateListener, CompoundButton toggle, boolean isChecked) {
        this$0.updateButtonsState(false);
        if (isChecked) {
             MfSwitchView[] views = this$0.switchViews;
             if (this$0.areCheckedIfVisible(Arrays.copyOf(views, views.length), false)) {
                 this$0.setSwitchCheckedSilently(this$0.selectAllSwitch, selectAllStateListener, isChecked);
             }
        } else {
            this$0.setSwitchCheckedSilently(this$0.selectAllSwitch, selectAllStateListener, isChecked);
        }
        // The promo opt-in follows only the marketing toggle, whichever toggle fired; a missing
        // marketing view or inner switch gives false.
        R2DData r2dData = this$0.getData();
        if (r2dData != null) {
           boolean optIn = this$0.marketingSwitch != null 
               && (this$0.marketingSwitch.getSwitch() != null)
               ? this$0.marketingSwitch.getSwitch().isChecked() 
               : false;
           r2dData.setOptInPromo(optIn);
        }
        // Analytics fire only for a visible switch and not during a select-all cascade, so one
        // select-all tap produces a single selectAll event instead of one per toggle.
        if (toggle.getVisibility() == View.VISIBLE && !this$0.isSyncingSelectAll) {
            AnalyticsTracker.INSTANCE.trackEventWithLabel(this$0.switchKeyFor(toggle), InputField.InputType.kBEInputType_switch, String.valueOf(isChecked));
        }
        R2DData data2 = this$0.getData();
        if (data2 != null) {
            HashMap<String, Boolean> termsSwitchValues = data2.getTermsSwitchValues();
            if (termsSwitchValues != null) {
                // The key comes from switchKeyFor, which matches the inner switch's id; bind()
                // copies each row's id onto its switch so that this match works.
                termsSwitchValues.put(this$0.switchKeyFor(toggle), Boolean.valueOf(isChecked));
                // selectAll is written again from the switch's current state, which the silent
                // update above may just have changed.
                termsSwitchValues.put("selectAll", this$0.selectAllSwitch != null && this$0.selectAllSwitch.isChecked());
            }
        }
        this$0.updateButtonsState(false);
    }
    
    /**
     * Finds the last visible child of the switch container and hides its divider, so the list does
     * not end with a separator. Only an MfSwitchView child has a divider; if the last visible
     * child is another kind of view, nothing changes.
     */
    private final void hideLastDivider() {
        int index = -1;
        if (switchContainer != null) {
            int childCount = switchContainer.getChildCount();
            // Each visible child overwrites index, so the highest visible position wins: with six
            // children where the last two are gone, index ends at 3.
            for (int i = 0; i < childCount; i++) {
                if (switchContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                    index = i;
                }
            }
        }
        if (index != -1 && switchContainer != null) {
            View child = ViewGroupKt.get(switchContainer, index);
             MfSwitchView mfSwitchView = null;
             if (child instanceof MfSwitchView) {
               mfSwitchView = (MfSwitchView) child;  
             }
            View divider = mfSwitchView != null ? 
            mfSwitchView.getDivider() : null;
            if (divider != null) {
            divider.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Maps a view to its storage and analytics key by comparing its id with each row's inner
     * switch id; the first match wins. Because bind() copies the row id onto the switch, passing
     * the row view also matches, which is how bind() looks up stored values. Any other id returns
     * an empty string.
     */
    private final String switchKeyFor(View switchView) {
        int id = switchView.getId();
        if (marketingSwitch != null && marketingSwitch.getSwitch() != null && id == marketingSwitch.getSwitch().getId()) {
            return "marketing";
        }
        if (eulaSwitch != null && eulaSwitch.getSwitch() != null && id == eulaSwitch.getSwitch().getId()){
            return "eula";
        }
        if (privacySwitch != null && privacySwitch.getSwitch() != null && id == privacySwitch.getSwitch().getId()) {
            return "privacy";
        }
        if (gameRulesSwitch != null && gameRulesSwitch.getSwitch() != null && id == gameRulesSwitch.getSwitch().getId()) {
            return "game-rules";
        }
        if (gamingAccountSwitch != null && gamingAccountSwitch.getSwitch() != null && id == gamingAccountSwitch.getSwitch().getId()) {
            return "game-account";
        }
        return "";
    }
    
/**
 * Chooses the link identifier passed to resolveTagUrl by comparing row ids. Only the eula, privacy
 * and gaming-account rows have their own identifier; every other row, including null, gets the
 * shared fallback identifier.
 */
private final String linkKeyFor(MfSwitchView mfSwitchView) {
        if (mfSwitchView != null && eulaSwitch != null) {
          if (mfSwitchView.getId() == eulaSwitch.getId()) {
            return "sn.eula-info";
          }   
        }
        if (mfSwitchView != null && privacySwitch != null) {
          if (mfSwitchView.getId() == privacySwitch.getId()) {
             return "sn.privacypolicy"; 
          } 
        }
         if (mfSwitchView != null && gamingAccountSwitch != null) {
          if (mfSwitchView.getId() == gamingAccountSwitch.getId()) {
            return "sn.gamingaccount";
          }
        }
        return "sn.gai.dontsend";
    }
    
    /**
     * Fills each agreement row's text from its translation key through the base-class
     * resolveTagUrl; only the eula row receives the age-consent value. Called from bind() and
     * again after a non-identical lobby reload.
     */
    private final void bindTermsLinks(String ageConsent) {
        // Game rules
        resolveTagUrl(gameRulesSwitch != null ? gameRulesSwitch.getTextView() : null, "TXTCLI_I_have_read_and_understood_the_ELL_8", "", null, linkKeyFor(gameRulesSwitch), null);
        
        // Marketing
        resolveTagUrl(marketingSwitch != null ? marketingSwitch.getTextView() : null, "TXTMOB_I_consent_to_receive_details_o_ELL", "", null, linkKeyFor(marketingSwitch), null);
        
        // Age / consent check
        resolveTagUrl(eulaSwitch != null ? eulaSwitch.getTextView() : null, "TXTCLI_I_confirm_that_I_am_at_least_N_ELL", "mc_eula", 
                 ageConsent, 
                 linkKeyFor(eulaSwitch), null);
        
        // Privacy policy
        resolveTagUrl(privacySwitch != null ? privacySwitch.getTextView() : null, "TXTCLI_I_have_read_and_understood_the_ELL_6", "mc_privacy", null, linkKeyFor(privacySwitch), null);
        
        // Gaming account
        resolveTagUrl(gamingAccountSwitch != null ? gamingAccountSwitch.getTextView() : null, "TXTCLI_I_have_read_and_understood_the_ELL_7", "gaming_account_agreement", null, linkKeyFor(gamingAccountSwitch), null);
    }

    /**
     * The promo code never changes the result: every path returns super.validate(). The
     * visible field's text is only reported to analytics.
     */
    @Override
    public boolean validate() {
        View promoInput = promoCodeInput;
        // Only a visible field is considered, and blank text returns before the analytics call, so
        // empty codes are not reported.
        if (promoInput != null && promoInput.getVisibility() == View.VISIBLE) {
            if (kotlin.text.StringsKt.isBlank(String.valueOf(promoCodeInput.getText()))) {
                return super.validate();
            }
             AnalyticsTracker.INSTANCE.trackEventWithLabel("optional", InputField.InputType.kBEInputType_text, String.valueOf(promoCodeInput.getText()));
        }
        return super.validate();
    }

    /**
     * Reports the missing-acceptance event and shows a translated message in the base-class error
     * view, if there is one.
     */
    @Override
    public void onTermsError() {
        AnalyticsTracker.INSTANCE.trackEventDetails("ACCEPT_ALL_REQUIRED_OPTIONS", "", "signUp", "privacyPolicy");
        MfErrorView errorView = getErrorView();
        if (errorView != null) {
            errorView.showError(LobbyTranslations.translate("TXTMOB_You_need_to_accept_all_require_ELL"));
        }
    }

    /**
     * May run more than once. Check listeners are replaced through setOnCheckedChangeListener and
     * the promo watcher is removed before a new one is added, so handlers do not pile up.
     */
    @Override
    public void bind(JsonObject jsonObject, int i) {
        super.bind(jsonObject, i);
        
         MfSwitchView[] mfSwitchViews = new MfSwitchView[] { this.eulaSwitch, this.privacySwitch, this.gamingAccountSwitch };
        ArrayList<MfSwitchView> asList = kotlin.collections.CollectionsKt.arrayListOf(mfSwitchViews);
        // The base-class toggle list holds eula, privacy and gaming account, plus game rules only
        // when data collection is enabled; marketing stays out of it.
        setSwitchViews(asList);
        if (LicenseProfile.Companion.getCurrent().isDataCollectionEnabled()) {
            getSwitchViews().add(gameRulesSwitch);
        }
        Button button = createAccountButton;
        // The create-account button is configured only on tablets; on other devices its visibility
        // is left as laid out.
        if (button != null && DisplayUtils.isTablet()) {
            String translateOrSelfWithDefaults$default = LobbyTranslations.INSTANCE.translateOrSelf("TXTCLI_Create_Account");
            button.setText(translateOrSelfWithDefaults$default);
            button.setVisibility(View.VISIBLE);
            
             button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCreateAccountClick(AcceptTermsScreen.this, view);
                }
            });
       }
       TextInputEditText editText = promoCodeInput;
       if (editText != null) {
            // Tags the field under the accessibility input key with the same label that validate()
            // uses for its analytics event.
            editText.setTag(AccessibilityHelper.INSTANCE.getInputTagKey(), "optional");
             // Removing the old watcher first keeps a second bind() from leaving two watchers that
             // both write the promo code.
             if (promoCodeWatcher != null) {
                 editText.removeTextChangedListener(promoCodeWatcher);
             }
             promoCodeWatcher = new TextChangeListener() {
                @Override
                public void onTextChange(String text) {
                    // Each edit updates both the local field and the shared R2DData, so the code
                    // is available to the next bind().
                    promoCode = text;
                    R2DData r2dData = getData(); 
                    if (r2dData != null) {
                        r2dData.setPromoCode(text);
                    }
                }
            };
             editText.addTextChangedListener(promoCodeWatcher);
       }
       for (MfSwitchView mfSwitchView : switchViews) {
            if (mfSwitchView != null) {
                 SwitchCompat switchCompat = mfSwitchView.getSwitch();
                if (switchCompat != null) {
                   // Copies the row id onto its inner switch, so switchKeyFor gives the same key
                   // for the row here and for the switch in onSwitchChanged.
                   switchCompat.setId(mfSwitchView.getId());
                    R2DData r2dData2 = getData();
                    boolean checked = false;
                    if (r2dData2 != null) {
                       HashMap<String, Boolean> termsSwitchValues = r2dData2.getTermsSwitchValues();
                       if(termsSwitchValues != null) {
                         Boolean storedValue = termsSwitchValues.get(switchKeyFor(mfSwitchView));
                         // A missing data object, map or key leaves the toggle unchecked.
                         checked = storedValue != null ? storedValue : false;
                        }
                   }
                    switchCompat.setChecked(checked);
                }
            }
        }
    if (selectAllLabel != null) {
          // The text is split on single spaces and joined again with spaces after each word goes
          // through TitleCaseFormatter, so "select all" becomes "Select All"; the limit of -1
          // means nothing is truncated.
          String translateWithDefaults = LobbyTranslations.translate("TXTCLI_Select_All");
        // Capitalize the first letter of every word
        selectAllLabel.setText(kotlin.collections.CollectionsKt.joinToString(kotlin.text.StringsKt.split(translateWithDefaults, new char[]{' '}, false, 0), " ", "", "", -1, "...", TitleCaseFormatter.INSTANCE));
    }
        String ageConsent = MfRAMService.getInstance().getAgeConsent();
        if (playMoneyCard != null) {
            // The play-money card is shown only when the feature flag is on. In that case it logs
            // a moreInfo event, becomes clickable and gets its link text with the two translated
            // sentences as a prefix; otherwise it is hidden.
            boolean isEnabled = FeatureFlag.ACCOUNT_CREATION_PLAY_MONEY_NOTIFICATION.on();
            int visibility = View.GONE;
            if (isEnabled) {
                AnalyticsTracker.INSTANCE.trackButton("moreInfo");
                playMoneyCard.setClickable(true);
                 String translateWithDefaults = LobbyTranslations.translate("TXTWCL_Just_so_you_knowX_youXre_about_ELL");
                  String moreDetailsText = LobbyTranslations.translate("TXTWCL_WeXll_need_a_few_more_details__ELL");
                // Two texts "A" and "B" become "A B ", which is passed to resolveTagUrl.
                String infoText = translateWithDefaults + " " + moreDetailsText + " ";
                // Uses the same document name and link identifier as the eula row, with infoText
                // as the last argument.
                resolveTagUrl(playMoneyInfoText, "TXTWCL_Read_more_about_play_money_and_ELL", "mc_eula", ageConsent, "sn.eula-info", infoText);
                visibility = View.VISIBLE;
            }
            playMoneyCard.setVisibility(visibility);
        }
        if (gameRulesSwitch != null) {
            boolean isDataCollectionEnabled = LicenseProfile.Companion.getCurrent().isDataCollectionEnabled();
            // Uses the same data-collection check that added game rules to the base-class list
            // above, so that list and the visible rows agree.
            gameRulesSwitch.setVisibility(isDataCollectionEnabled ? View.VISIBLE : View.GONE);
        }
        LicenseProfile.Companion registry = LicenseProfile.Companion;
         // With secure login on, the security and learn-more rows get their texts, the learn-more
         // text takes its link colour, and a click handler is added once the webpage URL resolves.
         // With secure login off, both rows are hidden.
         if (registry.getCurrent().isSecureLogin()) {
            resolveTagUrl(securitySwitch != null ? 
            securitySwitch.getTextView() : null, 
            "TXTCLI_For_your_protectionX_we_offer__ELL",
            "", null, linkKeyFor(securitySwitch), null);
            
            resolveTagUrl(learnMoreSwitch != null ? learnMoreSwitch.getTextView() : null, 
            "TXTMOB_Tap_here_to_learn_more_about_t_ELL",
            "", null, linkKeyFor(learnMoreSwitch), null); 
            // Reads the default link colour so that the whole learn-more text is drawn in it; a
            // null at any step skips the recolouring.
            Integer defaultColor = (Integer) ((learnMoreSwitch != null && 
            learnMoreSwitch.getTextView() != null &&
            learnMoreSwitch.getTextView().getLinkTextColors() != null)
            ? learnMoreSwitch.getTextView().getLinkTextColors().getDefaultColor() : null);
            if (defaultColor != null) {
                int intValue = defaultColor.intValue();
                 MfSwitchView view = learnMoreSwitch;
                if (view != null) {
                    TextView textView = view.getTextView();
                     if (textView != null) {
                        textView.setTextColor(intValue);
                    }
                }
            }
            // Resolution is asynchronous, and a click handler is set only on a result without an
            // error, so no URL handler exists until then or after a failure.
            UrlResolverService.getInstance().resolve("account_security_webpage", PYRWebTokenType.PYRT_None, new RequestCallback() {
                @Override
                public void callback(Object obj, Object result, com.elmedor.mpsrv.Error error) {
                    if (error == null && result != null) {
                        MfSwitchView learnMore = AcceptTermsScreen.getLearnMoreSwitch(AcceptTermsScreen.this);
                        if (learnMore != null) {
                            // The resolved result is opened as an external URL through its
                            // toString().
                            learnMore.setOnClickListener(view -> MfDeepLinking.openExternalUrl(result.toString()));
                        }
                    }
                }
            });
        }
        else {
            if (securitySwitch != null) {
                securitySwitch.setVisibility(View.GONE);
            }
            if (learnMoreSwitch != null) {
                learnMoreSwitch.setVisibility(View.GONE);
            }
        }
        if (gamingAccountSwitch != null) {
            // Visibility of the gaming-account row follows the license's lobby-banner setting.
            gamingAccountSwitch.setVisibility(registry.getCurrent().isLobbyBannerShown() ? View.VISIBLE : View.GONE);
        }
        // Link texts are bound after visibility has been set; the same age consent is captured by
        // the reload listener created below.
        bindTermsLinks(ageConsent);
        // The select-all listener is created first because the per-toggle listener needs it in
        // order to reattach it after silent updates.
        CompoundButton.OnCheckedChangeListener selectAllListener = (toggle, isChecked) -> onSelectAllChanged(this, toggle, isChecked);
        CompoundButton.OnCheckedChangeListener switchListener = (toggle, isChecked) -> onSwitchChanged(this, selectAllListener, toggle, isChecked);

        // Attached after the stored values were restored above, so on a first bind that restoring
        // does not run these handlers.
        for (MfSwitchView mfSwitchView : switchViews) {
           if (mfSwitchView != null) {
             SwitchCompat switchCompat = mfSwitchView.getSwitch();
               if (switchCompat != null) {
                 switchCompat.setOnCheckedChangeListener(switchListener);
                }
            }
        }
    if (selectAllSwitch != null) {
        selectAllSwitch.setOnCheckedChangeListener(selectAllListener);
    }
    if (selectAllRow != null) {
        selectAllRow.setOnClickListener(view -> {
            onSelectAllRowClick(this, view);
        });
    }
    // Restored after its listener is attached, so when the stored value differs from the current
    // state, onSelectAllChanged runs and pushes that value to every toggle.
    SwitchCompat switchCompat = selectAllSwitch;
    if (switchCompat != null) {
         R2DData r2DData3 = getData();
        Boolean selectAllVal = false;
        if (r2DData3 != null) {
             HashMap<String, Boolean> termsSwitchValues2 = r2DData3.getTermsSwitchValues();
            if (termsSwitchValues2 != null) {
                selectAllVal = termsSwitchValues2.get("selectAll");
               }
        }
        switchCompat.setChecked(selectAllVal != null ? selectAllVal : false);
    }
    // Runs after all the visibility changes above, so the divider is hidden on the row that is
    // really the last visible one.
    hideLastDivider();
    // Only one reload listener is made per bind-unbind cycle, and it keeps the age consent from
    // the bind that created it.
    if (lobbyReloadListener == null) {
        lobbyReloadListener = new LobbyReloadListener() {
            @Override
            public void onLobbyReload(boolean identical) {
                if (!identical) {
                    updateTermsTexts(AcceptTermsScreen.this, ageConsent);
                }
            }
        };
    }
    R2DData r2dData4 = getData();
    // If a terms error was displayed before this bind, validate() runs again so the validation
    // state is recomputed.
    if (r2dData4 != null && r2dData4.getTermsErrorDisplayed()) {
        validate();
    }
    R2DData r2dData5 = getData();
    String savedPromoCode = r2dData5 != null ? r2dData5.getPromoCode() : null;
    // A saved non-blank promo code is written back into the field; a null or blank value leaves
    // the field as it is.
    if (savedPromoCode != null && !kotlin.text.StringsKt.isBlank(savedPromoCode)) {
        TextInputEditText text = promoCodeInput;
        if (text != null) {
             R2DData promoText = getData();
             text.setText(promoText != null ? promoText.getPromoCode() : null);
        }
    }
}

    /**
     * Screen id used for both session tracking and analytics tracking when the screen becomes
     * visible.
     */
    public String getScreenId() {
        return "sn.r2d.acceptterms";
    }

    /**
     * When the screen becomes visible, it focuses the promo field for accessibility, tracks the
     * screen and hides the keyboard. The promo title and field are shown only when the marketing
     * promo-code flag is on; when the flag is off, the title text is set from the other key but
     * the title stays hidden.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            TextInputEditText promoCode = promoCodeInput;
            if (promoCode != null) {
                AccessibilityHelper.INSTANCE.focusView(promoCode);
            }
            SessionTracker.INSTANCE.trackScreen(getScreenId());
            AnalyticsTracker.INSTANCE.trackScreen(getScreenId());
            TextInputEditText focusOnPromoView = promoCodeInput;
            if (focusOnPromoView != null) {
                UiUtils.hideKeyboard(focusOnPromoView);
            }

            boolean shouldShowField = Authorization.isMarketingPromoCodeFieldVisible();
            String titleKey = shouldShowField ? "TXTCLI_How_did_you_hear_about_PokerSt_ELL" : "TXTMOB_Nearly_Done";
            if (promoTitle != null) {
                promoTitle.setText(LobbyTranslations.translate(titleKey));
            }

            if (promoTitle != null) {
                promoTitle.setVisibility(shouldShowField ? View.VISIBLE : View.GONE);
            }
            if  (promoCodeLayout != null) {
                promoCodeLayout.setVisibility(!shouldShowField ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Destroys the reload listener and clears the field, so the next bind() creates a new one that
     * captures the age consent current at that time.
     */
    @Override
    public void unbind() {
        super.unbind();
        LobbyReloadListener lobbyReloadListener2 = lobbyReloadListener;
        if (lobbyReloadListener2 != null) {
            lobbyReloadListener2.destroy();
        }
        lobbyReloadListener = null;
    }
}
