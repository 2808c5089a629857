/*
 * Static helpers for views, dialogs, bundles and JSON values, holding no state of their own. The
 * click and long-click helpers install listeners that call private handlers, and the debounce
 * handler schedules re-enabling on App.sHandler. Each $default method replaces the arguments
 * picked by set mask bits with fixed defaults and then calls the plain method. The animation
 * helpers only build and return animation objects, leaving it to the caller to start them.
 */
package com.elmedor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonPrimitive;
import com.elmedor.casinog.App;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.mpbba.impl.utils.LogUtils;

import kotlin.jvm.functions.Function0;

public abstract class ViewUtils2 {
    /**
     * Multiplies by the system display density and truncates toward zero, so 10 dp at density 2.75
     * gives 27 px.
     */
    public static final int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A null EditText is a no-op; otherwise the text is trimmed with Kotlin's trim and set back,
     * so "  ab " becomes "ab".
     */
    public static final void trimText(EditText editText) {
        String text = (editText != null ? editText.getText() : null) != null ? editText.getText().toString() : "";
        if (editText != null) {
            editText.setText(kotlin.text.StringsKt.trim(text).toString());
        }
    }

    /**
     * A null margin keeps its current value, so setMargins(rv, 8, null, null, null) changes only
     * the left margin. The layout params must be MarginLayoutParams, or the cast throws.
     */
    public static final void setMargins(RecyclerView recyclerView, Integer left, Integer top, Integer right, Integer bottom) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        marginLayoutParams.setMargins(left != null ? left.intValue() : marginLayoutParams.leftMargin, top != null ? top.intValue() : marginLayoutParams.topMargin, right != null ? right.intValue() : marginLayoutParams.rightMargin, bottom != null ? bottom.intValue() : marginLayoutParams.bottomMargin);
        recyclerView.setLayoutParams(marginLayoutParams);
        recyclerView.requestLayout();
    }

    /**
     * Mask bits 1, 2, 4 and 8 null left, top, right and bottom in that order. Mask 5 therefore
     * nulls left and right, and both keep their current margins.
     */
    public static void setMargins$default(RecyclerView recyclerView, Integer left, Integer top, Integer right, Integer bottom, int mask, Object marker) {
        if ((mask & 1) != 0) {
            left = null;
        }
        if ((mask & 2) != 0) {
            top = null;
        }
        if ((mask & 4) != 0) {
            right = null;
        }
        if ((mask & 8) != 0) {
            bottom = null;
        }
        setMargins(recyclerView, left, top, right, bottom);
    }

    /**
     * Goes from full opacity to 0.4 over durationMs milliseconds. The caller must attach and start the
     * animation.
     */
    public static final Animation createFadeAnimation(View view, long durationMs) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
        alphaAnimation.setDuration(durationMs);
        return alphaAnimation;
    }

    /**
     * Mask bit 1 sets the duration to 100 ms.
     */
    public static Animation createFadeAnimation$default(View view, long durationMs, int mask, Object marker) {
        if ((mask & 1) != 0) {
            durationMs = 100;
        }
        return createFadeAnimation(view, durationMs);
    }

    /**
     * The action runs first and value is then returned unchanged; if the action throws, nothing is
     * returned.
     */
    public static final Object passThrough(Object value, Function0 action) {
        action.invoke();
        return value;
    }

    /**
     * Mask bit 1 replaces value with null, so the result is null.
     */
    public static Object passThrough$default(Object value, Function0 action, int mask, Object marker) {
        if ((mask & 1) != 0) {
            value = null;
        }
        return passThrough(value, action);
    }

    /**
     * A null bundle, a missing key or an empty string all give MODAL; any other string goes to
     * MfPresentationMode.from.
     */
    public static final MfScreenNames.MfPresentationMode getPresentationMode(Bundle bundle) {
        String string;
        if (bundle != null) {
            string = bundle.getString(MfScreenNames.PRESENTATION_MODE);
        } else {
            string = null;
        }
        return (string == null || string.length() == 0) ? MfScreenNames.MfPresentationMode.MODAL : MfScreenNames.MfPresentationMode.from(string);
    }

    /**
     * The name is read under the literal key "WebComponentsConstants.StyleName"; a null bundle or
     * a missing key returns defaultStyleName at once.
     */
    public static final String getStyleName(Bundle bundle, String defaultStyleName) {
        String string;
        if (bundle == null || (string = bundle.getString("WebComponentsConstants.StyleName", null)) == null) {
            return defaultStyleName;
        }
        // Turning an empty string into null sends it down the same fallback to defaultStyleName as
        // a missing key.
        if (string.length() <= 0) {
            string = null;
        }
        return string == null ? defaultStyleName : string;
    }

    /**
     * Reports whether the hint, placed in the layout's error TextView or in a fresh TextView
     * styled like one, has a line count above one. A null layout gives false.
     */
    public static final boolean hasMultipleErrorLines(TextInputLayout textInputLayout) {
        if (textInputLayout == null) {
            return false;
        }
        // When the error view exists, its text is replaced by the hint and then cleared before
        // returning, so any error text it held is lost.
        TextView textView = textInputLayout.findViewById(R.id.textinput_error);
        if (textView != null) {
            textView.setText(textInputLayout.getHint());
        }
        if (textView == null) {
            // The fallback view is never attached. It is measured at the layout's measured width
            // minus its left and right padding, so a 300 px layout with 16 px of padding on each
            // side gives 268 px.
            textView = new TextView(textInputLayout.getContext());
            textView.setTextAppearance(R.style.TextAppearance_Material3_BodySmall);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            textView.setText(textInputLayout.getHint());
            textView.measure(View.MeasureSpec.makeMeasureSpec((textInputLayout.getMeasuredWidth() - textInputLayout.getPaddingLeft()) - textInputLayout.getPaddingRight(), View.MeasureSpec.EXACTLY), 0);
        }
        boolean multiline = textView.getLineCount() > 1;
        textView.setText("");
        return multiline;
    }

    /**
     * Only the first and last characters are checked, so "{}" and "{x}" both return true, while a
     * non-string primitive such as 5 returns false.
     */
    public static final boolean isJsonObjectString(JsonPrimitive jsonPrimitive) {
        if (jsonPrimitive.isString()) {
            String asString = jsonPrimitive.getAsString();
            if (kotlin.text.StringsKt.startsWith(asString, "{", false) && kotlin.text.StringsKt.endsWith(asString, "}", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops exactly one trailing '\n': "a\n\n" becomes "a\n", and "a\r\n" becomes "a\r".
     */
    public static final CharSequence trimTrailingNewline(CharSequence charSequence) {
        boolean hasNewline;
        hasNewline = kotlin.text.StringsKt.endsWith(charSequence, '\n', false);
        return hasNewline ? kotlin.text.StringsKt.dropLast(charSequence, 1) : charSequence;
    }

    /**
     * Returns false when the view or its parent is null. A parent that is not a ViewGroup makes
     * the cast throw.
     */
    public static final boolean detachFromParent(View view) {
        if ((view != null ? view.getParent() : null) == null) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        view.invalidate();
        return true;
    }

    /**
     * Only a dialog that is showing is dismissed, and not when its base context is a finishing or
     * destroyed Activity. The dialog context must be a ContextWrapper or the cast throws, and only
     * one wrapper level is unwrapped.
     */
    public static final void dismissIfShowing(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            dismissQuietly(dialog);
        }
    }

    /**
     * Any Exception from dismiss is logged with the false flag and swallowed, so callers never see
     * it; Errors still propagate.
     */
    private static final void dismissQuietly(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            LogUtils.logExceptionWithMessage(false, "Dismiss dialog failed " + e.getMessage(), e);
        } catch (Exception e2) {
            LogUtils.logExceptionWithMessage(false, "Dismiss dialog failed " + e2.getMessage(), e2);
        }
    }

    /**
     * Plays two 80 ms scale animators in sequence, each repeating once in reverse: up to 1.1 and
     * back, then down to 0.9 and back, about 320 ms in all. onEnd is called from onAnimationEnd,
     * which Android also fires after a cancel.
     */
    public static final AnimatorSet createBounceAnimator(View view, final Function0 onEnd) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Mask 4 makes the first animator use the default scale of 1.1, so the 0.0f passed here is
        // replaced.
        animatorSet.playSequentially(createScaleAnimator$default(view, 80L, 0.0f, ValueAnimator.REVERSE, 1, 4, null), createScaleAnimator(view, 80L, 0.9f, ValueAnimator.REVERSE, 1));
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.invoke();
            }
        });
        return animatorSet;
    }

    /**
     * Animates scaleX and scaleY together to scale.
     */
    private static final Animator createScaleAnimator(View view, long durationMs, float scale, int repeatMode, int repeatCount) {
        // With a single value, each holder animates from the view's current scale to scale;
        // repeatCount 1 with REVERSE plays forward and then back.
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("scaleX", scale);
        PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat("scaleY", scale);
        ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, ofFloat, ofFloat2);
        objectAnimatorOfPropertyValuesHolder.setDuration(durationMs);
        objectAnimatorOfPropertyValuesHolder.setRepeatCount(repeatCount);
        objectAnimatorOfPropertyValuesHolder.setRepeatMode(repeatMode);
        return objectAnimatorOfPropertyValuesHolder;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    static Animator createScaleAnimator$default(View view, long durationMs, float scale, int repeatMode, int repeatCount, int mask, Object marker) {
        if ((mask & 2) != 0) {
            durationMs = 100L;
        }
        if ((mask & 4) != 0) {
            scale = 1.1f;
        }
        if ((mask & 8) != 0) {
            repeatMode = ValueAnimator.RESTART;
        }
        if ((mask & 16) != 0) {
            repeatCount = 0;
        }
        return createScaleAnimator(view, durationMs, scale, repeatMode, repeatCount);
    }

    /**
     * Replaces any long-click listener already set on the view.
     */
    public static final void setOnLongClickVibrate(final View view, final Function0 onLongClick) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View clickedView) {
                return ViewUtils2.handleLongClick(view, onLongClick, clickedView);
            }
        });
    }

    /**
     * Vibrates through the target view's context for 200 ms at amplitude 150 on the 1 to 255
     * scale. Only when no vibrator service is returned does it fall back to long-press haptic
     * feedback that ignores the global setting. It returns true, so the long click is consumed.
     */
    private static final boolean handleLongClick(final View targetView, final Function0 onLongClick, View clickedView) {
        Context context = targetView.getContext();
        Vibrator vibrator = (Vibrator) (context != null ? context.getSystemService("vibrator") : null);
        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, 150));
        } else {
            targetView.setHapticFeedbackEnabled(true);
            targetView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        onLongClick.invoke();
        return true;
    }

    /**
     * Replaces any click listener already set on the view with one that runs the action and then
     * disables the view for lockoutMs.
     */
    public static final void setOnClickDebounced(final View view, final long lockoutMs, final Function0 onClickAction) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ViewUtils2.handleDebouncedClick(onClickAction, view, lockoutMs, clickedView);
            }
        });
    }

    public static void setOnClickDebounced$default(View view, long lockoutMs, Function0 onClickAction, int mask, Object marker) {
        // Mask bit 1 sets a 2000 ms lockout.
        if ((mask & 1) != 0) {
            lockoutMs = 2000;
        }
        setOnClickDebounced(view, lockoutMs, onClickAction);
    }

    /**
     * The action runs before the view is disabled, so an exception from it leaves the view
     * enabled. After lockoutMs ms the view is re-enabled even if something else disabled it meanwhile.
     */
    private static final void handleDebouncedClick(Function0 onClickAction, final View targetView, final long lockoutMs, View clickedView) {
        onClickAction.invoke();
        targetView.setEnabled(false);
        // App.sHandler must be non-null, and the posted runnable holds the view until it runs.
        App.sHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ViewUtils2.enableView(targetView);
            }
        }, lockoutMs);
    }

    private static final void enableView(View view) {
        view.setEnabled(true);
    }
}
