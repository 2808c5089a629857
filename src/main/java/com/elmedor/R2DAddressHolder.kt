/*
 * A form widget that shows an address step as a ViewPager2 of page holders, with an optional
 * postcode lookup page and a manual entry page, and forwards validation, fields, title and column
 * span to whichever page is current. data.addressPosition is the shared state:
 * displayManualAddress and displayPostcodeAddress write it, move the pager and switch each page's
 * active flag, while chooseAddressMode and syncAddressPosition read it. bindData builds the
 * adapter from the visible widget metadata and listens for page changes. onEnter and setActive
 * later pick the mode again. On tablets the pager height is re-measured to fit the selected page.
 */
package com.elmedor

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.r2d.R2DAddressListener
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.LayoutChangeObservable
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService

class R2DAddressHolder(itemView: View, widgetId: String, fragment: Fragment?) :
    BaseWidget(itemView, widgetId, fragment), R2DAddressListener {

    private val viewPager: ViewPager2? = itemView.findViewById(R.id.addressPager)

    /**
     * Uses the stored page index, or 0 when data or the index is null; returns null when no
     * AddressViewHolder is bound at that index.
     */
    private fun getCurrentAddressFragment(): AddressViewHolder? =
        getAddressFragmentAt(data?.addressPosition ?: 0)

    private fun getAddressFragmentAt(index: Int): AddressViewHolder? =
        getPageFragments().getOrNull(index) as? AddressViewHolder

    /**
     * With the postcode page shown, manual entry is the second page (index 1); otherwise it is the
     * only page (index 0).
     */
    private fun getManualIndex(): Int =
        if (isPostcodeEnabled && consentType != ConsentType.ChangeAddress) 1 else 0

    /**
     * -1 means there is no postcode page; getAddressFragmentAt(-1) returns null through getOrNull,
     * so calls on it are skipped.
     */
    private fun getPostcodeIndex(): Int =
        if (isPostcodeEnabled && consentType != ConsentType.ChangeAddress) 0 else -1

    /**
     * Positions with no bound view holder map to null and are dropped by filterIsInstance, so the
     * list's indices match adapter positions only while every page is bound.
     */
    private fun getPageFragments(): List<BaseWidget> =
        viewPager?.adapter?.let {
            // The page view holders live in the pager's inner RecyclerView.
            (0 until it.itemCount).map { position ->
                (viewPager?.getChildAt(0) as? RecyclerView)
                    ?.findViewHolderForAdapterPosition(position)
            }
        }?.filterIsInstance<BaseWidget>() ?: emptyList()

    private val isPostcodeEnabled: Boolean
        get() = R2dConfig.INSTANCE.isAddressPickerEnabled() && consentType != ConsentType.ChangeAddress

    /**
     * Finds the view holder at the adapter position in the pager's inner RecyclerView and measures
     * its page later; if none is bound, nothing happens.
     */
    private fun resizePageAt(index: Int) {
        viewPager?.let { pager ->
            (pager.getChildAt(0) as RecyclerView)
                .findViewHolderForAdapterPosition(index)
                ?.itemView?.let { currentPage ->
                    scheduleMeasure(currentPage)
                }
        }
    }

    private fun scheduleMeasure(view: View) {
        // Posting defers the measure until the view has been laid out and has a width.
        view.post { applyMeasuredHeight(view, this@R2DAddressHolder) }
    }

    /**
     * Keeps the stored page when it is the postcode or the manual index. Any other value,
     * including null, becomes the manual index.
     */
    private fun syncAddressPosition() {
        // Example: with postcode on, the indices are 0 and 1, so a stored 0 or 1 is kept and a
        // stored 2 or null becomes 1; with it off, a stored 0 or -1 is kept and null becomes 0.
        when (data?.addressPosition) {
            getPostcodeIndex() -> data?.addressPosition = getPostcodeIndex()
            getManualIndex() -> data?.addressPosition = getManualIndex()
            else -> data?.addressPosition = getManualIndex()
        }
    }

    private fun chooseAddressMode() {
        val currentPosition = data?.addressPosition
        // True when the user info has any non-empty street, city, state code or zip code; false
        // when the service or its user info is null.
        val hasManualData = MfRAMService.getInstance()?.userInfo?.let { info ->
            StringUtils.isNonEmptyString(info.street) || StringUtils.isNonEmptyString(info.city) ||
                StringUtils.isNonEmptyString(info.stateCode) || StringUtils.isNonEmptyString(info.zipCode)
        } ?: false

        // A stored index that matches a page wins; only an unknown or null index falls back to
        // saved user data, then the postcode page, then manual entry.
        when (currentPosition) {
            getPostcodeIndex() -> displayPostcodeAddress()
            getManualIndex() -> displayManualAddress()
            else -> {
                when {
                    hasManualData -> displayManualAddress()
                    isPostcodeEnabled -> displayPostcodeAddress()
                    else -> displayManualAddress()
                }
            }
        }
    }

    companion object {
        /**
         * Measures the page at its current width with unbounded height. The pager's height is
         * copied from the result only when it differs, which avoids needless layout passes.
         */
        private fun applyMeasuredHeight(view: View, holder: R2DAddressHolder) {
            view.measure(
                  View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            if (holder.viewPager?.layoutParams?.height != view.measuredHeight) {
                holder.viewPager?.layoutParams?.height = view.measuredHeight
                holder.viewPager?.requestLayout()
            }
        }
    }

    override fun getTitleRes(): Int {
        // Returns 0 when there is no data or stored index, and also when no page holder is bound
        // there.
        return getAddressFragmentAt(data?.addressPosition ?: return 0)?.getTitleRes() ?: 0
    }

    override fun isValid(): Boolean =
        getCurrentAddressFragment()?.isValid() ?: super.isValid()

    override fun getColumnSpan(): Int {
        return getAddressFragmentAt(data?.addressPosition ?: return 1)?.spanSize ?: 1
    }

    override fun getFields(): List<EditTextValidator> =
        getCurrentAddressFragment()?.getFields() ?: super.getFields()

    /**
     * When no page is bound, content is judged by whether the stored address text is non-blank.
     */
    override fun hasContent(): Boolean =
        getCurrentAddressFragment()?.hasContent() ?: (data?.address?.isNotBlank() == true)

    /**
     * Setting currentItem lets ViewPager2 animate the change, unlike the non-smooth jump used for
     * the postcode page. Deactivating the postcode page does nothing when its index is -1.
     */
    override fun displayManualAddress() {
        val postcodeIndex = getPostcodeIndex()
        val manualIndex = getManualIndex()
        data?.addressPosition = manualIndex
        viewPager?.currentItem = manualIndex
        getAddressFragmentAt(postcodeIndex)?.setActive(false)
        getAddressFragmentAt(manualIndex)?.setActive(true)
        widgetListener?.updateTextFields()
    }

    override fun displayPostcodeAddress() {
        data?.addressPosition = getPostcodeIndex()
        viewPager?.setCurrentItem(getPostcodeIndex(), false)
        getAddressFragmentAt(getPostcodeIndex())?.setActive(true)
        getAddressFragmentAt(getManualIndex())?.setActive(false)
        widgetListener?.updateTextFields()
    }

    /**
     * The page list comes from the "widgets" array inside the object's "data" field.
     */
    override fun bindData(obj: JsonObject, state: Int) {
        super.bindData(obj, state)

        val widgetMetadata: JsonArray = MfJson.getArrayByPath(MfJson.asObject(obj["data"]), "widgets")

        // If the pager has no adapter yet, getPageFragments is empty here, so only the stored
        // index and the pager position change.
        if (!isPostcodeEnabled) {
            displayManualAddress()
        }

        viewPager?.run {

            val metaData = R2DFormUtils.filterVisibleItems(widgetMetadata)
            // The offscreen limit equals the page count, so all pages can stay bound and be
            // reached by getPageFragments.
            offscreenPageLimit = metaData.size()

            // An adapter is created only when a fragment was supplied.
            fragment?.let { fragment ->
                val r2DItemAdapter = R2DItemAdapter(fragment, widgetListener, data, consentType, navigatorTag, this@R2DAddressHolder)
                r2DItemAdapter.setItems(metaData)
                adapter = r2DItemAdapter
            }

            // Swiping is off, so pages change only through the display methods.
            isUserInputEnabled = false

            registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Without postcode, page 0 is the manual page, so selecting it stores the
                    // index and activates that page again.
                    if (position == 0 && !isPostcodeEnabled) {
                        displayManualAddress()
                    }

                    if (DisplayUtils.isTablet) {
                        // Resize the pager to fit the selected page.
                        post { resizePageAt(position) }
                    }
                }
            })
        }

        // Runs after the adapter is set, so the activation calls can reach bound pages.
        chooseAddressMode()
    }

    override fun moveForward() {
        widgetListener?.moveForward()
    }

    fun getWidgetId(): String = "sn.r2d.address"

    override fun setActive(active: Boolean) {
        super.setActive(active)
        // Activation tracks the screen and picks the mode, which activates one page; deactivation
        // clears every bound page.
        if (active) {
            AnalyticsTracker.trackScreen(getWidgetId())
            SessionTracker.trackScreen(getWidgetId())
            chooseAddressMode()
        } else {
            getPageFragments().forEach {
                it.setActive(active)
            }
        }
    }

    override fun unbind() {
        super.unbind()
        // Unbinds every page holder that is currently bound, along with this widget.
        getPageFragments().forEach {
            it.unbind()
        }
    }

    override fun onEnter() {
        // The stored page is checked before the mode is chosen, so each entry shows the page chosen
        // last time.
        syncAddressPosition()
        chooseAddressMode()
        // In portrait, observers are told that the layout changed after the mode switch.
        if (DisplayUtils.isPortrait) {
            LayoutChangeObservable.notifyLayoutChanged()
        }
    }
}
