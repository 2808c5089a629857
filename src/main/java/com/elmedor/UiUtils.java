/*
 * Static UI helpers for snackbars, keyboards, web views, touch handling, insets and layout. The
 * showSnackbar overloads go through showSnackbar$default, whose bitmask fills in omitted
 * arguments. It then schedules a task that builds a snackbar on the current BaseActivityImpl's
 * base view, placed below the activity's vertical window offset. makeStyledSnackbar shows its
 * snackbar at once but keeps the view invisible until a one-shot onShown callback reveals it and
 * adds the status bar margin. setTouchFeedback and setParentsDisallowIntercept stop enclosing
 * scroll views from taking over a press. recreateWebView replaces a web view with a fresh one at
 * the same child position.
 */
package com.elmedor;

import androidx.core.content.res.ResourcesCompat;
import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.MfWebView;
import com.elmedor.casinog.views.MfWebViewClient;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.utils.ViewUtils;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;

/**
 * Singleton holder. Its two instance methods, addStatusBarMargin and setParentsDisallowIntercept,
 * are reached through INSTANCE or through an instance passed in.
 */
public final class UiUtils {
   public static final UiUtils INSTANCE = new UiUtils();

   private UiUtils() {
   }

   /**
    * Close action for makeStyledSnackbar: it hides the snackbar view with GONE, then dismisses the
    * snackbar.
    */
   private static final void dismissSnackbarView(Snackbar snackbar, View view) {
      snackbar.getView().setVisibility(View.GONE);
      snackbar.dismiss();
   }

