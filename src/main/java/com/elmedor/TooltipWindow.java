/*
 * Shows a text tooltip in a PopupWindow centered above a view and dismisses it after a configured
 * duration. The constructor inflates the tooltip layout once, and every show reuses it. A Handler
 * dismisses the popup on message 100, and showAt removes any pending dismiss before scheduling a
 * new one. setEnabled gates showing only, so a tooltip already on screen stays until it is
 * dismissed.
 */
package com.elmedor;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TooltipWindow {
   private Context context;
   private PopupWindow popup;
   private LayoutInflater inflater;
   private View contentView;
   private int showDuration;
   private boolean enabled;
   private Handler dismissHandler;

   public void dismiss() {
      if (this.popup != null && this.popup.isShowing()) {
         this.popup.dismiss();
      }

   }

   public void setEnabled(boolean enabled) {
      EvdeDexLogger.INSTANCE.logDebug("TooltipWindow", "enable: " + enabled);
      this.enabled = enabled;
   }

   public void show(View forView, String text) {
      this.showAt(forView, text, false);
   }

   public void showAt(View view, String text, boolean persistent) {
      if (!this.enabled) {
         EvdeDexLogger.INSTANCE.logDebug("TooltipWindow", "showToolTip: tooltips disabled. Not showing.");
      } else {
         int[] viewLocation = new int[2];
         TextView textView = (TextView)this.contentView.findViewById(ResourceIds.tooltipText);

         if (textView != null) {
            textView.setText(text);
         }

         // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes the size of its content.
         this.popup.setHeight(-2);
         this.popup.setWidth(-2);
         this.popup.setOutsideTouchable(true);
         this.popup.setTouchable(true);
         this.popup.setBackgroundDrawable(new BitmapDrawable());
         this.popup.setContentView(this.contentView);
         view.getLocationOnScreen(viewLocation);
         int left = viewLocation[0];
         Rect viewRect = new Rect(left, viewLocation[1], view.getWidth() + left, viewLocation[1] + view.getHeight());
         // The content is measured before it is shown, because its width and height are needed to
         // position it.
         this.contentView.measure(-2, -2);
         int measuredHeight = this.contentView.getMeasuredHeight();
         int toolTipXDrawOffset = this.contentView.getMeasuredWidth();
         // Example: a view spanning x 100 to 300 (center 200) and a tooltip 120 px wide give x
         // 140. A view top of 500 and a tooltip height of 40 give y 500 - 60 = 440, leaving a gap
         // of half the tooltip's height.
         int toolTipXDrawPos = viewRect.centerX() - toolTipXDrawOffset / 2;
         int toolTipYDrawPos = viewRect.top - (int)((double)measuredHeight * 1.5D);
         this.popup.showAtLocation(view, 0, toolTipXDrawPos, toolTipYDrawPos);
         // Clearing pending dismisses means a new show restarts the timer instead of being cut
         // short by an earlier one; a persistent tooltip gets no timer.
         this.dismissHandler.removeMessages(100);
         if (!persistent) {
            this.dismissHandler.sendEmptyMessageDelayed(100, (long)this.showDuration);
         }
      }

   }

   public TooltipWindow(Context context) {
      // Message 100 dismisses the tooltip after the show duration.
      this.dismissHandler = new Handler(new Handler.Callback() {
         @Override
         public boolean handleMessage(Message message) {
            if (message.what == 100 && TooltipWindow.this.popup != null && TooltipWindow.this.popup.isShowing()) {
               TooltipWindow.this.popup.dismiss();
            }
            return true;
         }
      });
      this.context = context;
      this.popup = new PopupWindow(context);
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.contentView = this.inflater.inflate(R.layout.tooltip, null);
      // Read from an integer resource and later used as the dismiss delay in milliseconds.
      this.showDuration = context.getResources().getInteger(R.integer.layoutPrimary);
      this.enabled = true;
   }
}
