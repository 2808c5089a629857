/*
 * Converts CoreConfiguration to and from a JSON object with the keys Url, OrganizationId and
 * DeveloperName, mapped to serviceAPI, organizationId and developerName. fromJson reads the keys
 * in any order into nullable locals and rejects an explicit null as soon as it is read. Once the
 * object has been read, it checks that all three keys were present and then builds the object.
 * toJson writes the same three keys in a fixed order and throws on a null value. No other key is
 * read or written.
 */
package com.salesforce.android.smi.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URL

/**
 * Json reader and writer for [CoreConfiguration]
 */
internal class CoreConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<CoreConfiguration>() {
    /**
     * selectName returns indexes in this order: 0 for Url, 1 for OrganizationId, 2 for
     * DeveloperName. Reordering these names changes which branch handles which key.
     */
    private val options = JsonReader.Options.of("Url", "OrganizationId", "DeveloperName")

    private val urlAdapter = moshi.adapter<URL>(
        URL::class.java,
        emptySet(),
        "serviceAPI"
    )

    /**
     * Both string fields share this one adapter.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "organizationId"
    )

    override fun fromJson(reader: JsonReader): CoreConfiguration {
        var url: URL? = null
        var organizationId: String? = null
        var developerName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its later value overwrites the earlier one. The index -1
            // means the key is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull(
                            "serviceAPI",
                            "Url",
                            reader
                        )
                    }
                }
                1 -> {
                    organizationId = stringAdapter.fromJson(reader)
                    if (organizationId == null) {
                        throw Util.unexpectedNull(
                            "organizationId",
                            "OrganizationId",
                            reader
                        )
                    }
                }
                2 -> {
                    developerName = stringAdapter.fromJson(reader)
                    if (developerName == null) {
                        throw Util.unexpectedNull("developerName", "DeveloperName", reader)
                    }
                }
                -1 -> {
                    // An unknown key is skipped together with its value. For example, {"Url":…,
                    // "Extra":1} ignores Extra.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been read. If several keys are missing, the first in this order is the one
        // named.
        if (url == null) {
            throw Util.missingProperty("serviceAPI", "Url", reader)
        }
        if (organizationId == null) {
            throw Util.missingProperty("organizationId", "OrganizationId", reader)
        }
        if (developerName == null) {
            throw Util.missingProperty("developerName", "DeveloperName", reader)
        }
        return CoreConfiguration(
            serviceAPI = url,
            organizationId = organizationId,
            developerName = developerName
        )
    }

    override fun toJson(writer: JsonWriter, value: CoreConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Url")
        urlAdapter.toJson(writer, value.serviceAPI)
        writer.name("OrganizationId")
        stringAdapter.toJson(writer, value.organizationId)
        writer.name("DeveloperName")
        stringAdapter.toJson(writer, value.developerName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CoreConfiguration)"
    }
}
