package com.valsafen.android.internal.cea608;

import com.valsafen.android.internal.cues.Cue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the content of a CEA-608 caption cue into display cues. The content is either the caption text or an
 * array of caption rows, each a text or an object with a "text" field; each row becomes a cue.
 */
public class Cea608Decoder {

    public List<Cue> decode(JSONObject jsonCue) throws JSONException {
        List<Cue> cues = new ArrayList<>();
        Object content = jsonCue.get("content");
        if (content instanceof JSONArray) {
            JSONArray rows = (JSONArray) content;
            for (int i = 0; i < rows.length(); i++) {
                Object row = rows.get(i);
                String text = row instanceof JSONObject ? ((JSONObject) row).getString("text") : row.toString();
                addRow(cues, text);
            }
        } else {
            for (String row : content.toString().split("\n")) {
                addRow(cues, row);
            }
        }
        return cues;
    }

    private static void addRow(List<Cue> cues, String text) {
        if (!text.trim().isEmpty()) {
            cues.add(new Cue(text));
        }
    }
}
