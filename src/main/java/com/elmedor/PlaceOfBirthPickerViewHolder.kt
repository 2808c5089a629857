/*
 * A form widget for the place of birth. bindData installs click listeners that open each choice
 * screen. Becoming active tracks the screen under a fixed id and calls showSelection, which copies
 * the GeoLocations choices into the three selection views and the widget's data. isValid then
 * fails with a translated error until all three data fields are set, and getUpdateTypes names the
 * three birth fields.
 */
package com.elmedor

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.views.MfErrorView
import com.elmedor.casinog.views.MfSelectionView
import com.elmedor.mpsrv.PYRUserDataUpdateType

/**
 * Country, region and city of birth, each picked in its own choice screen (the *OfBirth present and
 * dismiss actions). The choices are kept by GeoLocations and copied into the R2D data whenever the
 * widget becomes active.
 */
class PlaceOfBirthPickerViewHolder(itemView: View, widgetId: String, fragment: Fragment?) :
    BaseWidget(itemView, widgetId, fragment) {

    private val countryView: MfSelectionView? = itemView.findViewById(R.id.countryOfBirthSelection)
    private val regionView: MfSelectionView? = itemView.findViewById(R.id.regionOfBirthSelection)
    private val cityView: MfSelectionView? = itemView.findViewById(R.id.cityOfBirthSelection)
    private val errorView: MfErrorView? = itemView.findViewById(R.id.placeOfBirthError)
    private val detailTextView: TextView? = itemView.findViewById(R.id.placeOfBirthDetail)

    override fun bindData(obj: JsonObject, state: Int) {
        super.bindData(obj, state)
        // Listeners are set again on every bind, and each click builds a new presenter with this
        // holder. A view missing from the layout simply gets no listener.
        countryView?.let { view -> view.setOnClickListener { CountryOfBirthPresentAction(view, this).present() } }
        regionView?.let { view -> view.setOnClickListener { RegionOfBirthPresentAction(view, this).present() } }
        cityView?.let { view -> view.setOnClickListener { CityOfBirthPresentAction(view, this).present() } }
    }

    /** Shows the current choices and stores them: the country's ISO code, the region's code, the city's name. */
    private fun showSelection() {
        val country = GeoLocations.getSelectedCountry()
        val region = GeoLocations.getSelectedRegion()
        // Only the first selected city is used; an empty list leaves the city null.
        val city = GeoLocations.getSelectedCities().firstOrNull()
        countryView?.setLabelAndFlag(country?.getName(itemView.context), country?.isoCode)
        regionView?.setLabelAndFlag(region?.name)
        cityView?.setLabelAndFlag(city?.name)
        // A null choice clears the stored field, which makes isValid fail.
        data?.countryOfBirth = country?.isoCode
        data?.regionOfBirth = region?.code
        data?.cityOfBirth = city?.name
    }

    override fun isValid(): Boolean {
        // If any one field is missing, the error shows and the base check is skipped.
        if (data?.countryOfBirth == null || data?.regionOfBirth == null || data?.cityOfBirth == null) {
            errorView?.showError(LobbyTranslations.translate("TXTCLI_Place_of_Birth"))
            return false
        }
        return super.isValid()
    }

    /**
     * The widget returns no form text fields; its values sit only in data.
     */
    override fun getFields(): List<FormTextField> = emptyList()

    override fun getUpdateTypes(): List<PYRUserDataUpdateType> =
        listOf(
            PYRUserDataUpdateType.PYRUPD_CountryOfBirth,
            PYRUserDataUpdateType.PYRUPD_RegionOfBirth,
            PYRUserDataUpdateType.PYRUPD_CityOfBirth
        )

    fun getWidgetId(): String = "sn.r2d.placeofbirth"

    override fun onVisibilityChanged(active: Boolean) {
        super.onVisibilityChanged(active)
        if (active) {
            AnalyticsTracker.trackScreen(getWidgetId())
            SessionTracker.trackScreen(getWidgetId())
            showSelection()
        }
    }

    /**
     * These static accessors let code outside the holder reach its private error and detail views.
     */
    companion object {
        @JvmStatic
        fun getErrorView(holder: PlaceOfBirthPickerViewHolder): MfErrorView? = holder.errorView

        @JvmStatic
        fun getDetailTextView(holder: PlaceOfBirthPickerViewHolder): TextView? = holder.detailTextView
    }
}
