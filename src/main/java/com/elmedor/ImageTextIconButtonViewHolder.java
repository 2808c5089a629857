/*
 * Fills one lobby widget from a JSON item: an optional image, up to three text labels, an icon and
 * a button. bind first hides every child view and then shows only those the item's fields supply,
 * so a recycled holder never keeps content from an earlier item. Taps on the button and on the
 * whole container each pass a JSON action, together with the fragment current at tap time, to the
 * shared action factory.
 */
package com.elmedor;

import android.view.View;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;

public final class ImageTextIconButtonViewHolder extends WidgetViewHolder {

    private final ImageTextIconButtonBinding binding;

    public ImageTextIconButtonViewHolder(View itemView, String fragmentName) {
        super(itemView, fragmentName);
        this.binding = ImageTextIconButtonBinding.bind(itemView);
    }

    @Override
    public void bind(JsonObject lobbyItem, int position) {
        ImageTextIconButtonBinding binding = this.binding;
        binding.image.setVisibility(View.GONE);
        binding.label.setVisibility(View.GONE);
        binding.subLabel.setVisibility(View.GONE);
        binding.thirdLabel.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        binding.button.setVisibility(View.GONE);

        // A label is shown only when its field yields text that is not blank, so whitespace-only
        // text leaves the label hidden as reset above.
        String txt = MfJson.asString(lobbyItem.get("lbl"));
        if (txt != null && !kotlin.text.StringsKt.isBlank(txt)) {
            binding.label.setVisibility(View.VISIBLE);
            binding.label.setText(txt);
        }
        txt = MfJson.asString(lobbyItem.get("sublbl"));
        if (txt != null && !kotlin.text.StringsKt.isBlank(txt)) {
            binding.subLabel.setVisibility(View.VISIBLE);
            binding.subLabel.setText(txt);
        }
        txt = MfJson.asString(lobbyItem.get("thirdlbl"));
        if (txt != null && !kotlin.text.StringsKt.isBlank(txt)) {
            binding.thirdLabel.setVisibility(View.VISIBLE);
            binding.thirdLabel.setText(txt);
        }

        // The default of false keeps the icon hidden when the item gives no iconVisible value.
        if (MfJson.asBoolean(lobbyItem.get("iconVisible"), false)) {
            binding.icon.setVisibility(View.VISIBLE);
        }
        JsonObject button = MfJson.asObject(lobbyItem.get("button"));
        String buttonTxt = MfJson.asString(button.get("text"));
        // The button's listener is only changed inside this branch; when the text is blank the
        // button stays hidden and its listener is left untouched.
        if (buttonTxt != null && !kotlin.text.StringsKt.isBlank(buttonTxt)) {
            binding.button.setVisibility(View.VISIBLE);
            binding.button.setText(buttonTxt);
            final JsonObject btnAction = MfJson.getObjectByPath(button, "action");
            // An empty button action clears any earlier listener.
            if (btnAction.size() > 0) {
                binding.button.setOnClickListener(view -> onLinkClick(btnAction,view));
            } else {
                binding.button.setOnClickListener(null);
            }
        }

        // Screen width sets the image's target width; resizing to height 0 lets Picasso keep the
        // aspect ratio, and a width of 0 skips the image entirely.
        int containerWidth = DisplayUtils.getScreenSize(itemView.getContext()).x;
        JsonObject data = MfJson.asObject(lobbyItem.get("data"));
        // An absent uri becomes the empty string, which counts as blank and keeps the image
        // hidden.
        String imageUri = MfJson.asStringOr(data.get("uri"), "");
        if (!kotlin.text.StringsKt.isBlank(imageUri) && containerWidth > 0) {
            binding.image.setVisibility(View.VISIBLE);
            MfLogger.infoLogDefaults(MfLogger.INSTANCE, this.binding, null, null, null, () -> "Mf - WidgetLobbyImageHolderWithTextImageIcon imageUri: "+ imageUri, 7, null);
            ResourceUtils.buildPicassoRequest(imageUri).resize(containerWidth, 0).into(binding.image, ResourceUtils.createErrorCallback(imageUri));
        }

        // The container listener is set or cleared on every bind, so an item without an action
        // never inherits a click handler from a recycled item.
        final JsonObject action = MfJson.getObjectByPath(lobbyItem, "action");
        if (action.size() > 0) {
            binding.container.setOnClickListener(view -> onButtonClick(action,view));
        } else {
            binding.container.setOnClickListener(null);
        }

    }

    /**
     * The clicked view is ignored; the action is handed to the factory with whatever fragment is
     * current when the tap happens, not when the item was bound.
     */
    private static final void onLinkClick(final JsonObject action, View v) {
        MfActionFactory.getInstance().handleAction(NavigatorFacade.getCurrentFragment(), action);
    }

    /**
     * Same dispatch as the button handler, used for taps on the whole container.
     */
    private static final void onButtonClick(final JsonObject action, View v) {
        MfActionFactory.getInstance().handleAction(NavigatorFacade.getCurrentFragment(), action);
    }

}
