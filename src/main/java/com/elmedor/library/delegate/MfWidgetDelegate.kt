/*
 * Returns a non-null View for a widget name and widget id.
 */
package com.elmedor.library.delegate

import android.view.View

interface MfWidgetDelegate {
    fun getView(name: String, widgetId: String): View
}
