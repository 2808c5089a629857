/*
 * Holds the full field set of a retrieved address as Gson maps it from JSON keys, with each field
 * defaulting to an empty string. Callers can read structured parts such as street, city and postal
 * code, or the preformatted lines. getStreetAddress joins the first two lines, and normalize
 * rewrites a few fields in place under the UK partner profile. Call normalize before
 * getStreetAddress if the joined text should reflect those replacements.
 */
package com.elmedor.casinog.models.loqate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.LicenseProfile
import com.elmedor.UkConfig
import com.elmedor.casinog.utils.StringUtils

/**
 * The private no-argument constructor lets Gson build instances with the empty-string initializers
 * in place; callers do not construct this directly.
 */
class LoqateFullAddress private constructor() : ILoqateAddress {

    @SerializedName("Id")
    @Expose
    override var id: String = ""

    @SerializedName("Type")
    @Expose
    override var type: String = ""

    @SerializedName("DomesticId")
    @Expose
    var domesticId: String = ""

    @SerializedName("Language")
    @Expose
    var language: String = ""

    @SerializedName("LanguageAlternatives")
    @Expose
    var languageAlt: String = ""

    @SerializedName("Department")
    @Expose
    var department: String = ""

    @SerializedName("Company")
    @Expose
    var company: String = ""

    @SerializedName("SubBuilding")
    @Expose
    var subBuilding: String = ""

    @SerializedName("BuildingNumber")
    @Expose
    var buildingNumber: String = ""

    @SerializedName("BuildingName")
    @Expose
    var buildingName: String = ""

    @SerializedName("SecondaryStreet")
    @Expose
    var secondaryStreet: String = ""

    @SerializedName("Street")
    @Expose
    var street: String = ""

    @SerializedName("Block")
    @Expose
    var block: String = ""

    @SerializedName("Neighbourhood")
    @Expose
    var neighbourhood: String = ""

    @SerializedName("District")
    @Expose
    var district: String = ""

    @SerializedName("City")
    @Expose
    var city: String = ""

    @SerializedName("AdminAreaName")
    @Expose
    var adminAreaName: String = ""

    @SerializedName("AdminAreaCode")
    @Expose
    var adminAreaCode: String = ""

    @SerializedName("Province")
    @Expose
    var province: String = ""

    @SerializedName("ProvinceName")
    @Expose
    var provinceName: String = ""

    @SerializedName("ProvinceCode")
    @Expose
    var provinceCode: String = ""

    @SerializedName("PostalCode")
    @Expose
    var postalCode: String = ""

    @SerializedName("CountryName")
    @Expose
    var countryName: String = ""

    @SerializedName("CountryIsoNumber")
    @Expose
    var countryISONumber: String = ""

    @SerializedName("CountryIso2")
    @Expose
    var countryISO2: String = ""

    @SerializedName("CountryIso3")
    @Expose
    var countryISO3: String = ""

    @SerializedName("SortingNumber1")
    @Expose
    var countrySortingNumber1: String = ""

    @SerializedName("SortingNumber2")
    @Expose
    var countrySortingNumber2: String = ""

    @SerializedName("Barcode")
    @Expose
    var barcode: String = ""

    @SerializedName("POBoxNumber")
    @Expose
    var POBoxNumber: String = ""

    @SerializedName("Label")
    @Expose
    var label: String = ""

    @SerializedName("DataLevel")
    @Expose
    var dataLevel: String = ""

    /**
     * Line1 to Line6 are preformatted address lines; only line1 and line2 feed getStreetAddress.
     */
    @SerializedName("Line1")
    @Expose
    var line1: String = ""

    @SerializedName("Line2")
    @Expose
    var line2: String = ""

    @SerializedName("Line3")
    @Expose
    var line3: String = ""

    @SerializedName("Line4")
    @Expose
    var line4: String = ""

    @SerializedName("Line5")
    @Expose
    var line5: String = ""

    @SerializedName("Line6")
    @Expose
    var line6: String = ""

    @SerializedName("Field1")
    @Expose
    var field1: String = ""

    @SerializedName("Field2")
    @Expose
    var field2: String = ""

    @SerializedName("Field3")
    @Expose
    var field3: String = ""

    @SerializedName("Field4")
    @Expose
    var field4: String = ""

    @SerializedName("Field5")
    @Expose
    var field5: String = ""

    @SerializedName("Field6")
    @Expose
    var field6: String = ""

    @SerializedName("Field7")
    @Expose
    var field7: String = ""

    @SerializedName("Field8")
    @Expose
    var field8: String = ""

    /**
     * Joins line1 and line2 with a space, then trims, so an empty line2 leaves no trailing space:
     * "10 High St" and "" give "10 High St", and two empty lines give "".
     */
    fun getStreetAddress(): String = "$line1 $line2".trim()

    /**
     * Changes only line1, line2, buildingNumber, city and province, and only while the UK partner
     * profile is active; street, postalCode and the rest keep their raw values. Returns this for
     * chaining.
     */
    fun normalize(): LoqateFullAddress {
        if (LicenseProfile.partner == UkConfig.INSTANCE) {
            // line1 and line2 are the inputs of getStreetAddress, so its result differs after this
            // runs.
            line1 = StringUtils.applyReplacements(line1)
            line2 = StringUtils.applyReplacements(line2)
            buildingNumber = StringUtils.applyReplacements(buildingNumber)
            city = StringUtils.applyReplacements(city)
            province = StringUtils.applyReplacements(province)
        }
        return this
    }

}
