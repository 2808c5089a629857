/*
 * Binds one image-item JSON object into a reused row view: an optional caption from "lbl", an
 * image from data.uri scaled to the screen width, and a click action from "action". Each bind
 * first hides both views and then turns on only those with data, so nothing from an earlier item
 * stays visible.
 */
package com.elmedor;

import android.view.View;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;

import kotlin.text.StringsKt;

public final class MfImageItemViewHolder extends WidgetViewHolder {
    private final MfImageItemBinding binding;

    public MfImageItemViewHolder(View view, String sectionCode) {
        super(view, sectionCode);
        binding = MfImageItemBinding.bind(view);
    }

    private static final void onActionClick(JsonObject actionJson, View view) {
        MfActionFactory.getInstance().handleAction(NavigatorFacade.getCurrentFragment(), actionJson);
    }

    @Override
    public void bind(JsonObject item, int width) {
        MfImageItemBinding binding = this.binding;
        // The holder is recycled, so both views are hidden first. Otherwise an item without a
        // caption or image would show the previous item's content.
        binding.image.setVisibility(View.GONE);
        binding.label.setVisibility(View.GONE);
        String caption = MfJson.asStringOrNull(item.get("lbl"));
        // A null, empty or whitespace-only caption leaves the label hidden.
        if (caption != null && !StringsKt.isBlank(caption)) {
            binding.label.setVisibility(View.VISIBLE);
            binding.label.setText(caption);
        }

        int screenWidth = DisplayUtils.getScreenSize(itemView.getContext()).x;
        // A missing uri falls back to "", which is blank and so skips the image.
        String imageUri = MfJson.asStringOr(MfJson.asObject(item.get("data")).get("uri"), "");
        // A zero screen width also skips loading, since the width is used as the resize target.
        if (!StringsKt.isBlank(imageUri) && screenWidth > 0) {
            binding.image.setVisibility(View.VISIBLE);
            MfLogger.infoLogDefaults(MfLogger.INSTANCE, binding, null, null, null, () -> "Mf - imageUri: " + imageUri, 7, null);
            // In Picasso, a target height of 0 scales the height to keep the aspect ratio. For
            // example, on a 1080-pixel-wide screen a 540x270 image is drawn at 1080x540.
            ResourceUtils.buildPicassoRequest(imageUri)
                    .resize(screenWidth, 0)
                    .into(binding.image, ResourceUtils.createErrorCallback(imageUri));
        }

        JsonObject action = MfJson.getObjectByPath(item, "action");
        // An empty action object clears the click listener.
        if (action.size() > 0) {
            binding.container.setOnClickListener(view -> onActionClick(action, view));
        } else {
            binding.container.setOnClickListener(null);
        }
    }
}
