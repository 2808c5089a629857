/*
 * Hosts a BonusSummary inside a bottom sheet. onCreateView inflates the binding and builds the
 * summary, onViewCreated fills it, and onDestroyView drops both. The caller's fragment is held
 * weakly, and terms are only filled if that fragment still exists.
 */
package com.elmedor.casinog.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elmedor.BonusSummaryBinding
import com.elmedor.casinog.fragments.BaseBottomSheetDialog
import java.lang.ref.WeakReference

class BonusSummaryBottomSheetDialog(
    private val bonusCode: String?,
    private val welcomeBonusSelected: Boolean?,
    private val fragmentRef: WeakReference<Fragment>,
) : BaseBottomSheetDialog() {
    private var binding: BonusSummaryBinding? = null
    private var summary: BonusSummary? = null

    /**
     * This is never reassigned here, so isForceFullScreen always returns true.
     */
    private var cancelable: Boolean = true

    override fun isForceFullScreen(): Boolean {
        return cancelable
    }

    override fun applyStyle(view: View) {
        // This does nothing while summary is null, that is, before onCreateView or after
        // onDestroyView.
        summary?.applyStyle(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BonusSummaryBinding.inflate(inflater, container, false)
        // The summary's OK button closes this sheet with dismissAllowingStateLoss.
        summary = BonusSummary(
            bonusCode = bonusCode,
            welcomeBonusSelected = welcomeBonusSelected,
            binding = WeakReference(binding),
            onDismiss = { dismissAllowingStateLoss() })
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        summary = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        summary?.onViewCreated()
        // Terms are skipped if the calling fragment has already been collected.
        fragmentRef.get()?.let {
            summary?.setTermsAndConditions(it)
        }
    }
}
