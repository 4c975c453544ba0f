package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.source.AdIntegration;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription;
import com.valsafen.android.api.source.ssai.SsaiDescription;

/**
 * Turns the player's sources and configuration into JSON (for the JavaScript core, the cast receiver and the
 * cache) and back. An ad description is read as the class of its "integration"; a server-side ad insertion
 * description goes through the registered custom SSAI serializers.
 */
public final class ValsaFenSerializer {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(SsaiDescription.class, new CustomSsaiDescriptionSerializer())
            .registerTypeAdapter(AdDescription.class, (JsonDeserializer<AdDescription>) (json, type, context) -> {
                JsonObject object = json.getAsJsonObject();
                AdIntegration integration = context.deserialize(object.get("integration"), AdIntegration.class);
                if (integration == AdIntegration.GOOGLE_IMA) {
                    return context.deserialize(object, GoogleImaAdDescription.class);
                }
                throw new JsonParseException("Unknown ad integration: " + object.get("integration"));
            })
            .create();

    private ValsaFenSerializer() {
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
