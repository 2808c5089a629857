/*
 * Drives the confirm-address dialog content: it shows the typed address on a card and the lookup
 * suggestions in a list, tracks which one is chosen and, on confirmation, writes the choice into
 * R2DData. Choosing a suggestion asks AddressLookup for the full address asynchronously and stores
 * it in selectedAddress, while choosing the typed card sets it to null, which moveForward reads as
 * the typed address. The host calls onViewCreated when its view exists and onDestroyView when it
 * goes, and supplies onDismiss and onInvalidProvince to close itself. Activity, binding and
 * listener are held weakly, and each use goes through a safe call.
 */
package com.elmedor.casinog.fragments.dialogs

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.AddressLookup
import com.elmedor.AddressViewHolder
import com.elmedor.AnalyticsTracker
import com.elmedor.ConfirmAddressBinding
import com.elmedor.DisplayUtils
import com.elmedor.RequestCallback
import com.elmedor.R2DFormUtils
import com.elmedor.SuggestedAddressAdapter
import com.elmedor.ThemeChangeListener
import com.elmedor.ViewHelper
import com.elmedor.casinog.fragments.r2d.R2DAddressListener
import com.elmedor.LobbyTranslations
import com.elmedor.casinog.fragments.r2d.R2DSuggestedAddressListener
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.models.SuggestedAddress
import com.elmedor.casinog.models.loqate.LoqateAddress
import com.elmedor.casinog.models.loqate.LoqateFullAddress
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpsrv.Error
import java.lang.ref.WeakReference

