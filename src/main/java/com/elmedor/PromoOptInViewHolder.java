/*
 * Binds a list row holding a promo opt-in switch to the holder's R2DData. bindData sets the
 * translated label and a listener that writes each toggle into the data's optInPromo flag.
 * Becoming visible pushes the stored flag back into the switch. The switch may be missing from the
 * layout, so every use is null-checked.
 */
package com.elmedor;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.casinog.models.R2DData;

public final class PromoOptInViewHolder extends BaseWidget {
    private final SwitchCompat promoSwitch;

    public boolean allowsOptIn() {
        return true;
    }

    public PromoOptInViewHolder(View view, String str, Fragment fragment) {
        super(view, str, fragment);
        this.promoSwitch = view.findViewById(R.id.promo_opt_in_switch);
    }

    private static final void onPromoOptInChanged(PromoOptInViewHolder promoOptInViewHolder, CompoundButton compoundButton, boolean isChecked) {
        R2DData data = promoOptInViewHolder.getData();
        if (data != null) {
            data.setOptInPromo(isChecked);
        }
    }

    @Override
    public void bindData(JsonObject jsonObject, int position) {
        super.bindData(jsonObject, position);
        SwitchCompat switchCompat = this.promoSwitch;
        if (switchCompat != null) {
            switchCompat.setText(LobbyTranslations.translate("TXTWCL_IXd_like_you_to_email_me_with__ELL"));
            // The lambda calls getData() at toggle time, so it updates whatever data is bound
            // then. Setting the listener on each bind replaces any earlier one on a reused holder.
            switchCompat.setOnCheckedChangeListener((button, isChecked) -> onPromoOptInChanged(this, button, isChecked));
        }
    }

    @Override
    public void onVisibilityChanged(boolean selected) {
        super.onVisibilityChanged(selected);
        if (selected) {
            SwitchCompat switchCompat = this.promoSwitch;
            if (switchCompat != null) {
                R2DData data = getData();
                // Missing data shows the switch unchecked. The listener is already attached, so a
                // state change here also writes the same value back into the data.
                switchCompat.setChecked(data != null ? data.getOptInPromo() : false);
            }
        }
    }
}
