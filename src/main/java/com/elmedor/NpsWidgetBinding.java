/*
 * Wraps an inflated nps_widget hierarchy: a LinearLayout root with close and feedback buttons, a
 * Lottie animation, three texts and a scoreButtons LinearLayout. Both inflate overloads end in
 * bind, which looks up each child by id and passes them to the private constructor.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the nps_widget layout's root and its child views.
 */
public final class NpsWidgetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button closeButton;
    public final LottieAnimationView feedbackAnimation;
    public final Button feedbackButton;
    public final TextView feedbackText;
    public final TextView fullSurveyText;
    public final TextView questionText;
    public final LinearLayout scoreButtons;

    private NpsWidgetBinding(LinearLayout rootView, Button closeButton, LottieAnimationView feedbackAnimation, Button feedbackButton, TextView feedbackText, TextView fullSurveyText, TextView questionText, LinearLayout scoreButtons) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.feedbackAnimation = feedbackAnimation;
        this.feedbackButton = feedbackButton;
        this.feedbackText = feedbackText;
        this.fullSurveyText = fullSurveyText;
        this.questionText = questionText;
        this.scoreButtons = scoreButtons;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    public static NpsWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NpsWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true. The add happens on the next
        // lines, so bind always receives the inflated root, and a true flag with a null parent
        // throws.
        View root = inflater.inflate(R.layout.nps_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NpsWidgetBinding bind(View rootView) {
        // The root must be a LinearLayout. Child fields get whatever findChildViewById returns,
        // passed in constructor order with no null check.
        return new NpsWidgetBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.closeButton),
                ViewBindings.findChildViewById(rootView, R.id.feedbackAnimation),
                ViewBindings.findChildViewById(rootView, R.id.feedbackButton),
                ViewBindings.findChildViewById(rootView, R.id.feedbackText),
                ViewBindings.findChildViewById(rootView, R.id.fullSurveyText),
                ViewBindings.findChildViewById(rootView, R.id.questionText),
                ViewBindings.findChildViewById(rootView, R.id.scoreButtons));
    }
}
