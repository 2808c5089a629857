/*
 * Hosts ConfirmAddress inside a bottom sheet: onCreateView inflates the binding and builds the
 * controller with weak references to the activity and binding, and the view lifecycle calls are
 * forwarded to it. Confirming or closing dismisses the sheet, and a blocked province dismisses it
 * before calling the caller's onInvalidProvince.
 */
package com.elmedor.casinog.fragments.dialogs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.ConfirmAddressBinding
import com.elmedor.casinog.fragments.BaseBottomSheetDialog
import com.elmedor.casinog.fragments.r2d.R2DAddressListener
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.models.loqate.LoqateAddress
import java.lang.ref.WeakReference

class ConfirmAddressBottomSheetDialog(
        private val data: R2DData?,
        private val suggestedAddresses: List<LoqateAddress>,
        private val enteredAddress: String,
        private val addressListener: WeakReference<R2DAddressListener>?,
        private val onInvalidProvince: () -> Unit
) : BaseBottomSheetDialog() {

    private var binding: ConfirmAddressBinding? = null
    private var confirmAddress: ConfirmAddress? = null

    /**
     * Does nothing until onCreateView has created the controller.
     */
    override fun applyStyle(view: View) {
        confirmAddress?.applyStyle(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmAddressBinding.inflate(inflater, container, false)
        confirmAddress = ConfirmAddress(
                WeakReference<Activity>(requireActivity()),
                WeakReference(binding),
                data,
                suggestedAddresses,
                enteredAddress,
                addressListener,
                onDismiss = { dismissAllowingStateLoss() },
                onInvalidProvince = { dismissAllowingStateLoss(); onInvalidProvince.invoke() }
        )
        // Non-null here because it was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        // The controller unregisters its theme listener before it is dropped, or StyleManager2
        // would keep calling into it.
        confirmAddress?.onDestroyView()
        confirmAddress = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmAddress?.onViewCreated(view)
    }
}
