package com.elmedor;

import androidx.core.content.ContextCompat;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elmedor.casinog.models.Detail;
import com.elmedor.casinog.models.Icon;
import com.elmedor.appupdate.MfJson;

/**
 * View holder that shows the icon, title, detail title and extra title of a lobby item.
 */
public final class DetailItemViewHolder extends LobbyAdapterViewHolder {
    /**
     * The binding is created once in the constructor and reused on every bind.
     */
    private final DetailItemBinding binding;

    public DetailItemViewHolder(final View itemView) {
        super(itemView);
        binding = DetailItemBinding.bind(itemView);
    }

    @Override
    public void bindFragment(Fragment fragment) {
        DetailItemBinding vb = binding;

        // The icon is shown only when both the icon and its uri are present. The view is hidden
        // first so that it stays hidden when they are missing.
        Icon icon = getLobbyItem().getIcon();
        vb.iconView.setVisibility(View.GONE);
        if (icon != null) {
            String uri = icon.getUri();
            if (uri != null) {
                vb.iconView.setVisibility(View.VISIBLE);
                vb.iconView.setImageDrawable(ContextCompat.getDrawable(vb.iconView.getContext(), ResourceUtils.resolveIconId(uri)));
            }
        }

        String title = getLobbyItem().getTitle();
        vb.titleView.setVisibility(View.GONE);
        if (title != null && !kotlin.text.StringsKt.isBlank(title)) {
            vb.titleView.setVisibility(View.VISIBLE);
            vb.titleView.setText(getLobbyItem().getTitle());
        }

        Detail detail = getLobbyItem().getDetail();
        // A missing detail and a missing detail title both become "", so buildCountryLabel never
        // receives null.
        String detTitle = detail == null ? "" : detail.getTitle();
        if (detTitle == null)
            detTitle = "";

        if (detTitle.length() > 0)
            vb.detailView.setVisibility(View.VISIBLE);

        // The text is set even when it is empty. Only visibility depends on the length.
        vb.detailView.setText(AddressFormatter.INSTANCE.buildCountryLabel(detTitle));

        // The subtitle comes from the "title" path in the item's extras, not from the item's own
        // title.
        String mpTitle = MfJson.getStringByPath(getLobbyItem().getExtras(), "title");
        vb.subtitleView.setVisibility(View.GONE);
        if (mpTitle != null && !kotlin.text.StringsKt.isBlank(mpTitle)) {
            vb.subtitleView.setVisibility(View.VISIBLE);
            vb.subtitleView.setText(mpTitle);
        }
    }
}
