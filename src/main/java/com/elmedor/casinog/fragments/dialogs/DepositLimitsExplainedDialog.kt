/*
 * Shows the deposit limits explanation as an info dialog. createView inflates the binding, builds
 * the DepositLimitsExplained helper, and has it fill and style the view before returning the root.
 * The helper closes the dialog through NavigatorFacade with the symmetric animation. onResume then
 * applies the style named in the dialog data.
 */
package com.elmedor.casinog.fragments.dialogs

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elmedor.DepositLimitsBinding
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.StyleManager
import java.lang.ref.WeakReference

class DepositLimitsExplainedDialog() : MfInfoDialogFragment() {

    private var binding: DepositLimitsBinding? = null
    private var limitsExplained: DepositLimitsExplained? = null

    override fun createView(activity: FragmentActivity): View {
        val binding = DepositLimitsBinding.inflate(activity.layoutInflater, null, false)
        this.binding = binding
        val root = binding.root

        // Closing goes through NavigatorFacade rather than a direct dismiss.
        limitsExplained = DepositLimitsExplained(WeakReference<Activity>(requireActivity()),
            WeakReference(binding),
            { NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC) }
        )

        // Content and style are applied here because this fragment has no onViewCreated override
        // to do it later.
        limitsExplained?.onViewCreated(root)
        limitsExplained?.applyStyle(root)
        return root
    }

    /**
     * The helper supplies all content, so InfoDialogData is not used.
     */
    override fun bindContent(view: View, data: InfoDialogData?) {
        //not supported
    }

    override fun onDestroyView() {
        binding = null
        limitsExplained = null
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        val data = getDialogData()
        // binding may be null here, and that null root is passed straight to StyleManager.
        StyleManager.applyStyle(
            StyleManager.getStyle(data?.styleName), "dialog", binding?.root, this.activity
        )
    }

}
