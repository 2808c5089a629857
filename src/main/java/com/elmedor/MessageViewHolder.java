/*
 * Base RecyclerView holder for chat messages that shows message text, an optional subtitle and
 * time, turns phone numbers, URLs and e-mail addresses into links, and refreshes its time display
 * through an external Scheduler. The holder itself is the Runnable: run reports its adapter
 * position to the scheduler and, while shouldRefresh holds, schedules itself again after getDelay.
 * Every scheduling call does nothing while no scheduler is set, so setScheduler must come before
 * refresh. Time and subtitle behavior follow ResourceConfig feature flags, and subclasses supply
 * onTimeUpdated and onMessageChanged.
 */
package com.elmedor;

import androidx.core.util.PatternsCompat;
import androidx.core.text.util.LinkifyCompat;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * A generic ViewHolder for chat messages
 */
abstract public class MessageViewHolder extends RecyclerView.ViewHolder implements Runnable {
   /**
    * The age limit for periodic refresh: 21 minutes, or 1,260,000 ms. Beyond it in either
    * direction, self-rescheduling stops.
    */
   private static final long linkRecheckDelay = TimeUnit.MINUTES.toMillis(21L);
   /**
    * 15 seconds, or 15,000 ms, between refresh runs unless a subclass overrides getDelay.
    */
   private static final long defaultDelay = TimeUnit.SECONDS.toMillis(15L);
   private static Linkify.TransformFilter transformFilter = new LinkifyUrlFilter();
   private static Linkify.MatchFilter urlMatchFilter = Linkify.sUrlMatchFilter;
   private static Linkify.MatchFilter phoneMatchFilter = Linkify.sPhoneNumberMatchFilter;
   protected long timestamp;
   /**
    * The last link kind found by linkify. Later kinds overwrite earlier ones, so with several
    * kinds present EMAIL beats URL, which beats PHONE.
    */
   private MessageViewHolder.LinkType linkType;
   private Scheduler scheduler;
   protected TextView messageView;
   protected TextView subtitleView;

   @Override
   public void run() {
      // The field is read once into a local. After cancelUpdates sets it to null, a pending run
      // returns without reporting or rescheduling.
      Scheduler scheduler = this.scheduler;
      if (scheduler == null) {
         return;
      }

      scheduler.onPositionRefresh(this.getAdapterPosition());
      if (this.shouldRefresh()) {
         // Rescheduling only while shouldRefresh holds keeps the loop bounded: once the message is
         // more than 21 minutes old the chain ends.
         this.scheduleDelayed(this.getDelay(), this);
      }
   }

   private void scheduleDelayed(long delay, Runnable runnable) {
      Scheduler scheduler = this.scheduler;
      if (scheduler != null) {
         scheduler.postDelayed(delay, runnable);
      }

   }

   private void post(Runnable runnable) {
      Scheduler scheduler = this.scheduler;
      if (scheduler != null) {
         scheduler.post(runnable);
      }

   }

   /**
    * format a timestamp value
    *
    * @param value timestamp in millis to format
    * @return formatted data string
    */
   protected String formatTime(long value) {
      // Relative phrasing is used only while the relative-time flag is off; with the flag on,
      // every value goes straight to DateFormatter.
      if (!ResourceConfig.isEnabled(FeatureFlags.flagRelativeTime)) {
         long millis = System.currentTimeMillis() - value;
         // Example: a message 30 s old gives the just-now string, and so does a future timestamp,
         // since the difference is negative. A message 340,000 ms old gives 5 through integer
         // division in the minutes-ago format. At 20 minutes or more, formatting falls through to
         // the date format.
         if (millis < 60000L) {
            return this.itemView.getContext().getString(R.string.timeJustNow);
         }

         if (millis < 1200000L) {
            Object[] args = new Object[1];
            long minutes = millis / 60000L;
            String format = this.itemView.getContext()
                    .getString(R.string.timeMinutesAgo);
            args[0] = minutes;
            return String.format(format, args);
         }
      }

      return DateFormatter.format(this.itemView.getContext().getString(R.string.timeDate), 3, value);
   }

   /**
    * Get the status icon based on the message timestamp
    *
    * @return the resource id of the icon to use
    */
   protected int getStatusIcon() {
      return TimeUtils.statusIconFor(this.timestamp);
   }

   protected boolean shouldShowTime() {
      return !ResourceConfig.isEnabled(FeatureFlags.flagHideTime);
   }

   /**
    * Override to return a value in milliseconds that controls the time between status checks
    *
    * @return long time delay in milliseconds
    */
   public Long getDelay() {
      return defaultDelay;
   }

