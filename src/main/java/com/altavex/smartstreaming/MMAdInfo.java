package com.altavex.smartstreaming;

import org.json.JSONException;
import org.json.JSONObject;

/** What is known of the ad that plays (durations in milliseconds). */
public class MMAdInfo {
    public String adClient;
    public String adID;
    public String adTitle;
    public MMAdType adType;
    public String adPosition;
    public long adDuration;
    public String adServer;
    public String adCreativeType;
    public String adSystem;
    public int adWidth;
    public int adHeight;
    public int adBitrate;
    public boolean isSkippable;
    public int positionInAdBreak;
    private boolean ssai;

    public void setSSAI(boolean ssai) {
        this.ssai = ssai;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("adClient", adClient).put("adId", adID).put("adTitle", adTitle)
                .put("adType", adType == null ? null : adType.name()).put("adPosition", adPosition)
                .put("adDuration", adDuration).put("adServer", adServer).put("adCreativeType", adCreativeType)
                .put("adSystem", adSystem).put("adWidth", adWidth).put("adHeight", adHeight)
                .put("adBitrate", adBitrate).put("isSkippable", isSkippable)
                .put("positionInAdBreak", positionInAdBreak).put("ssai", ssai);
    }
}
