/*
 * Abstract ProgressDialog whose package-private constructor passes the context and theme resource
 * id straight through.
 */
package com.elmedor.appupdate;

import android.app.ProgressDialog;
import android.content.Context;

public abstract class StyledProgressDialog extends ProgressDialog {
    StyledProgressDialog(Context context, int i) {
        super(context, i);
    }
}
