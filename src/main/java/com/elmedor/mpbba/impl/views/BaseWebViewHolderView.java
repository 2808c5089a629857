/*
 * Hosts a web view inside a FrameLayout and ties it to a BaseWebViewContainer, which the
 * constructor obtains once from getWebViewContainer(). Each time the view is attached to a window
 * it connects itself to the container and asks it to load the URL, and it disconnects again on
 * detach. Back-press handling, back-button visibility and close decisions go to the container,
 * with fixed defaults when there is no container. Events going the other way are passed to a
 * weakly held Delegate and are silently dropped when none is set or it has been collected. The
 * owning Fragment is also held weakly and supplies the style name when it implements
 * FragmentDelegate.
 */
package com.elmedor.mpbba.impl.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.impl.components.BaseWebViewContainer;
import com.elmedor.mpbba.impl.components.WebComponentVisualInterface;

import java.lang.ref.WeakReference;

public abstract class BaseWebViewHolderView extends FrameLayout implements WebComponentVisualInterface {

    /**
     * Stays null when canInitWebViewContainer() returns false, and every method that forwards to
     * it then returns its fixed default.
     */
    @Nullable
    protected BaseWebViewContainer webViewContainer = null;
    /**
     * Weak references keep this view from holding the delegate or fragment alive; the setters
     * replace the reference object rather than changing the one already held.
     */
    @NonNull
    protected WeakReference<Delegate> delegate = new WeakReference<>(null);
    @NonNull
    protected WeakReference<Fragment> fragment = new WeakReference<>(null);

    public BaseWebViewHolderView(@NonNull Context context) {
        this(context, null);
    }

    public BaseWebViewHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWebViewHolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the base constructor, so a subclass override of canInitWebViewContainer
        // or getWebViewContainer executes before that subclass's own field initializers have run.
        initWebViewContainer();
    }

    @Override
    public void attach(@NonNull WebView webView) {
        addView(webView);
    }

    /**
     * Hook for subclasses: returning false leaves webViewContainer null for the life of the view.
     */
    public boolean canInitWebViewContainer() {
        return true;
    }

    @Override
    public void close() {
        Delegate delegate = this.delegate.get();
        if (delegate != null) {
            delegate.onCloseRequested();
        }
    }

    @Nullable
    @Override
    public Fragment getFragment() {
        return fragment.get();
    }

    public String getStyleName() {
        Fragment fragment = this.fragment.get();
        if (fragment instanceof FragmentDelegate) {
            return ((FragmentDelegate) fragment).getStyleName();
        }

        return null;
    }

    @Nullable
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean handleBackPressed() {
        // With no container, the back press is reported as not consumed.
        return webViewContainer != null ? webViewContainer.onBackPressed() : false;
    }

    /**
     * The null check means repeated calls keep the first container and never replace it.
     */
    public void initWebViewContainer() {
        if (webViewContainer == null && canInitWebViewContainer()) {
            webViewContainer = getWebViewContainer();
        }
    }

    @Override
    public boolean isLeftBackButtonVisible() {
        return webViewContainer != null ? webViewContainer.isBackButtonVisible() : false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (webViewContainer != null) {
            // This is called on every attach, not only the first, so loadUrl is requested again
            // after each detach and reattach cycle.
            webViewContainer.connectScreen(this);
            webViewContainer.loadUrl();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The container is disconnected before the superclass detach runs.
        if (webViewContainer != null) {
            webViewContainer.disconnectWebView(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onExpandRequest() {

    }

    @Override
    public void onLogout() {
        // Drops the attached web view and any other children, but webViewContainer is kept.
        removeAllViews();
    }

    @Override
    public void onUpdateMinHeight(float minHeight) {

    }

    @Override
    public void onWebViewTitleUpdated() {
        Delegate delegate = this.delegate.get();
        if (delegate != null) {
            delegate.onWebViewTitleUpdated();
        }
    }

    public void setDelegate(@Nullable Delegate delegate) {
        this.delegate = new WeakReference<>(delegate);
    }

    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public boolean shouldClose() {
        // Without a container, closing is always allowed.
        return webViewContainer != null ? webViewContainer.shouldClose() : true;
    }

    public boolean showLeftBackButton() {
        return webViewContainer != null ? webViewContainer.showLeftBackButton() : false;
    }

    @Override
    public void showLoadingViewVisible(boolean visible) {
        Delegate delegate = this.delegate.get();
        if (delegate != null) {
            delegate.showLoadingViewVisible(visible);
        }
    }

    @Override
    public void updateNavigationElements() {
        Delegate delegate = this.delegate.get();
        if (delegate != null) {
            delegate.updateNavigationElements();
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    public interface Delegate {

        default void onCloseRequested() {
        }

        default void onWebViewTitleUpdated() {
        }

        default void showLoadingViewVisible(boolean visible) {
        }

        default void updateNavigationElements() {
        }
    }
}
