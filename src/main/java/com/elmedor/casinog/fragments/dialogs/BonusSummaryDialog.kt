/*
 * Hosts a BonusSummary as the content of an info dialog. Unlike the bottom sheet version,
 * createView does everything in one pass: it inflates, builds the summary, fills the fields and
 * terms, and applies the summary style. bindContent has nothing to do. Each onResume then applies
 * the style named in the dialog data to the same root view.
 */
package com.elmedor.casinog.fragments.dialogs

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elmedor.BonusSummaryBinding
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.casinog.fragments.r2d.R2DFragment
import com.elmedor.mpbba.api.StyleManager
import java.lang.ref.WeakReference

class BonusSummaryDialog(
    private val bonusCode: String?,
    private val welcomeBonusSelected: Boolean?,
    private val fragmentRef: WeakReference<R2DFragment>,
) : MfInfoDialogFragment() {
    private var binding: BonusSummaryBinding? = null
    private var summary: BonusSummary? = null
    
    override fun createView(activity: FragmentActivity): View {
        binding = BonusSummaryBinding.inflate(activity.layoutInflater, null, false)
        val layout = binding!!.root
        // The callback closes this dialog when the summary's OK button is pressed.
        summary = BonusSummary(bonusCode, welcomeBonusSelected, WeakReference(binding)) {
            WeakReference(this).get()?.dismissAllowingStateLoss()
        }
        summary?.onViewCreated()
        // Terms are filled only if the referenced R2DFragment still exists.
        fragmentRef.get()?.let {
            summary?.setTermsAndConditions(it)
        }
        summary?.applyStyle(layout)
        return layout
    }

    override fun onDestroyView() {
        binding = null
        summary = null
        super.onDestroyView()
    }

    override fun bindContent(view: View, data: InfoDialogData?) {
        // empty, no binding required
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, after the summary style set in createView. The style name
        // comes from the dialog data, which may be null.
        StyleManager.applyStyle(
                StyleManager.getStyle(getDialogData()?.styleName),
                "dialog",
                binding?.root,
                activity
        )
    }
}
