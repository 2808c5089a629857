/*
 * Shows a dialog that lets the user confirm an address, with the actual content handled by a
 * ConfirmAddress helper. createView inflates the binding and builds the helper with weak
 * references to the activity and binding, the order data, the suggested and entered addresses, and
 * two close callbacks. The fragment keeps the binding and helper only between createView and
 * onDestroyView. onResume then lays the named dialog style over the already styled root.
 */
package com.elmedor.casinog.fragments.dialogs

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elmedor.ConfirmAddressBinding
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.casinog.fragments.r2d.R2DAddressListener
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.models.loqate.LoqateAddress
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.StyleManager
import java.lang.ref.WeakReference

class ConfirmAddressDialog(
    private val data: R2DData?,
    private val suggestedAddresses: List<LoqateAddress>,
    private val enteredAddress: String,
    private val addressListener: WeakReference<R2DAddressListener>?,
    private val onInvalidProvince: () -> Unit
    ): MfInfoDialogFragment() {

    /**
     * Cleared in onDestroyView; onResume reads it with a safe call so a missing view is simply
     * passed on as null.
     */
    private var binding: ConfirmAddressBinding? = null
    private var confirmAddress : ConfirmAddress? = null

    override fun createView(activity: FragmentActivity): View {
        val binding = ConfirmAddressBinding.inflate(activity.layoutInflater, null, false)
        this.binding = binding
        val root = binding.root

        // The helper gets weak references, so it does not keep the activity or the view tree alive
        // after the fragment drops them.
        val confirmAddress = ConfirmAddress(WeakReference<Activity>(requireActivity()),
            WeakReference(binding),
            data,
            suggestedAddresses,
            enteredAddress,
            addressListener,
            { NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC) },
            {
                // The invalid-province path requests the dismissal first and only then runs the
                // caller's callback.
                NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC)
                onInvalidProvince()
            },
        )
        this.confirmAddress = confirmAddress
        // The helper wires and styles the view here, before it is returned, because this fragment
        // does not route its own onViewCreated to it.
        confirmAddress.onViewCreated(root)
        confirmAddress.applyStyle(root)
        return root
    }

    /**
     * Content comes from the helper, so the base class's InfoDialogData binding is ignored.
     */
    override fun bindContent(view: View, data: InfoDialogData?) {
        //not supported
    }

    override fun onDestroyView() {
        binding = null
        // The helper is told first so it can release its own view state before the reference is
        // dropped.
        confirmAddress?.onDestroyView()
        confirmAddress = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val data = getDialogData()
        StyleManager.applyStyle(
            StyleManager.getStyle(data?.styleName), "dialog", binding?.root, this.activity
        )
    }
}
