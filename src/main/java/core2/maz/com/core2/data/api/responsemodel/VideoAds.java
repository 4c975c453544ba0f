/*
 * Holds video ad settings: an ad type string, an android value, a vid parameter, an Advanced block
 * and an AdSettings block. Every field except adSettings has a setter, so adSettings keeps
 * whatever value was read in, or null. toString prints the nested blocks through their own
 * toString.
 */
package core2.maz.com.core2.data.api.responsemodel;

public class VideoAds {

    private String videoAdtype;

    private String android;

    private String vidParameter;

    private Advanced advanced;

    private AdSettings adSettings;

    public String getVideoAdtype() {
        return videoAdtype;
    }

    public void setVideoAdtype(String videoAdtype) {
        this.videoAdtype = videoAdtype;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getVidParameter() {
        return vidParameter;
    }

    public void setVidParameter(String vidParameter) {
        this.vidParameter = vidParameter;
    }

    public Advanced getAdvanced() {
        return advanced;
    }

    public void setAdvanced(Advanced advanced) {
        this.advanced = advanced;
    }

    /**
     * Returns the stored AdSettings reference rather than a copy, and there is no matching setter.
     */
    public AdSettings getAdSettings() {
        return adSettings;
    }

    @Override
    public String toString() {
        return "VideoAds{" +
                "videoAdtype='" + videoAdtype + '\'' +
                ", android='" + android + '\'' +
                ", vidParameter='" + vidParameter + '\'' +
                ", advanced=" + advanced +
                ", adSettings=" + adSettings +
                '}';
    }
}
