/*
 * Contract with two operations: launch an Intent from a Context, and hide.
 */
package com.elmedor;

import android.content.Context;
import android.content.Intent;

public interface ActivityLauncher3
{
    void launch(Context context, Intent intent);
    void hide();
}