class ConfirmAddress(
        private val activityRef: WeakReference<Activity>,
        private val bindingRef: WeakReference<ConfirmAddressBinding>? = null,
        private val data: R2DData?,
        private val suggestedAddresses: List<LoqateAddress>,
        private val enteredAddress: String,
        private val addressListener: WeakReference<R2DAddressListener>?,
        private val onDismiss: () -> Unit,
        private val onInvalidProvince: () -> Unit
) : R2DSuggestedAddressListener {

    private var adapter: SuggestedAddressAdapter? = null
    private var themeListener: ThemeChangeListener? = null
    /**
     * Fixed at construction: an empty typed string hides the card and footer separator and makes
     * onViewCreated preselect the first suggestion.
     */
    private var hasEnteredAddress: Boolean = enteredAddress.isNotEmpty()

    /**
     * Full address of the chosen suggestion, or null when the typed address is chosen or the
     * lookup failed; moveForward branches on it.
     */
    private var selectedAddress: LoqateFullAddress? = null
    /**
     * True while the entered-address card carries the selected style; it starts true and
     * onViewCreated styles the card as selected to match.
     */
    private var isSuggestionSelected = true

    /**
     * Only the entered-address card is restyled here; suggestion rows keep their own isSelected
     * flags in the adapter items.
     */
    private fun updateSelectionStyle(isSelected: Boolean) {
        val style = if (isSelected)
            "@r2d-suggested-address-item-selected"
        else
            "@r2d-suggested-address-item"
        val themeJson = MfJson.asObject(StyleManager2.getInstance().getStyle(style))
        bindingRef?.get()?.enteredAddressCard?.also { StyleBinder.applyStyleElement(it, themeJson) }
    }

    /**
     * Drops any null entries and wraps each remaining address as unselected.
     */
    private fun toSuggestedAddresses(suggestedAddresses: List<LoqateAddress>): List<SuggestedAddress> {
        return suggestedAddresses.filterNotNull().map {
            SuggestedAddress(it, false)
        }
    }

    /**
     * The card toggles when a row becomes selected while the card is highlighted, or when a row is
     * deselected. Example: card highlighted (flag true) and row 2 tapped to selected, so the flag
     * flips to false and the card loses its style; a later tap selecting row 3 leaves it false.
     * The tapped row's full address is then requested and every other row is unselected.
     */
    private fun selectAddress(position: Int, isSelected: Boolean, shouldMoveForward: Boolean = false) {
        AnalyticsTracker.trackButton("suggestedAddress")
        if (isSelected && isSuggestionSelected || !isSelected) {
            toggleSelection()
        }
        adapter?.items?.let {
            fetchFullAddress(it[position].address.id, shouldMoveForward)
            it.forEachIndexed { index, item ->
                if (index != position) {
                    item.isSelected = false
                }
            }
            // The whole range is refreshed because any row may have changed its flag.
            adapter?.notifyItemRangeChanged(0, it.size)
        }
    }

    private fun fetchFullAddress(addressId: String, shouldMoveForward: Boolean) {
        AddressLookup.retrieveAddress(addressId, object : RequestCallback {
            override fun callback(sender: Any?, response: Any?, error: Error?) {
                // Errors and responses of any other type clear the selection, and the dialog
                // does not move forward.
                if (response is LoqateFullAddress) {
                    selectedAddress = response
                    // Only a double tap asks to move forward, and only once the full address has
                    // arrived, so the data is filled from the looked-up address.
                    if (shouldMoveForward) {
                        moveForward()
                    }
                } else {
                    selectedAddress = null
                }
            }
        })
    }

    override fun moveForward() {
        // Addresses in a province that is not allowed are rejected
        if (!R2DFormUtils.isNotBlockedProvince(selectedAddress?.provinceCode)) {
            onInvalidProvince.invoke()
        } else {
            selectedAddress?.let {
                fillAddressData(it)
            }
            // On phones the listener advances the flow; otherwise the R2DData flags record whether
            // the typed address (null selectedAddress) or a suggestion was confirmed.
            if (DisplayUtils.isPhone) {
                addressListener?.get()?.moveForward()
            } else {
                if (selectedAddress == null) {
                    data?.manualAddressEnteredConfirmed = true
                } else {
                    data?.manualAddressSuggestedConfirmed = true
                }
            }
            // Each path past the province check ends by dismissing; a blocked province calls
            // onInvalidProvince instead.
            onDismiss.invoke()
        }
    }

    private fun fillAddressData(address: LoqateFullAddress) {
        data?.apply {
            streetName = address.street
            houseNumber = address.buildingNumber
            addressLine1 = address.getStreetAddress()
            town = address.city
            // City and province are also pushed to AddressViewHolder so its selections follow the
            // chosen address.
            AddressViewHolder.updateSelectedCity(town)
            region = address.province
            addressLookupRegionCode = address.provinceCode
            AddressViewHolder.updateSelectedProvince(region)
            postcode = address.postalCode
            addressId = address.id
        }
    }

    private fun toggleSelection() {
        isSuggestionSelected = !isSuggestionSelected
        updateSelectionStyle(isSuggestionSelected)
    }

    private fun clearSelection() {
        adapter?.items?.let {
            it.forEach { item ->
                item.isSelected = false
            }
            adapter?.notifyItemRangeChanged(0, it.size)
        }
    }

    override fun onItemTapped(position: Int, isSelected: Boolean) {
        selectAddress(position, isSelected)
    }

    override fun onItemDoubleTapped(position: Int, isSelected: Boolean) {
        selectAddress(position, isSelected, shouldMoveForward = true)
    }

    fun applyStyle(view: View) {
        val themeJson = MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-confirm-address-style"))
        StyleBinder.applyStyleObject(view, themeJson)
    }

    /**
     * Must run when the host view is destroyed, or StyleManager2 keeps a listener that restyles
     * the old view.
     */
    fun onDestroyView() {
        StyleManager2.getInstance().removeListener(themeListener)
        themeListener = null
    }

    fun onViewCreated(view: View) {
        // onDestroyView clears the listener. A new one is then made for the next view and captures
        // that view.
        if (themeListener == null) {
            themeListener = object : ThemeChangeListener {
                override fun onThemeChanged() {
                    applyStyle(view)
                }
            }
        }
        StyleManager2.getInstance().addListener(themeListener)
        applyStyle(view)
        AnalyticsTracker.trackScreen("sn.confirm_address")
        // The adapter is rebuilt from the constructor list on each view creation, so earlier row
        // selections are not kept.
        adapter = SuggestedAddressAdapter(toSuggestedAddresses(suggestedAddresses), this)
        bindingRef?.get()?.run {
            addressList.apply {
                adapter = this@ConfirmAddress.adapter
                layoutManager = LinearLayoutManager(activityRef.get(), RecyclerView.VERTICAL, false)
                itemAnimator = null
            }

            // Disable the scrolling on the dialog to allow scrolling on the recyclerview items
            addressList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Asking the parent not to intercept on every touch keeps the dialog from
                    // taking over drags inside the list; returning false leaves normal handling to
                    // the RecyclerView.
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }
            })

            enteredAddressCard.run {

                visibility = if (hasEnteredAddress) View.VISIBLE else View.GONE
                updateSelectionStyle(true)

                setOnTouchListener(object : View.OnTouchListener {

                    private val gestureDetector = GestureDetector(
                            context,
                            object : GestureDetector.SimpleOnGestureListener() {

                                // GestureDetector passes the down event of the first tap here, so
                                // the action check holds; a double tap confirms the typed address
                                // at once by clearing selectedAddress before moveForward.
                                override fun onDoubleTap(event: MotionEvent): Boolean {
                                    if (event.action == MotionEvent.ACTION_DOWN) {
                                        selectedAddress = null
                                        moveForward()
                                    }
                                    return true
                                }

                                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                                    // Acts only if the card is not already highlighted: rows are
                                    // cleared, the flag flips to true, and the typed address
                                    // becomes the choice.
                                    if (event.action == MotionEvent.ACTION_DOWN && !isSuggestionSelected) {
                                        AnalyticsTracker.trackButton("enteredAddress")
                                        ViewHelper.animateTap(enteredAddressCard)
                                        clearSelection()
                                        toggleSelection()
                                        selectedAddress = null
                                    }
                                    return true
                                }
                            })

                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // Returning true consumes every event so the detector sees the full down
                        // and up sequence it needs to tell single from double taps.
                        gestureDetector.onTouchEvent(event)
                        return true
                    }
                })

            }

            dialogHeaderSeperator.visibility = if (!DisplayUtils.isSmallScreen) View.VISIBLE else View.GONE
            dialogFooterSperator.visibility = if (hasEnteredAddress) View.VISIBLE else View.GONE
            dialogTitle.text = LobbyTranslations.translate("TXTCLI_Confirm_Address")
            enteredAddressText.text = enteredAddress
            dialogClose.setOnClickListener { onDismiss.invoke() }
            addressText.visibility = if (suggestedAddresses.isNotEmpty()) View.VISIBLE else View.GONE
            dialogConfirm.run {
                text = LobbyTranslations.translate("TXTCLI_Confirm")
                setOnClickListener {
                    AnalyticsTracker.trackButton("continue")
                    moveForward()
                }
            }
        }
        // With no typed address the first suggestion is preselected. Setting the flag to false
        // first means selectAddress(0, true) skips the toggle (true and false gives false), so the
        // flag stays false and only the full address of row 0 is fetched.
        if (!hasEnteredAddress && suggestedAddresses.isNotEmpty()) {
            isSuggestionSelected = false
            adapter?.items?.firstOrNull()?.isSelected = true
            onItemTapped(0, true)
        }
    }
}