   /**
    * Does nothing unless the platform application has started and the navigator flag is set.
    * Otherwise the snackbar is built inside a task handed to
    * NavigatorFacade.scheduleTask2$default, which supplies the activity through getActivity; the
    * arguments are captured by that task.
    */
   public static final void showSnackbar(CharSequence message, String style, boolean showIcon, Integer duration, View.OnClickListener clickListener) {
      if (PlatformApplication.getInstance().isStarted() && NavigatorFacade.instance.isNavigatorFlag()) {
         NavigatorFacade.scheduleTask2$default(new Navigator.TaskActivityRunnable() {
            // Passes the snackbar's view group, not the clicked view, to the caller's listener. It
            // then dismisses the snackbar whether or not a listener was given.
            private static final void run$handleClick(View.OnClickListener listener, ViewGroup group, Snackbar snackbar, View view) {
               if (listener != null) {
                  listener.onClick(group);
               }

               snackbar.dismiss();
            }

            @Override
            public void run() {
               // Only a BaseActivityImpl with a non-null base view gets a snackbar; any other
               // activity, or a null base view, shows nothing.
               Activity activity = this.getActivity();
               if (activity instanceof BaseActivityImpl) {
                  BaseActivityImpl baseActivity = (BaseActivityImpl)activity;
                  View baseView = baseActivity.getBaseView();
                  // The derived duration is length × 50 ms, clamped to 3000–12000 in integer math.
                  // For example, 40 chars gives 2000, raised to 3000; 100 chars gives 5000; 300
                  // chars gives 15000, capped at 12000.
                  if (baseView != null) {
                     // Without an explicit duration, derive one from the text length
                     Snackbar snackbar = Snackbar.make(baseView, message, duration != null ? duration.intValue() : kotlin.ranges.RangesKt.coerceAtLeast(3000, kotlin.ranges.RangesKt.coerceAtMost(message.length() * 500 / 10, 12000)));
                     // Lets long messages wrap to at most 10 lines.
                     TextView textView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
                     if (textView != null) {
                        textView.setMaxLines(10);
                     }

                     // With showIcon, the same message view is looked up again for each change: an
                     // alert icon at the start, 16 dp of padding converted to pixels, and vertical
                     // centering beside the icon.
                     if (showIcon) {
                        TextView iconTextView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
                        if (iconTextView != null) {
                           iconTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.snackbarAlertIcon, 0, 0, 0);
                        }

                        iconTextView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
                        if (iconTextView != null) {
                           iconTextView.setCompoundDrawablePadding(ViewUtils2.dpToPx(16));
                        }

                        iconTextView = (TextView)snackbar.getView().findViewById(R.id.snackbar_text);
                        if (iconTextView != null) {
                           iconTextView.setGravity(Gravity.CENTER_VERTICAL);
                        }
                     }

                     snackbar.setAnimationMode(1);
                     ViewGroup snackbarView = (ViewGroup)snackbar.getView();
                     // The background is set to transparent, so the JSON style that StyleManager2
                     // returns for the style key decides the look.
                     snackbarView.setBackgroundColor(0);
                     StyleBinder.applyStyleObject(snackbarView, StyleManager2.getJson(style));
                     // Coordinator and frame parents get the same gravity and a top margin equal
                     // to the activity's vertical window location. Any other params type is left
                     // unchanged but is still reassigned below.
                     ViewGroup.LayoutParams layoutParams = snackbarView.getLayoutParams();
                     if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams)layoutParams;
                        coordinatorParams.gravity = 49;
                        coordinatorParams.topMargin = baseActivity.getLocationInWindow()[1];
                     } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)layoutParams;
                        frameParams.gravity = 49;
                        frameParams.topMargin = baseActivity.getLocationInWindow()[1];
                     }

                     snackbarView.setLayoutParams(layoutParams);
                     // A tap anywhere on the snackbar view runs handleClick, which ends by
                     // dismissing it.
                     snackbarView.setOnClickListener(clicked -> run$handleClick(clickListener, snackbarView, snackbar, clicked));
                     snackbar.show();
                  }
               }

            }
         }, null, 2, null);
      }

   }

   /**
    * Fills in defaults for each argument whose mask bit is set: bit 2 sets style to
    * "alert-snackbar-style", bit 4 turns the icon off, bit 8 uses the derived duration, and bit 16
    * drops the listener. The message is never defaulted. For example, mask 28 = 4+8+16 keeps only
    * the caller's style.
    */
   public static void showSnackbar$default(CharSequence message, String style, boolean showIcon, Integer duration, View.OnClickListener clickListener, int mask, Object unused) {
      if ((mask & 2) != 0) {
         style = "alert-snackbar-style";
      }

      if ((mask & 4) != 0) {
         showIcon = false;
      }

      if ((mask & 8) != 0) {
         duration = null;
      }

      if ((mask & 16) != 0) {
         clickListener = null;
      }

      showSnackbar(message, style, showIcon, duration, clickListener);
   }

   /**
    * Mask 28 keeps the given style and defaults the icon, duration and listener.
    */
   public static final void showSnackbar(CharSequence message, String style) {
      showSnackbar$default(message, style, false, null, null, 28, null);
   }

   /**
    * Mask 30 also sets bit 2, so the null style passed here is replaced by "alert-snackbar-style".
    */
   public static final void showSnackbar(CharSequence message) {
      showSnackbar$default(message, null, false, null, null, 30, null);
   }

   /**
    * Mask 16 defaults only the listener, giving the alert style, a visible icon and a fixed 2500
    * ms duration.
    */
   public static final void showAlertSnackbar(CharSequence message) {
      showSnackbar$default(message, "alert-snackbar-style", true, 2500, null, 16, null);
   }

   /**
    * Posted by animateButtonPress to end the simulated press after 50 ms.
    */
   private static final void resetButtonPressed(Button button) {
      button.setPressed(false);
   }

   /**
    * Static bridge that makeStyledSnackbar's onShown callback uses to reach the instance method.
    */
   public static final void applyStatusBarMarginStatic(UiUtils utils, Snackbar snackbar) {
      utils.addStatusBarMargin(snackbar);
   }

   /**
    * The layout params are cast to FrameLayout.LayoutParams, so a snackbar under another parent
    * type fails with ClassCastException.
    */
   private final void addStatusBarMargin(Snackbar snackbar) {
      // Push the snackbar below the status bar when it sits at the very top
      if (DisplayUtils.getBoundsOnScreen(snackbar.getView()).top == 0.0F) {
         FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)snackbar.getView().getLayoutParams();
         // Looks up the platform's status_bar_height dimension by name and uses its pixel size as
         // the top margin.
         int identifier = snackbar.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
         layoutParams.topMargin = snackbar.getContext().getResources().getDimensionPixelSize(identifier);
         snackbar.getView().setLayoutParams(layoutParams);
         snackbar.getView().invalidate();
      }

   }

   /**
    * Removes decorations from the last index down to 0 so the indices still to be removed stay
    * valid; with 3 decorations it removes 2, then 1, then 0. An empty list is skipped.
    */
   public static final void removeAllItemDecorations(RecyclerView recyclerView) {
      if (recyclerView.getItemDecorationCount() > 0) {
         int index = recyclerView.getItemDecorationCount() - 1;
         if (index >= 0) {
            do {
               recyclerView.removeItemDecorationAt(index);
               --index;
            } while (index >= 0);
         }
      }

   }

   /**
    * Action 0 (down) makes enclosing scroll views stop intercepting touches; action 1 (up) or 3
    * (cancel) lets them intercept again. Returning false leaves the touch to the view's normal
    * handling.
    */
   private static final boolean onPressTouch(View view, MotionEvent event) {
      if (event.getAction() == 0) {
         INSTANCE.setParentsDisallowIntercept(view, true);
      } else if (event.getAction() == 1 || event.getAction() == 3) {
         INSTANCE.setParentsDisallowIntercept(view, false);
      }

      return false;
   }

   /**
    * A null snackbar is ignored. The view is hidden only while the snackbar is shown, but every
    * non-null snackbar is dismissed.
    */
   public static final void dismissSnackbarSafely(Snackbar snackbar) {
      if (snackbar != null) {
         if (snackbar.isShown()) {
            snackbar.getView().setVisibility(View.GONE);
         }

         snackbar.dismiss();
      }

   }

   /**
    * Resolves the color without a theme.
    */
   public static final int getColorCompat(Resources resources, int colorId) {
      return resources.getColor(colorId, null);
   }

   /**
    * A null view is ignored; otherwise the keyboard is closed using the view's window token.
    */
   public static final void hideKeyboard(View view) {
      if (view != null) {
         ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
      }

   }

   /**
    * Replaces the web view with a new one under the same parent. The last URL, both clients and
    * the crash listener are read before the old view is destroyed. Returns null when there is no
    * ViewGroup parent or when the parent is a RecyclerView. In both cases the old view is
    * destroyed; in the RecyclerView case it is also removed and nothing takes its place.
    */
   public static final MfWebView recreateWebView(MfWebView webView, Context context, Fragment fragment) {
      ViewParent parent = webView.getParent();
      if (parent != null && parent instanceof ViewGroup) {
         String lastUrl = webView.getLastUrl();
         WebChromeClient chromeClient = webView.getLastWebChromeClient();
         MfWebViewClient webViewClient = webView.getLastWebViewClient();
         MfWebView.WebViewCrashListener crashListener = webView.getWebViewCrashListener();
         ViewGroup group = (ViewGroup)parent;
         // The index is read before removal so the replacement goes back into the same slot.
         int index = group.indexOfChild(webView);
         group.removeView(webView);
         webView.destroy();
         if (parent instanceof RecyclerView) {
            return null;
         }

         // A single-element holder lets the error callback reach a view created after the
         // callback; on failure it hides that view. When a previous client exists, it is reused
         // and no new client is built.
         final MfWebView[] createdView = new MfWebView[1];
         MfWebView newWebView = new MfWebView(context, R.id.webView, chromeClient, webViewClient == null ? WebUtils.createWebViewClient(fragment, true, new WebUtils.ErrorCallback() {
            @Override
            public void onFailure() {
               if (createdView[0] != null) {
                  createdView[0].setVisibility(View.GONE);
               }
            }
         }) : webViewClient, true);
         // Assigned before loadUrl, so a failure raised during loading finds the view.
         createdView[0] = newWebView;
         newWebView.setWebViewCrashListener(crashListener);
         group.addView(newWebView, index);
         newWebView.loadUrl(lastUrl);
         group.invalidate();
         return newWebView;
      } else {
         webView.destroy();
         return null;
      }
   }

   /**
    * Mask bit 2 makes keyboardTarget the focused view itself; mask bit 4 sets a 50 ms delay.
    */
   public static void focusAndShowKeyboard$default(UiUtils utils, View view, View keyboardTarget, long delay, int mask, Object unused) {
      if ((mask & 2) != 0) {
         keyboardTarget = view;
      }

      if ((mask & 4) != 0) {
         delay = 50L;
      }

      utils.focusAndShowKeyboard(view, keyboardTarget, delay);
   }

   /**
    * Runs once the delay posted by focusAndShowKeyboard has passed.
    */
   private static final void showKeyboardDelayed(View view) {
      INSTANCE.showSoftInput2(view);
   }

   /**
    * This method and the next two delegate to the corresponding safe helpers in ViewUtils.
    */
   public static final boolean addGlobalLayoutListenerSafely(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
      return ViewUtils.safeAddOnGlobalLayoutListener(view, listener);
   }

   public static final boolean removeGlobalLayoutListenerSafely(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
      return ViewUtils.safeRemoveOnGlobalLayoutListener(view, listener);
   }

   public static final ViewTreeObserver getViewTreeObserverSafely(View view) {
      return ViewUtils.safeViewTreeObserver(view);
   }

   /**
    * Shows the partner's support email as HTML with clickable links. A null or empty email, or a
    * null root, changes nothing. The container is made visible even if the text view is missing.
    */
   public static final void showLinkMessage(View root) {
      String message = LicenseProfile.Companion.getPartner().getSupportEmail();
      if (message != null && message.length() != 0) {
         View container;
         if (root != null) {
            container = root.findViewById(R.id.linkMessageContainer);
         } else {
            container = null;
         }

         if (container != null) {
            container.setVisibility(View.VISIBLE);
         }

         if (root != null) {
            TextView textView = root.findViewById(R.id.linkMessageText);
            if (textView != null) {
               textView.setMovementMethod(LinkMovementMethod.getInstance());
               textView.setText(StringUtils.fromHtml(message));
            }
         }
      }

   }

   /**
    * Builds, styles and shows a snackbar at once, then returns it. alternateStyle selects both the
    * background drawable and the action text color.
    */
   public static final Snackbar makeStyledSnackbar(View view, CharSequence text, int duration, boolean closable, boolean alternateStyle) {
      final Snackbar snackbar = Snackbar.make(view, text, duration);
      int background;
      if (alternateStyle) {
         background = R.drawable.snackbarBackgroundAlternate;
      } else {
         background = R.drawable.snackbarBackground;
      }

      View snackbarView = snackbar.getView();
      snackbarView.setBackgroundResource(background);
      // Only an action view that is a TextView gets the color.
      View actionView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_action);
      if (actionView instanceof TextView) {
         int colorId;
         if (alternateStyle) {
            colorId = R.color.actionTextAlternate;
         } else {
            colorId = R.color.actionText;
         }

         int color = ResourcesCompat.getColor(snackbar.getContext().getResources(), colorId, null);
         ((TextView)actionView).setTextColor(color);
      }

      // The cast assumes a FrameLayout parent. Gravity is set here, and the top margin is added
      // later in onShown.
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)snackbarView.getLayoutParams();
      layoutParams.gravity = 49;
      snackbarView.setLayoutParams(layoutParams);
      // Kept invisible until shown so the status bar margin can be applied first
      snackbarView.setVisibility(View.INVISIBLE);
      // With closable, a translated close action is added that hides and dismisses the snackbar.
      if (closable) {
         snackbar.setAction(LobbyTranslations.translate("TXTCLI_Close"), clicked -> dismissSnackbarView(snackbar, clicked));
      }

      // One-shot callback: once the snackbar is shown, it removes itself, makes the view visible
      // and applies the status bar margin.
      snackbar.addCallback(new Snackbar.Callback() {
         @Override
         public void onShown(Snackbar shown) {
            super.onShown(snackbar);
            snackbar.removeCallback(this);
            snackbar.getView().setVisibility(View.VISIBLE);
            UiUtils.applyStatusBarMarginStatic(UiUtils.INSTANCE, snackbar);
         }
      });
      snackbar.show();
      return snackbar;
   }

   /**
    * Simulates a tap on a non-null button: the ripple hotspot goes at the center, the pressed
    * state is cleared after 50 ms, and the click fires right away. The halves use integer
    * division, so a 201×80 button gets the hotspot (100, 40).
    */
   public static final void animateButtonPress(Button button) {
      if (button != null) {
         float centerX = (float)(button.getWidth() / 2);
         float centerY = (float)(button.getHeight() / 2);
         button.getBackground().setHotspot(centerX, centerY);
         button.setPressed(true);
         button.postDelayed(() -> resetButtonPressed(button), 50L);
         button.callOnClick();
      }

   }

   /**
    * Walks up every ancestor that is a View and tells each ScrollView or NestedScrollView parent
    * whether to intercept touches. It stops at the first parent that is not a View.
    */
   private final void setParentsDisallowIntercept(View view, boolean disallow) {
      while(view.getParent() != null && view.getParent() instanceof View) {
         if (view.getParent() instanceof ScrollView || view.getParent() instanceof NestedScrollView) {
            view.getParent().requestDisallowInterceptTouchEvent(disallow);
         }

         view = (View)view.getParent();
      }

   }

   /**
    * Replaces any earlier touch listener on a non-null view with onPressTouch.
    */
   public static final void setTouchFeedback(View view) {
      if (view != null) {
         view.setOnTouchListener((touched, event) -> onPressTouch(touched, event));
      }

   }

   /**
    * One handler, bound to the activity's window, serves as both the insets listener and the
    * insets animation callback.
    */
   public static final void applyEdgeToEdge(View view, Activity activity) {
      if (view != null) {
         WindowInsetsHandler handler = new WindowInsetsHandler(activity.getWindow());
         ViewCompat.setOnApplyWindowInsetsListener(view, handler);
         ViewCompat.setWindowInsetsAnimationCallback(view, handler);
      }

   }

   /**
    * Focus moves to view immediately, and the keyboard opens on keyboardTarget after delay
    * milliseconds. A null target is ignored at that point.
    */
   public static final void focusAndShowKeyboard(View view, View keyboardTarget, long delay) {
      if (view != null) {
         view.requestFocus();
         view.postDelayed(() -> showKeyboardDelayed(keyboardTarget), delay);
      }

   }

   /**
    * The view must already have layout params; only their height is changed.
    */
   public static final void setViewHeight(View view, int height) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      layoutParams.height = height;
      view.setLayoutParams(layoutParams);
   }

   /**
    * Null or empty text hides the view with GONE and leaves its existing text in place.
    */
   public static final void setTextOrHide(TextView textView, CharSequence text) {
      if (textView != null) {
         if (text != null && text.length() != 0) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
         } else {
            textView.setVisibility(View.GONE);
         }
      }

   }

   /**
    * A null view is ignored; otherwise the keyboard is requested for the view with no flags.
    */
   public static final void showSoftInput2(View view) {
      if (view != null) {
         ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
      }

   }
}
