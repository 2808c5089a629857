// Stand-in for the messaging SDK's image upload task bundle (the evdedex SDK is served by no
// registry): the fields its subclasses fill before an upload.
package com.elmedor;

import android.content.Context;
import android.net.Uri;

public abstract class ImageTaskBundle {
    protected String fileUrl;
    protected Uri imageUri;
    protected String imageTypeExtension;
    protected String imageContentType;
    private int taskId;

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public abstract ImageTaskBundle build(int taskId, Context context);
}
