/*
 * A chat message holder draws a co-browse call card with a primary (join) icon, a secondary
 * (decline or end) icon, a call-type icon and a status line. bind chooses icons and status from
 * the metadata, incoming or active and video or voice, and attaches click listeners that send a
 * "BROADCAST_COBROWSE_WEBVIEW" local broadcast carrying url, dialogId and a join flag. A join
 * click also posts bindCallState one second later to switch the card to its joined look. That
 * delayed runnable is kept in pendingCallState and cancelled on every bind, clearViews and
 * recycle, so it cannot restyle a holder that has been reused. Avatar and accessibility text are
 * refreshed from payload updates.
 */
package com.elmedor;

import androidx.core.content.ContextCompat;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class CobrowseCallHolder extends BaseMessageHolder {
   /**
    * Read only by updateAccessibilityText, where a null or empty value becomes an empty name.
    */
   protected String agentName;
   protected ImageView avatarImage;
   private ImageView primaryIcon;
   private ImageView secondaryIcon;
   private CardView primaryCard;
   private CardView secondaryCard;
   private TextView statusText;
   private ImageView typeIcon;
   private CardView callCard;
   /**
    * The runnable last posted by onJoinClicked, kept so removeCallbacks can cancel it. Each join
    * click overwrites it.
    */
   private Runnable pendingCallState;

   public CobrowseCallHolder(View view) {
      super(view);
      this.avatarImage = (ImageView)view.findViewById(R.id.avatar);
      this.avatarImage.setImageResource(R.drawable.avatarPlaceholder);
      this.primaryIcon = (ImageView)view.findViewById(R.id.primaryIcon);
      this.secondaryIcon = (ImageView)view.findViewById(R.id.secondaryIcon);
      this.primaryCard = (CardView)view.findViewById(R.id.primaryCard);
      this.secondaryCard = (CardView)view.findViewById(R.id.secondaryCard);
      this.statusText = (TextView)view.findViewById(R.id.statusText);
      this.typeIcon = (ImageView)view.findViewById(R.id.typeIcon);
      this.callCard = (CardView)view.findViewById(R.id.callCard);
      // Runs the same reset that onRecycled uses, so a fresh holder and a recycled one start from
      // the same state.
      this.clearViews();
   }

   /**
    * An empty or null URL shows the placeholder tinted with avatarTint using MULTIPLY. Otherwise
    * the filter is cleared first, so a tint left by an earlier empty URL does not darken the real
    * image, and the placeholder stays visible while ImageLoader fetches the URL and applies
    * AvatarTransformation.
    */
   private void loadAvatar(String url) {
      if(TextUtils.isEmpty(url)) {
         this.avatarImage.setImageResource(R.drawable.avatarPlaceholder);
         ImageView avatar = this.avatarImage;
         int tint = ContextCompat.getColor(this.itemView.getContext(), R.color.avatarTint);
         PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
         avatar.setColorFilter(tint, mode);
      } else {
         this.avatarImage.setColorFilter((ColorFilter)null);
         this.avatarImage.setImageResource(R.drawable.avatarPlaceholder);
         ImageLoader.with(this.avatarImage.getContext()).load(url).applyDefaultOptions().transform(new AvatarTransformation()).into(this.avatarImage);
      }

   }

   /**
    * Unit 1 is TypedValue.COMPLEX_UNIT_DIP. System display metrics are used, so 200 dp at density
    * 2.0 gives 400 px and at 2.625 gives 525 px after rounding.
    */
   private int dpToPx(float dp) {
      return Math.round(TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics()));
   }

   /**
    * Runs from the delayed join runnable. It sets the joined icon, and replaces the secondary icon
    * with end-call only when showEndCall is non-zero; otherwise the icon from bind (decline)
    * stays. It then shows the active status text.
    */
   private void bindCallState(CobrowseMetadata metadata) {
      this.primaryIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.callJoined));
      if(!ConfigReader.getBoolean(R.bool.keepPrimaryIconColor)) {
         this.primaryIcon.setColorFilter(ContextCompat.getColor(this.itemView.getContext(), R.color.primaryIconTint));
      }

      if(this.itemView.getResources().getInteger(R.integer.showEndCall) != 0) {
         this.secondaryIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.endCall));
         if(!ConfigReader.getBoolean(R.bool.keepSecondaryIconColor)) {
            this.secondaryIcon.setColorFilter(ContextCompat.getColor(this.itemView.getContext(), R.color.secondaryIconTint));
         }
      }

      String status;
      if(metadata.isVideo()) {
         status = this.getContext().getResources().getString(R.string.videoCallActive);
      } else {
         status = this.getContext().getResources().getString(R.string.voiceCallActive);
      }

      this.setStatusText(status);
   }

   /**
    * Static so that the listener holds no reference to the holder. The latest metadata is fetched
    * from CoBrowseManager by chatId and dialogId, so the accepted state is current rather than the
    * bound snapshot. If nothing is found, no broadcast is sent. Accepted calls get action
    * "endCall", others "declineCall", always with join=false.
    */
   private static void onEndOrDeclineClicked(String chatId, CobrowseMetadata metadata, View view) {
      Bundle extras = new Bundle();
      extras.putBoolean("join", false);
      CobrowseMetadata current = CoBrowseManager.INSTANCE.getMetadata(chatId, metadata.dialogId);
      if(current != null) {
         extras.putString("url", current.url);
         if(current.isAccepted()) {
            extras.putString("action", "endCall");
         } else {
            extras.putString("action", "declineCall");
         }

         extras.putString("dialogId", current.dialogId);
         LocalBroadcaster.send("BROADCAST_COBROWSE_WEBVIEW", extras);
      }

   }

   private void onJoinClicked(CobrowseMetadata metadata, View view) {
      // Delayed by 1000 ms on primaryIcon, so clearViews and bind can cancel it through the same
      // view.
      this.pendingCallState = () -> this.bindCallState(metadata);
      this.primaryIcon.postDelayed(this.pendingCallState, 1000L);
      Bundle extras = new Bundle();
      // Uses the metadata captured at bind time, not a fresh lookup as the end/decline path does.
      extras.putString("url", metadata.url);
      extras.putString("dialogId", metadata.dialogId);
      extras.putBoolean("join", true);
      LocalBroadcaster.send("BROADCAST_COBROWSE_WEBVIEW", extras);
   }

   private void setStatusText(String text) {
      this.statusText.setText(text);
   }

   /**
    * Builds "<prefix> <name>: <status>, <time> <dateText>". The status is read back from
    * statusText, so this must run after the status has been set.
    */
   public void updateAccessibilityText() {
      String prefix = this.itemView.getContext().getString(R.string.agentMessagePrefix);
      String time = this.getTimeText();
      StringBuilder builder = (new StringBuilder()).append(prefix).append(" ");
      String name;
      if(!TextUtils.isEmpty(this.agentName)) {
         name = this.agentName;
      } else {
         name = "";
      }

      this.setAccessibilityText(builder.append(name).append(": ").append(this.statusText.getText()).append(", ").append(time).append(" ").append(this.dateText).toString());
   }

   /**
    * Only cancels the pending joined-state runnable. Icons, colors and text are reset by the next
    * bind.
    */
   public void clearViews() {
      this.primaryIcon.removeCallbacks(this.pendingCallState);
   }

   public void setAgentAvatar(String url) {
      this.loadAvatar(url);
   }

   public void setAgentName(String name) {
      this.agentName = name;
   }

   /**
    * Reacts only to the agent-avatar key. Other payload keys are left to the base class, and the
    * accessibility text is rebuilt only when an avatar arrives.
    */
   public void onPayloadChanged(Bundle payload, ChatMessage2 message) {
      super.onPayloadChanged(payload, message);
      String avatarUrl = payload.getString("EXTRA_AGENT_AVATAR", (String)null);
      if(avatarUrl != null) {
         this.setAgentAvatar(avatarUrl);
         this.updateAccessibilityText();
      }

   }

   public void bind(CobrowseMetadata metadata, String chatId) {
      // Cancelled first so that a join click on the previous binding cannot later overwrite this
      // binding's icons.
      this.primaryIcon.removeCallbacks(this.pendingCallState);
      this.secondaryCard.setCardBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), R.color.secondaryCardBackground));
      this.primaryCard.setCardBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), R.color.primaryCardBackground));
      this.callCard.setCardBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), R.color.callCardBackground));
      this.statusText.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.statusText));
      String status;
      // Incoming calls show join/decline icons and the incoming status. Metadata that is neither
      // incoming nor active leaves the status text and the primary and secondary icons as they
      // were.
      if(metadata.isIncoming()) {
         this.secondaryIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.declineCall));
         this.primaryIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.joinCall));
         if(metadata.isVideo()) {
            status = this.getContext().getResources().getString(R.string.videoCallIncoming);
         } else {
            status = this.getContext().getResources().getString(R.string.voiceCallIncoming);
         }

         this.setStatusText(status);
      } else if(metadata.isActive()) {
         if(metadata.isVideo()) {
            status = this.getContext().getResources().getString(R.string.videoCallActive);
         } else {
            status = this.getContext().getResources().getString(R.string.voiceCallActive);
         }

         this.setStatusText(status);
         this.primaryIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.callJoined));
         // With showEndCall set to 0, an active call still offers the decline icon instead of
         // end-call.
         if(this.itemView.getResources().getInteger(R.integer.showEndCall) == 0) {
            this.secondaryIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.declineCall));
         } else {
            this.secondaryIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.endCall));
         }
      }

      if(metadata.isVideo()) {
         this.typeIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.videoCallType));
      } else {
         this.typeIcon.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.voiceCallType));
      }

      // Each tint is skipped when the matching config flag asks to keep the drawable's own colors.
      if(!ConfigReader.getBoolean(R.bool.keepTypeIconColor)) {
         this.typeIcon.setColorFilter(ContextCompat.getColor(this.itemView.getContext(), R.color.typeIconTint));
      }

      if(!ConfigReader.getBoolean(R.bool.keepPrimaryIconColor)) {
         this.primaryIcon.setColorFilter(ContextCompat.getColor(this.itemView.getContext(), R.color.primaryIconTint));
      }

      if(!ConfigReader.getBoolean(R.bool.keepSecondaryIconColor)) {
         this.secondaryIcon.setColorFilter(ContextCompat.getColor(this.itemView.getContext(), R.color.secondaryIconTint));
      }

      // The listeners capture this binding's metadata and chatId. A later bind replaces them.
      this.primaryIcon.setOnClickListener(view -> this.onJoinClicked(metadata, view));
      this.secondaryIcon.setOnClickListener(view -> onEndOrDeclineClicked(chatId, metadata, view));
   }

   /**
    * Hides by collapsing to zero height, or shows at a fixed 200 dp. It assumes itemView already
    * has layout params.
    */
   public void setContentVisible(boolean visible) {
      ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
      if(!visible) {
         params.height = 0;
      } else {
         params.height = this.dpToPx(200.0F);
      }

      this.itemView.setLayoutParams(params);
   }

   /**
    * Cancels any pending joined-state runnable so it cannot fire on the holder after reuse.
    */
   public void onRecycled() {
      super.onRecycled();
      this.clearViews();
   }
}