   protected boolean isSubtitleEnabled() {
      return ResourceConfig.isEnabled(FeatureFlags.flagSubtitle);
   }

   protected void updateSubtitleVisibility() {
      if (this.subtitleView != null) {
         if (isSubtitleEnabled()) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a disabled subtitle takes no space in the
            // layout.
            this.subtitleView.setVisibility(0);
            this.subtitleView.setTextSize(ResourceConfig.scaledDimension(Dimensions.textSize, 2));
         } else {
            this.subtitleView.setVisibility(8);
         }

      }
   }

   /**
    * Check if need to refresh, override this method in descendant to add more conditions
    *
    * @return true if item shall be refreshed.
    */
   protected boolean shouldRefresh() {
      boolean absoluteTime = ResourceConfig.isEnabled(FeatureFlags.flagRelativeTime);
      // All three conditions must hold: the subtitle is enabled, the relative-time flag is off,
      // and the timestamp is within 21 minutes of now in either direction. Example: for a
      // timestamp 10 minutes old, 600,000 < 1,260,000, so refreshing continues.
      return isSubtitleEnabled() && !absoluteTime && Math.abs(System.currentTimeMillis() - this.timestamp) < linkRecheckDelay;
   }

   /**
    * Trigger a refresh of the timestamp text, and adjust scheduling as necessary
    */
   public void refresh() {
      // Queues one run with zero delay while refreshing still applies, otherwise posts one
      // immediate run.
      if (this.shouldRefresh()) {
         this.scheduleDelayed(0L, this);
      } else {
         this.post(this);
      }

   }

   /**
    * Remove the MessageViewHolder from updating the time/status indicators
    */
   public void cancelUpdates() {
      // The final run is posted before the scheduler is dropped. If it executes after this method
      // returns, it finds no scheduler and returns, which ends the refresh chain.
      this.post(this);
      this.scheduler = null;
   }

   protected void clearSelection() {
      CharSequence text = this.messageView.getText();
      if (text instanceof Spannable) {
         Selection.removeSelection((Spannable) text);
      }

   }

   protected Context getItemContext() {
      return this.itemView.getContext();
   }

   /**
    * Called when the time fields need to be updated.
    */
   public abstract void onTimeUpdated();

   public abstract void onMessageChanged();

   /**
    * Linkifies phone numbers, URLs and e-mail addresses in the text view.
    *
    * @param textView the text view to linkify
    * @return true if the text was linkified, or false if not
    */
   protected boolean linkify(TextView textView) {
      // Phone, URL and e-mail links each use a pattern from string resources when one is
      // configured, and the platform pattern otherwise. All three kinds are tried, so one text can
      // receive several kinds of links.
      String phoneNumberRegex = textView.getContext()
              .getString(R.string.phoneRegex);
      String urlRegex = textView.getContext()
              .getString(R.string.urlRegex);
      String emailRegex = textView.getContext()
              .getString(R.string.emailRegex);
      boolean linkified = false;
      if (!TextUtils.isEmpty(phoneNumberRegex)) {
         Pattern phonePattern = Pattern.compile(phoneNumberRegex);
         // The cast requires the TextView to hold Spannable text.
         if (LinkifyCompat.addLinks((Spannable) textView.getText(), phonePattern, "tel:", null, transformFilter)) {
            this.linkType = MessageViewHolder.LinkType.PHONE;
            linkified = true;
         }
      } else if (LinkifyCompat.addLinks((Spannable) textView.getText(),
              Patterns.PHONE, "tel:", phoneMatchFilter, transformFilter)) {
         this.linkType = MessageViewHolder.LinkType.PHONE;
         linkified = true;
      }

      if (!TextUtils.isEmpty(urlRegex)) {
         Pattern pattern = Pattern.compile(urlRegex);
         if (LinkifyCompat.addLinks((Spannable) textView.getText(), pattern, null, urlMatchFilter, transformFilter)) {
            this.linkType = MessageViewHolder.LinkType.URL;
            linkified = true;
         }
      } else if (LinkifyCompat.addLinks((Spannable) textView.getText(),
              PatternsCompat.webUrl, "http://", new String[]{"https://"}, urlMatchFilter, transformFilter)) {
         this.linkType = MessageViewHolder.LinkType.URL;
         linkified = true;
      }

      if (!TextUtils.isEmpty(emailRegex)) {
         Pattern pattern = Pattern.compile(emailRegex);
         if (LinkifyCompat.addLinks((Spannable) textView.getText(), pattern, "mailto:", null, transformFilter)) {
            this.linkType = MessageViewHolder.LinkType.EMAIL;
            linkified = true;
         }
      } else if (LinkifyCompat.addLinks((Spannable) textView.getText(), Patterns.EMAIL_ADDRESS, "mailto:", null, transformFilter)) {
         this.linkType = MessageViewHolder.LinkType.EMAIL;
         linkified = true;
      }

      // Fallback used only when nothing matched: mask 1 is Linkify.WEB_URLS and 2 is
      // Linkify.EMAIL_ADDRESSES. They are tried in that order, and the first success is returned.
      if (!linkified) {
         if (LinkifyCompat.addLinks((Spannable) textView.getText(), 1)) {
            this.linkType = MessageViewHolder.LinkType.URL;
            return true;
         }

         if (LinkifyCompat.addLinks((Spannable) textView.getText(), 2)) {
            this.linkType = MessageViewHolder.LinkType.EMAIL;
            return true;
         }
      }

      return linkified;
   }

   protected void stripLinks() {
      CharSequence text = this.messageView.getText();
      if (text instanceof Spannable) {
         Spannable spannable = (Spannable) text;
         int length = spannable.length();
         // Removing every URLSpan undoes linkify but keeps the text; linkType is left as it was.
         URLSpan[] spans = spannable.getSpans(0, length, URLSpan.class);
         if (spans != null) {
            for(int index = 0; index < spans.length; ++index) {
               spannable.removeSpan(spans[index]);
            }
         }
      }

   }

   public final void setTimestamp(long timestamp) {
      // The timestamp is stored before onTimeUpdated is called, so subclasses read the new value
      // in that callback.
      this.timestamp = timestamp;
      this.onTimeUpdated();
   }

   public MessageViewHolder.LinkType getLinkType() {
      return this.linkType;
   }

   public void setScheduler(MessageViewHolder.Scheduler scheduler) {
      this.scheduler = scheduler;
   }

   public void setAccessibilityLabel(String label) {
      this.itemView.setContentDescription(label);
      // The content description carries the label, while the delegate clears the
      // accessibility-focused state each time node info is built.
      this.itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
         @Override
         public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setAccessibilityFocused(false);
         }
      });
   }

   public String getMessageText() {
      return this.messageView.getText().toString();
   }

   public void performClick(View.OnClickListener v) {
      // Marks the item clickable and calls the listener directly with itemView, bypassing the
      // view's own click dispatch.
      this.itemView.setClickable(true);
      v.onClick(this.itemView);
   }

   public boolean performLongClick(View.OnLongClickListener v) {
      this.itemView.setLongClickable(true);
      return v.onLongClick(this.itemView);
   }

   protected void setMessageClickListener(View.OnClickListener lis) {
      this.messageView.setOnClickListener(lis);
   }

   protected void setMessageLongClickListener(View.OnLongClickListener lis) {
      this.messageView.setOnLongClickListener(lis);
   }

   public void setMessageText(String text) {
      // Text that HtmlUtils detects as HTML is parsed with flag 0, Html.FROM_HTML_MODE_LEGACY;
      // other text is set unchanged.
      if (HtmlUtils.isHtml(text)) {
         this.messageView.setText(Html.fromHtml(text, 0));
      } else {
         this.messageView.setText(text);
      }
   }

   public void setItemClickListener(View.OnClickListener lis) {
      this.itemView.setClickable(true);
      this.itemView.setOnClickListener(lis);
   }

   public void setItemLongClickListener(View.OnLongClickListener lis) {
      this.itemView.setLongClickable(true);
      this.itemView.setOnLongClickListener(lis);
   }

   public void restoreState(Bundle state, ChatMessage2 msg) {
      String text = state.getString("EXTRA_MESSAGE_TEXT", null);
      // Only a non-empty saved text replaces the message and notifies subclasses. A missing or
      // empty key changes nothing.
      if (!TextUtils.isEmpty(text)) {
         this.setMessageText(text);
         this.onMessageChanged();
      }

   }

   public void onDetached() {}

   public void onBound() {}

   public MessageViewHolder(View itemView) {
      super(itemView);
      // messageView must exist in the layout, because clearSelection, stripLinks, getMessageText
      // and the listener setters use it without a null check; subtitleView may be absent.
      this.messageView = (TextView)itemView.findViewById(ResourceIds.message);
      this.subtitleView = (TextView)itemView.findViewById(ResourceIds.subtitle);
      this.updateSubtitleVisibility();
   }

   /**
    * Supplied by the host. post and postDelayed queue the holder as a Runnable, and
    * onPositionRefresh receives its adapter position on each run.
    */
   public interface Scheduler {
      void onPositionRefresh(int position);

      void postDelayed(long delay, Runnable runnable);

      void post(Runnable runnable);
   }

   public enum LinkType {
      URL,
      PHONE,
      EMAIL,
      NAVIGATION
   }
}
