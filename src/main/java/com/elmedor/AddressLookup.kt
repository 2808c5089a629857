/*
 * Wraps an address search client so that callers get their results through a RequestCallback
 * instead of raw client callbacks. Both search methods send a find request. When the first hit is
 * a container, they call themselves again with that container's id, drilling down until an
 * address, a list or nothing comes back; an address hit may then trigger a retrieve. Failures and
 * misses are reported as an empty PostcodeAddress or Address through invokeCallback, not as
 * exceptions. The client is created on first use and shared by every call, and the user's country
 * code narrows each find.
 */
package com.elmedor

import com.elmedor.casinog.models.loqate.LoqateAddress
import com.elmedor.casinog.models.loqate.LoqateFullAddress
import com.elmedor.casinog.models.r2d.Address
import com.elmedor.casinog.models.r2d.PostcodeAddress
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfRAMService

object AddressLookup {
    /**
     * Kotlin's lazy defaults to synchronized initialisation, so getInstance runs once, on the
     * first lookup, even if threads race.
     */
    private val client = lazy {
        AddressClient.getInstance()
    }
    private val addressClient: AddressClient
        get() = client.value

    /**
     * Search for addresses based on postcode
     *
     * @param postcode
     * @param houseNumber
     * @param callback
     */
    fun searchAddresses(postcode: String?, houseNumber: String, containerId: String?,
                        callback: RequestCallback) {
        // The search text is the postcode after removeSpaces, a space, then the house number; with
        // an empty house number, trim drops the trailing space the template leaves.
        val text = ("${StringUtils.removeSpaces(postcode)} $houseNumber").trim()
        // A null user info or country code passes null as countries.
        val countryCode = MfRAMService.getInstance().userInfo?.countryCode
        addressClient
                .find(text, container = containerId,
                        countries = countryCode,
                        onSuccess = { addresses: List<LoqateAddress?> ->
                            if (addresses.isNotEmpty()) {
                                // Only the first hit is examined; any further hits are ignored.
                                val address = addresses[0]
                                if (address != null && address.isContainerType()) {
                                    // Repeats the same query inside the container, so the callback
                                    // fires only once the chain of containers ends in an address,
                                    // a non-address item or nothing.
                                    searchAddresses(postcode, houseNumber, address.id, callback)
                                } else if (address != null && address.isAddressType()) {
                                    // Only the success lambda is given here, so a failed retrieve
                                    // does not reach this method's callback.
                                    addressClient.retrieve(address.id,
                                            { fullAddress: LoqateFullAddress? ->
                                                if (fullAddress != null) {
                                                    val zipCode = StringUtils.removeSpaces(fullAddress.postalCode)
                                                    // The retrieved postal code must match the requested
                                                    // postcode once both go through removeSpaces; an
                                                    // address found under a different postcode is
                                                    // reported as no result.
                                                    if (zipCode == StringUtils.removeSpaces(postcode)) {
                                                        invokeCallback(callback, PostcodeAddress(address.text, fullAddress))
                                                    } else {
                                                        // A mismatch is reported the same way as a miss, as
                                                        // PostcodeAddress(null).
                                                        invokeCallback(callback, PostcodeAddress(null))
                                                    }
                                                } else {
                                                    invokeCallback(callback, PostcodeAddress(null))
                                                }
                                            })
                                } else {
                                    invokeCallback(callback, PostcodeAddress(null))
                                }
                            } else {
                                invokeCallback(callback, PostcodeAddress(null))
                            }
                        },
                        onError = {
                            invokeCallback(callback, PostcodeAddress(null))
                        })
    }

