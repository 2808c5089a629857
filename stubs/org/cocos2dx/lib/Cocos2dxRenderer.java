// Stand-in for the cocos2d-x renderer (no registry serves Cocos): a GLSurfaceView renderer for the engine
// context whose pointer it is given; with no native engine it only clears the frame.
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
    private final long nativeContext;

    public Cocos2dxRenderer(long nativeContext) {
        this.nativeContext = nativeContext;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
