/*
 * Converts JSON objects to and from NetworkRemoteConfiguration through Moshi. The constructor asks
 * Moshi once for delegate adapters for the nested config type and the primitive long, and both
 * directions pass each field's value through them. Reading gathers fields into nullable locals in
 * any key order and builds the object only after endObject.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkRemoteConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkRemoteConfiguration>() {
    /**
     * Option index order matches the when branches in fromJson: 0 is embeddedServiceConfig, 1 is
     * timestamp.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
      "embeddedServiceConfig",
      "timestamp"
    )

    private val networkEmbeddedServiceConfigAdapter: JsonAdapter<NetworkEmbeddedServiceConfig> =
        moshi.adapter(NetworkEmbeddedServiceConfig::class.java, emptySet(), "embeddedServiceConfig")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): NetworkRemoteConfiguration {
        var embeddedServiceConfig: NetworkEmbeddedServiceConfig? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, separately from a key that is absent,
                // which is caught after the loop.
                0 -> embeddedServiceConfig =
                    this.networkEmbeddedServiceConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embeddedServiceConfig",
                        "embeddedServiceConfig", reader)
                1 -> timestamp = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                    "timestamp", reader)
            }
        }
        reader.endObject()
        // A repeated key keeps the last value read; an absent key throws through missingProperty,
        // e.g. {"timestamp":5} alone fails on embeddedServiceConfig.
        return NetworkRemoteConfiguration(
            embeddedServiceConfig = embeddedServiceConfig ?: throw Util.missingProperty("embeddedServiceConfig",
                "embeddedServiceConfig", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkRemoteConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("embeddedServiceConfig")
        this.networkEmbeddedServiceConfigAdapter.toJson(writer, value_.embeddedServiceConfig)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NetworkRemoteConfiguration")
        append(')')
    }}