    /**
     * Find an address based on the last word/s of an address
     *
     * @param houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine
     * @param postcodeOrHouseNumberOrHouseNameOrLettersOfFirstLine
     * @param id
     * @param callback
     */
    fun findAddress(houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine: String, postcodeOrHouseNumberOrHouseNameOrLettersOfFirstLine: String,
                    isPostCode: Boolean, id: String?, callback: RequestCallback) {
        // Avoid the call if address lookup is disabled
        if (!R2dConfig.INSTANCE.isAddressLookupEnabled()) {
            // With lookup disabled, callers still get an Address with an empty list and their
            // first argument, so they need no separate disabled path.
            invokeCallback(callback, Address(emptyList(),
                    houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
            return
        }

        val countryCode = MfRAMService.getInstance().userInfo?.countryCode
        // The search text is the second argument when isPostCode is true, otherwise the first; the
        // first argument is always the one echoed back in the Address.
        addressClient.find(
                if (isPostCode) {
                    postcodeOrHouseNumberOrHouseNameOrLettersOfFirstLine
                } else {
                    houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine
                }, container = id, countries = countryCode,
                // Success callback
                onSuccess = { addresses: List<LoqateAddress?> ->
                    if (addresses.size == 1) {
                        val address = addresses[0]
                        if (address != null && address.isContainerType()) {
                            // Retrieve next level of content if container is found
                            findAddress(houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine,
                                    postcodeOrHouseNumberOrHouseNameOrLettersOfFirstLine, isPostCode,
                                    address.id, callback)
                        } else if (address != null && address.isAddressType()) {
                            // A retrieve runs only for a non-blank postcode search. Its result is
                            // not read: both its success and failure lambdas deliver the find
                            // list.
                            if (postcodeOrHouseNumberOrHouseNameOrLettersOfFirstLine.isNotBlank() && isPostCode) {
                                // Address has been found
                                address.id?.let { addressId ->
                                    addressClient.retrieve(addressId,
                                            {
                                                // The list is the one from find, with nulls removed,
                                                // not the retrieved full address.
                                                invokeCallback(callback, Address(addresses.filterNotNull(),
                                                        houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                                            },
                                            {
                                                invokeCallback(callback, Address(addresses.filterNotNull(),
                                                        houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                                            })
                                }
                            } else {
                                invokeCallback(callback, Address(addresses.filterNotNull(),
                                        houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                            }
                        } else {
                            // A single hit that is null, or is neither a container nor an address,
                            // yields an empty list.
                            invokeCallback(callback, Address(emptyList(), houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                        }
                    } else if (addresses.isNotEmpty()) {
                        // With several hits, only the first decides whether to drill into a
                        // container or run a retrieve.
                        val address = addresses[0]
                        if (address != null && address.isContainerType()) {
                            // Retrieve next level of content if container is found
                            findAddress(houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine,
                                    postcodeOrHouseNumberOrHouseNameOrLettersOfFirstLine, isPostCode,
                                    address.id, callback)
                        } else if (postcodeOrHouseNumberOrHouseNameOrLettersOfFirstLine.isNotBlank() && isPostCode) {
                            // Address has been found
                            address?.id?.let { addressId ->
                                addressClient.retrieve(addressId,
                                        {
                                            invokeCallback(callback, Address(addresses.filterNotNull(),
                                                    houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                                        },
                                        {
                                            // Unlike the single-hit branch, a failed retrieve here
                                            // reports an empty list.
                                            invokeCallback(callback, Address(
                                                    emptyList(),
                                                    houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                                        })
                            }
                        } else {
                            // Make sure only real addresses are included in the return list
                            invokeCallback(callback, Address(addresses.filterNotNull().filter { item -> item.isAddressType() },
                                    houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                        }
                    } else {
                        invokeCallback(callback, Address(emptyList(), houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                    }
                },
                // Error callback
                onError = {
                    invokeCallback(callback, Address(emptyList(), houseNumberOrHouseNameOrPostcodeOrLettersOfFirstLine))
                })
    }

    /**
     * Every result in this object leaves through here: the payload is the second argument, and the
     * first and third are always null.
     */
    private fun invokeCallback(callback: RequestCallback, obj: Any?) {
        callback.callback(null, obj, null)
    }

    /**
     * Province matching applies only to US forms; any other form gets an empty string.
     */
    fun getProvinceName(isFormUs: Boolean, provinceOrAddressLine: String?): String {
        if (isFormUs) {
            val addressLine = StringUtils.nullToEmpty(provinceOrAddressLine).uppercase()
            // Splitting on runs of non-letters turns "12 Main St, NY" into "", "MAIN", "ST", "NY",
            // so digits and punctuation never form part of a word.
            val words = addressLine.split(Regex("[^A-Z]+"))
            // This is a case-insensitive whole-word test, and the first province in list order
            // whose code appears as a word in the line wins. A code that happens to sit inside a
            // longer word does not match. No match gives "".
            return AddressFormatter.getProvinces()
                    .firstOrNull { province ->
                        words.contains(province.code.uppercase())
                    }
                    ?.name.orEmpty()
        }
       // Reached for every non-US form, whatever provinceOrAddressLine holds.
       return ""
    }

    /**
     * The value is recomputed on each read from LicenseProfile.current, so it follows license
     * changes.
     */
    val localeCode: String?
        get() {
            val currentLicense = LicenseProfile.current
            // Only the Romanian and Spanish locales produce a code, upper-cased; any other license
            // gives null.
            return if (currentLicense == RomanianLocale.INSTANCE) {
                RomanianLocale.INSTANCE.getCode().uppercase()
            } else if (currentLicense == SpanishLocale) {
                SpanishLocale.getCode().uppercase()
            } else {
                null
            }
        }

    /**
     * Retrieve an address based on id
     *
     * @param id
     * @param callback
     */
    fun retrieveAddress(id: String?, callback: RequestCallback) {
        // The full address, or null, is handed to the callback unchanged; no error lambda is
        // passed, so a failed retrieve is not reported from here.
        addressClient.retrieve(id, { result: LoqateFullAddress? ->
            invokeCallback(callback, result) })
    }
}
