/*
 * Wraps an input-method content object passed in as a plain Object and forwards each call to the
 * platform InputContentInfo through a private impl interface. wrap is the only way to build an
 * instance, and getInfo hands back the wrapped platform object.
 */
package com.elmedor;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    private final InputContentInfoCompatImpl impl;

    private InputContentCompat(InputContentInfoCompatImpl impl) {
        this.impl = impl;
    }

    public static InputContentCompat wrap(Object info) {
        // Null in gives null out. Any other object is cast to InputContentInfo in the impl
        // constructor, so an object of another type fails there with ClassCastException.
        return (info == null) ? null : new InputContentCompat(new InputContentInfoImpl(info));
    }

    public Uri getContentUri() {
        return this.impl.getContentUri();
    }

    public ClipDescription getDescription2() {
        return this.impl.getDescription();
    }

    public Uri getLinkUri() {
        return this.impl.getLinkUri();
    }

    /**
     * Forwards to InputContentInfo.requestPermission, which asks for temporary read access to the
     * content URI.
     */
    public void requestPermission() {
        this.impl.requestPermission();
    }

    public Object getInfo() {
        return this.impl.getInfo();
    }

    private interface InputContentInfoCompatImpl {
        Object getInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();

        ClipDescription getDescription();
    }

    private static final class InputContentInfoImpl implements InputContentInfoCompatImpl {

        final InputContentInfo info;

        InputContentInfoImpl(Object info) {
            this.info = (InputContentInfo) info;
        }

        @Override
        public Object getInfo() {
            return this.info;
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }
    }
}
