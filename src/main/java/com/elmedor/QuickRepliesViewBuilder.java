/*
 * Builds a single quick-reply button while visiting an element tree; only button elements produce
 * a view, and every other visit does nothing. The button is inflated without being attached to the
 * container. Its title is shortened to a maximum length before the button is styled and its
 * actions are wired. An accessibility description is built from the reply's position and count.
 * The button is kept for the caller to fetch through getCurrentButton. When its actions fire, the
 * click is logged and the quick-reply listener is notified.
 */
package com.elmedor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class QuickRepliesViewBuilder extends BaseViewBuilderVisitor {
   /**
    * The maximum title length comes from an integer resource.
    */
   private int maxLength;
   private ViewGroup container;
   private int position;
   private int count;
   /**
    * Stays null until visitButton runs; each later visitButton replaces it.
    */
   private View currentButton = null;

   public QuickRepliesViewBuilder(Context context, ViewGroup container, JsonEventListener eventListener, QuickReplyListener quickReplyListener, int position, int count, ImageLoadListener imageLoadCallback, ElementRenderOptions renderOptions) {
      super(context, eventListener, imageLoadCallback, renderOptions);
      this.container = container;
      this.quickReplyListener = quickReplyListener;
      this.maxLength = context.getResources().getInteger(R.integer.quickReplyMaxLength);
      this.position = position;
      this.count = count;
   }

   @Override
   public void visitPlaceholder(PlaceholderElement element) {
   }

   @Override
   public void visitAttachment(AttachmentElement element) {
   }

   @Override
   public void visitButton(TextElement element) {
      // Inflating with attachToRoot false applies the container's layout parameters without adding
      // the button to it.
      Button button = (Button)LayoutInflater.from(this.context).inflate(R.layout.quickReplyButton, this.container, false);
      String text = element.getTitle();
      // The title must fit maxLength including the ellipsis. For example, with a maxLength of 20,
      // a 25-character title keeps its first 17 characters plus "...". A maxLength below 3 makes
      // substring throw.
      if(text.length() > this.maxLength) {
         text = text.substring(0, this.maxLength - 3) + "...";
      }

      button.setText(text);
      this.styleButton(button, element.getStyle(), true);
      this.attachActions(element, button);
      element.getActions();
      text = this.context.getString(R.string.quickReplyButtonLabel);
      // The override ignores the label and prefix; the description uses the full, untruncated
      // title.
      text = this.buildContentDescription(button, text, "", element.getTitle());
      // This replaces the description set inside buildContentDescription with the builder's whole
      // accumulated text.
      button.setContentDescription(text);
      this.currentButton = button;
   }

   @Override
   public void visitMedia(MediaElement element) {
   }

   @Override
   public void visitLocation(LocationElement element) {
   }

   @Override
   public void visitCarousel(CarouselElement element) {
   }

   @Override
   public void visitDivider(DividerElement element) {
   }

   @Override
   protected void activateActions(List actions, ActionableItem item) {
      super.activateActions(actions, item);
      // Logging and notification happen only when a quick-reply listener is set.
      if(this.quickReplyListener != null) {
         try {
            // A non-button item fails the cast; that exception is caught and logged, and the
            // listener is still notified.
            ChatLogger.INSTANCE.d("QuickRepliesViewBuilderVisitor: QUICK_REPLIES", "Button \'" + ((TextElement)item).getTitle() + "\' was clicked");
         } catch (Exception e) {
            ChatLogger.INSTANCE.e("QuickRepliesViewBuilderVisitor: QUICK_REPLIES", "activateActions: QuickReplies element is not a button. Cannot log: " + e);
         }

         this.quickReplyListener.onReplySelected();
      }

   }

   @Override
   protected String buildContentDescription(View view, String label, String prefix, String title) {
      // The format arguments are, in order, position, count, and the title, with a null title
      // replaced by an empty string. The result is appended to the inherited contentDescription
      // builder, so the returned text includes anything appended to it before.
      String description = String.format(this.context.getResources().getString(R.string.quickReplyDescriptionFormat), new Object[]{Integer.valueOf(this.position), Integer.valueOf(this.count), title == null?"":title});
      view.setContentDescription(description);
      this.contentDescription.append(description);
      return this.contentDescription.toString();
   }

   @Override
   protected void styleButton(TextView view, ElementStyle style, boolean applyDefaults) {
      // Always passes true to the superclass, whatever applyDefaults holds.
      super.styleButton(view, style, true);
      int strokeWidth = (int)this.context.getResources().getDimension(R.dimen.quickReplyStrokeWidth);
      boolean useThemeColors = view.getResources().getBoolean(R.bool.quickReplyUseThemeColors);
      // mutate gives this view its own drawable state, so the color and stroke changes below do
      // not reach other views that share the same background resource.
      GradientDrawable background = (GradientDrawable)view.getBackground();
      background.mutate();
      // Theme colors override the element style only when both resource flags are true. Otherwise
      // each style value wins, with a resource color as its fallback.
      if(useThemeColors && view.getResources().getBoolean(R.bool.quickReplyForceThemeColors)) {
         view.setTextColor(view.getResources().getColor(R.color.quickReplyText));
         background.setColor(view.getResources().getColor(R.color.quickReplyBackground));
         background.setStroke(strokeWidth, view.getResources().getColor(R.color.quickReplyStroke));
      } else {
         if(style.getTextColor() != null) {
            view.setTextColor(style.getTextColor().intValue());
         } else {
            view.setTextColor(view.getResources().getColor(R.color.quickReplyText));
         }

         if(style.getBackgroundColor() != null) {
            background.setColor(style.getBackgroundColor().intValue());
         } else {
            background.setColor(view.getResources().getColor(R.color.quickReplyBackground));
         }

         if(style.getBorderColor() != null) {
            background.setStroke(strokeWidth, style.getBorderColor().intValue());
         } else {
            background.setStroke(strokeWidth, view.getResources().getColor(R.color.quickReplyStroke));
         }

         // The corner radius has no fallback; the integer value is converted to float.
         if(style.getCornerRadius() != null) {
            background.setCornerRadius((float)style.getCornerRadius().intValue());
         }
      }

      view.setBackground(background);
   }

   public View getCurrentButton() {
      return this.currentButton;
   }
}
