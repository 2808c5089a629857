/*
 * Shows a legal footer row in a lobby list. At construction, the casino flag (unless suppressed)
 * chooses between a wrap-content footer styled from the "legal-footer-casino-style" JSON and a
 * footer with zero height. bindFooter, reached through refresh or the static refreshView, fills
 * the casino footer with legal HTML, logos, regulatory entries and a clock, or hides the plain
 * footer. The held LobbyReloadListener rebinds the footer once when legal documents update and
 * then detaches itself.
 */
package com.elmedor;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.elmedor.casinog.utils.NativeLegalFooterUtils;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.StyleManager2;

public final class LegalFooterViewHolder extends BaseViewHolder {
    private final LegalFooterBinding binding;
    private final boolean casinoStyle;
    private ConstraintLayout footer;
    private LobbyReloadListener listener;

    public static final void refreshView(LegalFooterViewHolder legalFooterViewHolder) {
        legalFooterViewHolder.bindFooter();
    }

    public LegalFooterViewHolder(View view, boolean casino, boolean suppressCasinoStyle) {
        super(view);
        this.binding = LegalFooterBinding.bind(view);
        this.footer = view.findViewById(R.id.legalFooterContainer);
        // Casino style applies only when casino is true and suppressCasinoStyle is false. For
        // example, true and true give the plain footer.
        boolean useCasinoStyle = !suppressCasinoStyle && casino;
        this.casinoStyle = useCasinoStyle;
        this.listener = new LobbyReloadListener() {
            // After rebinding, the listener destroys itself and clears the holder's reference, so
            // later updates do not rebind this row.
            @Override
            public void onLegalDocUpdated() {
                LegalFooterViewHolder.refreshView(LegalFooterViewHolder.this);
                destroy();
                LegalFooterViewHolder.this.setListener(null);
            }
        };
        if (useCasinoStyle) {
            ConstraintLayout constraintLayout = this.footer;
            ViewGroup.LayoutParams layoutParams = constraintLayout != null ? constraintLayout.getLayoutParams() : null;
            if (layoutParams != null) {
                // -2 is WRAP_CONTENT, so the casino footer sizes to its content. The return below
                // skips the zero-height branch.
                layoutParams.height = -2;
            }
            JsonObject json = StyleManager2.getJson("legal-footer-casino-style");
            StyleBinder.applyStyleObject(this.itemView, json);
            return;
        }
        ConstraintLayout constraintLayout2 = this.footer;
        ViewGroup.LayoutParams layoutParams2 = constraintLayout2 != null ? constraintLayout2.getLayoutParams() : null;
        if (layoutParams2 != null) {
            // Zero height keeps the plain footer from taking space.
            layoutParams2.height = 0;
        }
    }

    private final void bindFooter() {
        // casinoStyle is fixed at construction, so every refresh takes the same branch.
        if (this.casinoStyle) {
            JsonObject legalContentForLanguage = MfLobbyService.getInstance().getLegalContentForLanguage();
            // With no legal content for the language, the HTML, logos and regulatory views are
            // left unchanged, but the clock is still started.
            if (legalContentForLanguage != null) {
                String casinoConfigString = MfLobbyService.getInstance().getCasinoConfigString("legal_footer_base_icon_url");
                if (casinoConfigString == null) {
                    // A missing base icon URL becomes an empty string so bindLogos never receives
                    // null.
                    casinoConfigString = "";
                }
                NativeLegalFooterUtils footerUtils = NativeLegalFooterUtils.INSTANCE;
                footerUtils.setLegalHtml(legalContentForLanguage, this.binding.legalHtmlView);
                footerUtils.bindLogos(this.itemView, legalContentForLanguage, casinoConfigString);
                footerUtils.bindRegulatories(legalContentForLanguage, this.binding.regulatoryContainer);
            }
            // The clock updater is posted to the main handler so it runs on the UI thread, and
            // each bindFooter call posts another one.
            StatusBarHelper.getMainHandler().post(new NativeLegalFooterUtils.ClockUpdater(this.binding.clockView));
            return;
        }
        ConstraintLayout constraintLayout = this.footer;
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.GONE);
        }
    }

    public final void refresh() {
        bindFooter();
    }

    public final void setListener(LobbyReloadListener lobbyReloadListener) {
        this.listener = lobbyReloadListener;
    }
}
