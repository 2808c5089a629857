/*
 * Builds a Loqate request body from one or more LoqateFullAddress values. The private constructor
 * leaves the two createFrom factories as the only way to get an instance. Each factory makes an
 * empty model and appends one Address per input through createAddress, keeping the input order.
 */
package com.elmedor.casinog.models.loqate

class LoqateRequestModel private constructor() {

    private val key: String = "YOUR_LOQATE_API_KEY"
    private val geoCode = true
    /**
     * Filled only by the factories; an empty input list gives a model with no addresses.
     */
    private val addresses: ArrayList<Address> = ArrayList()

    /**
     * Every field defaults to an empty string, so fields that createAddress does not set stay ""
     * rather than null.
     */
    class Address(
            val address: String = "",
            val address1: String = "",
            val address2: String = "",
            val address3: String = "",
            val address4: String = "",
            val address5: String = "",
            val address6: String = "",
            val address7: String = "",
            val address8: String = "",
            val country: String = "",
            val superAdministrativeArea: String = "",
            val administrativeArea: String = "",
            val subAdministrativeArea: String = "",
            val locality: String = "",
            val dependentLocality: String = "",
            val doubleDependentLocality: String = "",
            val thoroughfare: String = "",
            val dependentThoroughfare: String = "",
            val building: String = "",
            val premise: String = "",
            val subBuilding: String = "",
            val postalCode: String = "",
            val organization: String = "",
            val postBox: String = "",
    )

    companion object {

        fun createFrom(fullAddress: LoqateFullAddress): LoqateRequestModel {
            val requestModel = LoqateRequestModel()
            requestModel.addresses.add(createAddress(fullAddress))
            return requestModel
        }

        fun createFrom(fullAddressList: List<LoqateFullAddress>): LoqateRequestModel {
            val requestModel = LoqateRequestModel()
            for (fullAddress in fullAddressList) {
                val address = createAddress(fullAddress)
                requestModel.addresses.add(address)
            }
            return requestModel
        }

        // Maps one LoqateFullAddress to an Address. The label is split on line breaks into
        // address1 to address8, and the city goes into address. The ISO3 country, admin area name,
        // postal code and building number fill their matching fields; every other field stays
        // empty.
        private fun createAddress(fullAddress: LoqateFullAddress): Address {
            val city = fullAddress.city
            var address1 = ""
            var address2 = ""
            var address3 = ""
            var address4 = ""
            var address5 = ""
            var address6 = ""
            var address7 = ""
            var address8 = ""
            fullAddress.label.split("\n").forEachIndexed { i, s ->
                when (i) {
                    0 -> address1 = s
                    1 -> address2 = s
                    2 -> address3 = s
                    3 -> address4 = s
                    4 -> address5 = s
                    5 -> address6 = s
                    6 -> address7 = s
                    else -> address8 = s
                }
            }
            val adminAreaName = fullAddress.adminAreaName
            val countryISO3 = fullAddress.countryISO3
            val postalCode = fullAddress.postalCode
            val buildingNumber = fullAddress.buildingNumber

            return Address(
                    address = city,
                    address1 = address1,
                    address2 = address2,
                    address3 = address3,
                    address4 = address4,
                    address5 = address5,
                    address6 = address6,
                    address7 = address7,
                    address8 = address8,
                    country = countryISO3,
                    administrativeArea = adminAreaName,
                    building = buildingNumber,
                    postalCode = postalCode)
        }
    }
}
