/*
 * Holds a CameraX Config that carries camera2 capture-request options. The Builder collects
 * options in a mutable bundle, either one key at a time or by copying every option under the
 * capture-request prefix from an existing Config. The build method then turns that bundle into an
 * OptionsBundle wrapped by this class.
 */
package com.elmedor;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.camera2.impl.Camera2ImplConfig;

public class CaptureRequestConfig implements ReadableConfig {

    private final Config config;

    public CaptureRequestConfig(@NonNull Config config){
        this.config = config;
    }

    @NonNull
    @Override
    public Config getConfig() {
        return config;
    }

    public static final class Builder implements ExtendableBuilder {
        private final MutableOptionsBundle mutableOptions = MutableOptionsBundle.create();

        @NonNull
        public static Builder fromConfig(@NonNull Config config){
            final Builder customizedRequestBuilder = new Builder();
            // findOptions visits each option whose id starts with the prefix, and because the
            // callback returns true every matching option is copied.
            config.findOptions("camera2.captureRequest.option.", option -> copyOption(customizedRequestBuilder, config, option));
            return customizedRequestBuilder;
        }

        private static boolean copyOption(Builder builder, Config config, Config.Option option) {
            // The source priority is copied along with the value, so the copied option keeps the
            // same override standing as the original.
            builder.getMutableConfig().insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
            return true;
        }

        @NonNull
        @Override
        public CaptureRequestConfig build() {
            return new CaptureRequestConfig(OptionsBundle.from(mutableOptions));
        }

        @NonNull
        public Builder addCaptureRequestOption(CaptureRequest.Key key, Object value) {
            // Wrapping the key as a camera2 capture-request option puts it under the same prefix
            // that fromConfig reads.
            Config.Option option = Camera2ImplConfig.createCaptureRequestOption(key);
            mutableOptions.insertOption(option, value);
            return this;
        }

        @Override
        public MutableConfig getMutableConfig() {
            return mutableOptions;
        }
    }
}
