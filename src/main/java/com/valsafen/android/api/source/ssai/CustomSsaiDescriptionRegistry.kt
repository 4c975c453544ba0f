package com.valsafen.android.api.source.ssai

import kotlin.jvm.JvmStatic

/**
 * Registry for registering [CustomSsaiDescriptionSerializer], making custom SSAI integrations available.
 */
object CustomSsaiDescriptionRegistry {
    /**
     * One serializer per integration identifier; registering the same identifier again replaces
     * the earlier serializer.
     */
    private val serializers: MutableMap<String, CustomSsaiDescriptionSerializer> = HashMap()

    /**
     * Register a [CustomSsaiDescriptionSerializer] with given identifier.
     * @param customIntegration of the custom SSAI integration.
     * @param serializer that will de-/serialize corresponding [CustomSsaiDescription].
     */
    @JvmStatic
    fun register(customIntegration: String, serializer: CustomSsaiDescriptionSerializer) {
        // The key must equal the serializer's `customIntegration` value, because `serialize` looks
        // the serializer up by that property.
        serializers[customIntegration] = serializer
    }

    /**
     * @param integrationId of the SSAI integration to deserialize.
     * @param json to deserialize to an [CustomSsaiDescription].
     * @return the [CustomSsaiDescription] or null if no serializer is registered for given integration identifier.
     */
    @JvmStatic
    fun deserialize(integrationId: String, json: String): CustomSsaiDescription? =
        serializers[integrationId]?.fromJson(json)

    /**
     * @param value to serialize to a json string.
     * @return the json string or null if no serializer is registered for given custom SSAI description.
     */
    @JvmStatic
    fun serialize(value: CustomSsaiDescription): String? =
        serializers[value.customIntegration]?.toJson(value)
}
