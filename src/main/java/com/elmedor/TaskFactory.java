package com.elmedor;

public class TaskFactory extends BaseTaskFactory {
    public static TaskFactory ofClass(Class cls) {
        // Each factory method starts from a new instance. The casts rely on the with* methods
        // returning a TaskFactory.
        return (TaskFactory) new TaskFactory().withClass(cls);
    }

    public static TaskFactory ofSetting(TaskSetting data) {
        return (TaskFactory) new TaskFactory().withSetting(data);
    }

    public static TaskFactory ofTransform(ImageTransformBase imageTransformBase) {
        return (TaskFactory) new TaskFactory().withTransform(imageTransformBase);
    }
}
