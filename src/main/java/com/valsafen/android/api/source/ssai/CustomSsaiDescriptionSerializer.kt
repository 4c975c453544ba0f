package com.valsafen.android.api.source.ssai

/**
 * De-/Serializer interface for a [CustomSsaiDescription]
 */
interface CustomSsaiDescriptionSerializer {
    /**
     * @param json to deserialize into a [CustomSsaiDescription].
     * @return the deserialized [CustomSsaiDescription].
     */
    fun fromJson(json: String): CustomSsaiDescription

    /**
     * @param value to serialize into json.
     * @return the value serialised as json.
     */
    fun toJson(value: CustomSsaiDescription): String
}
