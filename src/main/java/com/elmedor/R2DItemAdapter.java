package com.elmedor;

import androidx.fragment.app.Fragment;

import com.elmedor.casinog.fragments.r2d.R2DAddressListener;
import com.elmedor.casinog.fragments.r2d.R2DWidgetListener;
import com.elmedor.casinog.models.R2DData;

import org.jetbrains.annotations.NotNull;

/**
 * R2D adapter that also hands the address listener to address view holders.
 */
public final class R2DItemAdapter extends R2DAdapter {

  @NotNull
  private final R2DAddressListener addressListener;

  public R2DItemAdapter(final Fragment fragment,
                        final R2DWidgetListener listener,
                        final R2DData dataRepository,
                        final ConsentType consentType,
                        final String type,
                        final R2DAddressListener addressListener) {
    super(fragment, listener, dataRepository, consentType, type);
    this.addressListener = addressListener;
  }

  /**
   * The listener is set before the base binding runs, so it is already in place during
   * super.onBindViewHolder.
   */
  @Override
  public void onBindViewHolder(final WidgetViewHolder viewHolder, final int position) {
    // Other holder types are bound without an address listener.
    if (viewHolder instanceof AddressViewHolder) {
      ((AddressViewHolder) viewHolder).setAddressListener(addressListener);
    }
    super.onBindViewHolder(viewHolder, position);
  }
}
