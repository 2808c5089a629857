/*
 * Binds a lobby item's title and its optional Custom details (tag, secondary title, left and right
 * icons) into a list row. The constructor looks up five child views, any of which may be absent,
 * so every write checks its view for null. bindFragment fills the title and then delegates to
 * bindCustom. Each field is written and made visible only when its value is present, and no view
 * is hidden here, so a reused row keeps the visibility it had before.
 */
package com.elmedor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elmedor.casinog.models.Custom;
import com.elmedor.casinog.models.Icon;

public final class CustomViewHolder extends LobbyAdapterViewHolder {
   private final TextView tagView;
   private final TextView titleView;
   private final TextView secondaryView;
   private final ImageView iconLeftView;
   private final ImageView iconRightView;

   private final void bindCustom(Custom custom) {
      String custTag = custom.getTag();
      if (custTag != null) {
         if (this.tagView != null) {
            this.tagView.setText(custTag);
         }

         if (this.tagView != null) {
            this.tagView.setVisibility(View.VISIBLE);
         }
      }

      // The secondary title is set and shown even when it is null, unlike the tag and icons.
      if (this.secondaryView != null) {
         this.secondaryView.setText(custom.getSecondaryTitle());
      }

      if (this.secondaryView != null) {
         this.secondaryView.setVisibility(View.VISIBLE);
      }

      Icon iconLeft = custom.getIconLeft();
      String custIconRightUri = null;
      String custIconLeftUri;
      if (iconLeft != null) {
         custIconLeftUri = iconLeft.getUri();
      } else {
         custIconLeftUri = null;
      }

      // Icon URIs are mapped to drawable resource ids through ResourceUtils; a missing icon or URI
      // leaves the view as it was.
      if (custIconLeftUri != null) {
         if (this.iconLeftView != null) {
            this.iconLeftView
                    .setImageResource(ResourceUtils.resolveIconId(custIconLeftUri));
         }
         if (this.iconLeftView != null) {
            this.iconLeftView.setVisibility(View.VISIBLE);
         }
      }

      Icon iconRight = custom.getIconRight();
      if (iconRight != null) {
         custIconRightUri = iconRight.getUri();
      }

      if (custIconRightUri != null) {
         if (this.iconRightView != null) {
            this.iconRightView.setImageResource(ResourceUtils.resolveIconId(custIconRightUri));
         }

         if (this.iconRightView != null) {
            this.iconRightView.setVisibility(View.VISIBLE);
         }
      }

   }

   @Override
   public void bindFragment(Fragment detailScreen) {
      // getLobbyItem is dereferenced without a check, so the item must be set before binding; the
      // fragment argument is not read.
      String itemTitle = this.getLobbyItem().getTitle();
      if (itemTitle != null) {
         if (this.titleView != null) {
            this.titleView.setText(itemTitle);
         }

         if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
         }
      }

      Custom custom = this.getLobbyItem().getCustom();
      if (custom != null) {
         this.bindCustom(custom);
      }

   }

   public CustomViewHolder(View itemView) {
      super(itemView);
      this.tagView = itemView.findViewById(R.id.customTag);
      this.titleView = itemView.findViewById(R.id.customTitle);
      this.secondaryView = itemView.findViewById(R.id.customSecondaryTitle);
      this.iconLeftView = itemView.findViewById(R.id.customIconLeft);
      this.iconRightView = itemView.findViewById(R.id.customIconRight);
   }
}
