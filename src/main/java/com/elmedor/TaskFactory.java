/*
 * Glide request-option factories: each static method makes a new TaskFactory and applies one
 * option through an inherited with* method.
 */
package com.elmedor;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;

public class TaskFactory extends BaseRequestOptions {
    public static TaskFactory ofClass(Class cls) {
        // The cast holds only if the inherited call returns a TaskFactory.
        return (TaskFactory) new TaskFactory().withClass(cls);
    }

    public static TaskFactory ofSetting(DiskCacheStrategy data) {
        return (TaskFactory) new TaskFactory().withSetting(data);
    }

    public static TaskFactory ofTransform(Transformation imageTransformBase) {
        return (TaskFactory) new TaskFactory().withTransform(imageTransformBase);
    }
}
