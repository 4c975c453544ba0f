/*
 * Converts CustomSsaiDescription to and from JSON by delegating to CustomSsaiDescriptionRegistry,
 * keyed by the integration name. Reading takes the object's "integration" string and hands the
 * full object text to the registry; writing parses the registry's string output back into a JSON
 * tree. When no handler is registered, a warning is logged and the result is null or JsonNull
 * rather than an exception.
 */
package com.valsafen.android.internal.util.gson

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valsafen.android.api.source.ssai.CustomSsaiDescription
import com.valsafen.android.api.source.ssai.CustomSsaiDescriptionRegistry
import java.lang.reflect.Type

private const val TAG = "CustomSsaiDescription"

// Gson adapter for serialization of a CustomSsaiDescription
class CustomSsaiDescriptionSerializer : JsonDeserializer<CustomSsaiDescription?>, JsonSerializer<CustomSsaiDescription> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CustomSsaiDescription? {
        // Non-object input makes asJsonObject throw, so only JSON objects can be read.
        val jsonObject = json.asJsonObject

        // The integration name selects the registered (de)serializer.
        val integration = when {
            jsonObject.has("integration") -> {
                jsonObject["integration"].asString
            }
            else -> {
                throw JsonParseException("Integration does not exist")
            }
        }

        // The whole object, integration field included, is passed on as text.
        val input = jsonObject.toString()

        return CustomSsaiDescriptionRegistry.deserialize(integration, input)
                .also { deserialized ->
                    if (deserialized == null) {
                        Log.w(TAG, "No serializer registered for custom SSAI integration \"${integration}\"")
                    }
                }
    }

    override fun serialize(ssaiDescription: CustomSsaiDescription, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // The elvis applies to the registry result, so the warning and JsonNull occur only when
        // serialize returns null.
        return CustomSsaiDescriptionRegistry.serialize(ssaiDescription)
                ?.let { serialized -> JsonParser.parseString(serialized) }
                ?: JsonNull.INSTANCE
                        .also { Log.w(TAG, "No serializer registered for custom SSAI integration \"${ssaiDescription.customIntegration}\"") }
    }

}
