package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads the balancer API's decision:
 * `{"UUID", "providers": [{"name", "provider", "host"}], "inactiveProviders": [..], "activeSwitching",
 * "noProbing", "probeOnlyOnBanned", "debug", "connectTimeoutMilliseconds", "readTimeoutMilliseconds",
 * "minimumBandwidthBitsPerSecond", "lastMeasurementWeight", "minRequestSizeForBwEstimateKB",
 * "decisionCallWaitTime", "decisionReloadIntervalPerManifestMilliseconds", "latencyProbe": {..},
 * "p2p": {"enabled", "consumeOnly", "cachedSegmentsCount", "cachedSegmentExpiration", "signalingUrl"}, "bolinaConfig"}`,
 * each field optional.
 */
class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {

    private val latencyProbeAdapter = moshi.adapter(LatencyProbe::class.java)

    override fun fromJson(reader: JsonReader): Settings? {
        val json = reader.readJsonValue() as? Map<*, *> ?: return null
        fun number(key: String) = json[key] as? Number
        fun cdns(key: String) = (json[key] as? List<*>).orEmpty().mapNotNull { entry ->
            (entry as? Map<*, *>)?.let {
                val host = it["host"] as? String ?: return@let null
                CdnInfo(it["name"] as? String ?: host, it["provider"] as? String ?: "", host)
            }
        }
        val defaults = Settings()
        return Settings(
            UUID = json["UUID"] as? String,
            providersCdnList = cdns("providers"),
            inactiveCdnList = cdns("inactiveProviders"),
            activeSwitching = SwitchingMethod.parse(json["activeSwitching"]),
            noProbing = json["noProbing"] as? Boolean,
            probeOnlyOnBanned = json["probeOnlyOnBanned"] as? Boolean,
            debug = json["debug"] as? Boolean,
            connectTimeoutMilliseconds = number("connectTimeoutMilliseconds")?.toInt() ?: defaults.connectTimeoutMilliseconds,
            readTimeoutMilliseconds = number("readTimeoutMilliseconds")?.toInt() ?: defaults.readTimeoutMilliseconds,
            minimumBandwidthBitsPerSecond = number("minimumBandwidthBitsPerSecond")?.toDouble() ?: defaults.minimumBandwidthBitsPerSecond,
            lastMeasurementWeight = number("lastMeasurementWeight")?.toDouble() ?: defaults.lastMeasurementWeight,
            minRequestSizeForBwEstimateKB = number("minRequestSizeForBwEstimateKB")?.toLong() ?: defaults.minRequestSizeForBwEstimateKB,
            decisionCallWaitTime = number("decisionCallWaitTime")?.toLong() ?: defaults.decisionCallWaitTime,
            decisionReloadIntervalPerManifestMilliseconds = number("decisionReloadIntervalPerManifestMilliseconds")?.toLong()
                ?: defaults.decisionReloadIntervalPerManifestMilliseconds,
            latencyProbe = json["latencyProbe"]?.let { latencyProbeAdapter.fromJsonValue(it) } ?: defaults.latencyProbe,
            p2p = (json["p2p"] as? Map<*, *>)?.let {
                P2pInfo(
                    enabled = it["enabled"] as? Boolean ?: false,
                    consumeOnly = it["consumeOnly"] as? Boolean ?: false,
                    cachedSegmentsCount = (it["cachedSegmentsCount"] as? Number)?.toInt(),
                    cachedSegmentExpiration = (it["cachedSegmentExpiration"] as? Number)?.toInt(),
                    signalingUrl = it["signalingUrl"] as? String,
                )
            },
            bolinaConfig = json["bolinaConfig"] as? String,
        )
    }

    override fun toJson(writer: JsonWriter, value: Settings?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("UUID").value(value.UUID)
        writer.name("activeSwitching").value(value.activeSwitching.name)
        listOf("providers" to value.providersCdnList, "inactiveProviders" to value.inactiveCdnList).forEach { (name, cdns) ->
            writer.name(name).beginArray()
            cdns.forEach { writer.beginObject().name("name").value(it.name).name("provider").value(it.provider).name("host").value(it.host).endObject() }
            writer.endArray()
        }
        writer.endObject()
    }
}
