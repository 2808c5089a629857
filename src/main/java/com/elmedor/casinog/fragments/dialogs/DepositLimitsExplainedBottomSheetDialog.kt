/*
 * Shows the deposit limits explanation as a bottom sheet. onCreateView inflates the binding and
 * creates the DepositLimitsExplained helper, onViewCreated lets it fill the view, and applyStyle
 * hands styling to it. The helper closes the sheet with dismissAllowingStateLoss.
 */
package com.elmedor.casinog.fragments.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.DepositLimitsBinding
import com.elmedor.casinog.fragments.BaseBottomSheetDialog
import java.lang.ref.WeakReference

class DepositLimitsExplainedBottomSheetDialog : BaseBottomSheetDialog() {

    private var binding: DepositLimitsBinding? = null
    private var limitsExplained: DepositLimitsExplained? = null


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DepositLimitsBinding.inflate(inflater, container, false)
        this.binding = binding
        // Created before onViewCreated runs, which relies on the helper already being there.
        limitsExplained = DepositLimitsExplained(WeakReference<Activity>(requireActivity()),
            WeakReference(binding),
            { this.dismissAllowingStateLoss() },
        )
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        // Dropped along with the binding so neither outlives the view.
        limitsExplained = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        limitsExplained?.onViewCreated(view)
    }

    override fun applyStyle(view: View) {
        // Does nothing if called while no helper exists, for example after onDestroyView.
        limitsExplained?.applyStyle(view)
    }
}
