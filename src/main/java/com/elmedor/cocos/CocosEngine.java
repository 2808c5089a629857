/*
 * Singleton bridge between Cocos2d-x and per-client GL surface views, keyed by a client id string.
 * onResume creates or reuses a Cocos2dxGLSurfaceView for the id and makes it the current client;
 * runnables sent to a client are queued until its surface is ready, then drained onto the GL
 * thread by runDelayedGLCommands. setContext must come before createInstance, because the
 * constructor passes the weakly held context to Cocos2dxHelper.init.
 */
package com.elmedor.cocos;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class CocosEngine implements Cocos2dxHelper.Cocos2dxHelperListener {
    private static CocosEngine theOne;
    /**
     * Held weakly so the engine does not keep a Context alive; it starts as an empty reference.
     */
    private static WeakReference<Context> theContext;
    private HashMap<String, GLSurfaceInfo> glViews;
    /**
     * Client whose view was resumed last; keyless runOnGLThread calls go to it and are dropped
     * while it is null.
     */
    private String currentClientId;

    static {
        CocosEngine.theContext = new WeakReference<Context>(null);
    }

    private CocosEngine() {
        this.glViews = new HashMap<String, GLSurfaceInfo>();
        Cocos2dxHelper.init(CocosEngine.theContext.get(), this);
    }

    @Override
    public void runOnGLThread(final Runnable runnable) {
        if (this.currentClientId != null) {
            this.runOnGLThread(runnable, this.currentClientId);
        }
    }

    /**
     * Creates an entry for an unknown key, so commands can be queued before onResume builds that
     * client's view.
     */
    public void runOnGLThread(final Runnable runnable, final String key) {
        GLSurfaceInfo value = this.glViews.get(key);
        if (value == null) {
            value = new GLSurfaceInfo();
            this.glViews.put(key, value);
        }
        // Commands are queued until the GL surface is ready
        if (value.surfaceReady) {
            value.view.queueEvent(runnable);
        } else {
            value.delayedQueue.add(runnable);
        }
    }

    public static void createInstance() {
        CocosEngine.theOne = new CocosEngine();
    }

    /**
     * Null until createInstance runs.
     */
    public static CocosEngine instance() {
        return CocosEngine.theOne;
    }

    private static final boolean isAndroidEmulator() {
        final String product = Build.PRODUCT;
        // For example, a product string such as sdk_phone matches through "sdk_".
        return product != null && (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_"));
    }

    @Override
    public void showDialog(final String s, final String s2) {
    }

    private void runDelayedGLCommands(final String key) {
        final GLSurfaceInfo value = this.glViews.get(key);
        // Called from the GL thread; View.post moves the draining onto the view's UI thread.
        if (value != null && value.view != null) {
            value.view.post(new Runnable() {
                @Override
                public void run() {
                    // Looked up again when the posted runnable runs, because the entry or its view
                    // may have changed after posting.
                    final GLSurfaceInfo value = CocosEngine.this.glViews.get(key);
                    if (value != null && value.view != null) {
                        while (true) {
                            final Runnable runnable = value.delayedQueue.poll();
                            if (runnable == null) {
                                break;
                            }
                            value.view.queueEvent(runnable);
                        }
                        // Set only after draining, so queued commands enter the GL queue before
                        // any sent directly afterwards.
                        value.surfaceReady = true;
                    }
                }
            });
        }
    }

    public static void setContext(final Context referent) {
        CocosEngine.theContext = new WeakReference<Context>(referent);
    }

    public void onDestroy(final String s) {
        final GLSurfaceInfo value = this.glViews.get(s);
        if (value != null && value.view != null) {
            // Keeps the entry and its queue, so later commands for this id wait until onResume
            // builds a new view.
            value.view = null;
            value.surfaceReady = false;
        }
    }

    public void onPause(final String s) {
        final GLSurfaceInfo value = this.glViews.get(s);
        if (value != null && value.view != null) {
            value.view.onPause();
        }
        // Clearing the current client makes keyless runOnGLThread calls drop their runnables until
        // the next onResume.
        if (s != null && s.equals(this.currentClientId)) {
            this.currentClientId = null;
        }
        Cocos2dxHelper.onPause();
    }

    public Cocos2dxGLSurfaceView onResume(final ViewGroup viewGroup, final Activity activity, final String currentClientId) {
        Cocos2dxHelper.setActivity(activity);
        this.currentClientId = currentClientId;
        GLSurfaceInfo glSurfaceInfo = null;
        boolean b = false;
        // b records whether a new view was built; the labeled block exits as soon as the entry
        // holds that view.
        Label_0231:
        {
            if ((glSurfaceInfo = this.glViews.get(currentClientId)) == null || glSurfaceInfo.view == null) {
                final Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(activity);
                if (isAndroidEmulator()) {
                    // Requests 8-bit red, green, blue and alpha with a 16-bit depth buffer and no
                    // stencil buffer on emulators.
                    view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                }
                // Asks GLSurfaceView to keep the EGL context while the view is paused.
                view.setPreserveEGLContextOnPause(true);
                b = true;
                if (glSurfaceInfo == null) {
                    glSurfaceInfo = new GLSurfaceInfo(view);
                    this.glViews.put(currentClientId, glSurfaceInfo);
                    break Label_0231;
                }
                glSurfaceInfo.view = view;
                break Label_0231;
            }
            else {
                b = false;
            }
        }
        if (b) {
            final Cocos2dxRenderer cocos2dxRenderer = new Cocos2dxRenderer(1L) {
                @Override
                public void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
                    super.onSurfaceCreated(gl10, eglConfig);
                    // A fresh surface drains its queue once the GL context exists.
                    CocosEngine.this.runDelayedGLCommands(currentClientId);
                }
            };
            glSurfaceInfo.view.setCocos2dxRenderer(cocos2dxRenderer);
            // -1 is MATCH_PARENT for both width and height.
            viewGroup.addView(glSurfaceInfo.view, new ViewGroup.LayoutParams(-1, -1));
        }
        else {
            // On a reused view, new commands queue again until the GL thread reaches the drain
            // queued below.
            glSurfaceInfo.surfaceReady = false;
            glSurfaceInfo.view.queueEvent(new Runnable() {
                @Override
                public void run() {
                    CocosEngine.this.runDelayedGLCommands(currentClientId);
                }
            });
        }
        Cocos2dxHelper.onResume();
        glSurfaceInfo.view.onResume();
        return glSurfaceInfo.view;
    }

    /**
     * Per-client state: the surface view, whether commands can go straight to its GL thread, and
     * the commands waiting until they can.
     */
    private class GLSurfaceInfo
    {
        public Cocos2dxGLSurfaceView view;
        public boolean surfaceReady;
        public final Queue<Runnable> delayedQueue = new LinkedList<Runnable>();

        public GLSurfaceInfo() {
        }

        public GLSurfaceInfo(final Cocos2dxGLSurfaceView view) {
            this.view = view;
        }
    }
}
