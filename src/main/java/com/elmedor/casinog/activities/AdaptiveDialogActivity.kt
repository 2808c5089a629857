/*
 * Presents the dialog full screen unless the tablet boolean resource is true.
 */
package com.elmedor.casinog.activities

import com.elmedor.R
import com.elmedor.mpbba.api.activities.DialogActivity

class AdaptiveDialogActivity : DialogActivity() {
    public override fun forceFullScreenPresentation() = !resources.getBoolean(R.bool.tablet)
}
