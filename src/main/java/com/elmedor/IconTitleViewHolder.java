/*
 * Fills a lobby item's layout from its data: an icon, the title, a detail label formatted as a
 * country label, and a title read from the item's extras. Each view is made visible only when its
 * data is present. The method only ever sets views visible, never hides them, so views keep
 * whatever visibility they already had.
 */
package com.elmedor;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elmedor.casinog.models.Detail;
import com.elmedor.casinog.models.Icon;
import com.elmedor.appupdate.MfJson;

import kotlin.text.StringsKt;

public final class IconTitleViewHolder extends LobbyAdapterViewHolder {
    private final LobbyItemIconTitleBinding binding;
    public IconTitleViewHolder(View view) {
        super(view);
        // The view binding is created once per holder from the item view and reused on every bind.
        this.binding = LobbyItemIconTitleBinding.bind(view);
    }

    @Override
    public void bindFragment(Fragment fragment) {
        String detailTitle = null;
        LobbyItemIconTitleBinding binding = this.binding;
        Icon icon = this.getLobbyItem().getIcon();
        if (icon != null) {
            String uri = icon.getUri();
            if (uri != null) {
                binding.iconImage.setVisibility(View.VISIBLE);
                // The icon URI is mapped to a drawable resource id through ResourceUtils, not
                // loaded as an image.
                Drawable drawable = ContextCompat.getDrawable(binding.iconImage.getContext(), ResourceUtils.resolveIconId(uri));
                binding.iconImage.setImageDrawable(drawable);
            }
        }

        String title = this.getLobbyItem().getTitle();
        // Whitespace-only titles count as blank and are skipped.
        if (title != null && !StringsKt.isBlank(title)) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(this.getLobbyItem().getTitle());
            // A non-blank title also makes the detail text visible, even when the detail itself is
            // empty.
            binding.detailText.setVisibility(View.VISIBLE);
        }

        Detail detail = this.getLobbyItem().getDetail();
        if (detail != null) {
            detailTitle = detail.getTitle();
        }

        // A missing detail or detail title becomes an empty string, so the length check and the
        // formatter always get a non-null value.
        if (detailTitle == null) {
            detailTitle = "";
        }

        if (detailTitle.length() > 0) {
            binding.detailText.setVisibility(View.VISIBLE);
        }

        // The detail text is set on every bind, including with an empty detail.
        binding.detailText.setText(AddressFormatter.INSTANCE.buildCountryLabel(detailTitle));
        // The same variable is reused for the "title" value looked up by path in the item's
        // extras.
        detailTitle = MfJson.getStringByPath(this.getLobbyItem().getExtras(), "title");
        if (detailTitle != null && !StringsKt.isBlank(detailTitle)) {
            binding.extraTitleText.setVisibility(View.VISIBLE);
            binding.extraTitleText.setText(detailTitle);
        }

    }
}
