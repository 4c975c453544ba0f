/*
 * Holds a single reporting event as plain string fields and is the body type that sendMazReports
 * posts. A short constructor fills the core event fields, and a longer one adds stream tier and
 * content details.
 */
package core2.maz.com.core2.data.api.requestmodel;

public class MazReportingRequestModel {

    /**
     * Every field is a String, including the timestamps and the value, so callers must format them
     * before construction.
     */
    String appId;
    String platform;
    String appName;
    String appSessionId;
    String eventCategory;
    String eventName;
    String eventLabel;
    String eventStartTime;
    String eventEndTime;
    String eventValue;
    String createdAt;
    /**
     * The short constructor never sets eventAction, contentId, contentUrl or tierStreamed, so they
     * stay null on that path.
     */
    String eventAction;
    String contentId;
    String contentUrl;
    String tierStreamed;

    /**
     * constructor for App tracking
     */
    public MazReportingRequestModel(String appId, String appName, String appSessionId, String eventCategory, String eventName, String eventLabel, String eventStartTime, String eventEndTime, String platform, String eventValue, String createdAt) {
        // Parameter order differs from field order: platform is the ninth argument, after
        // eventEndTime, so swapping strings here compiles but fills the wrong field.
        this.appId = appId;
        this.platform = platform;
        this.appName = appName;
        this.appSessionId = appSessionId;
        this.eventCategory = eventCategory;
        this.eventName = eventName;
        this.eventLabel = eventLabel;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.eventValue = eventValue;
        this.createdAt = createdAt;
    }

    /**
     * The extra arguments come in the order tierStreamed, event_action, content_id, content_url,
     * which is the twelfth through fifteenth positions.
     */
    public MazReportingRequestModel(String appId, String appName, String appSessionId, String eventCategory, String eventName, String eventLabel, String eventStartTime, String eventEndTime, String platform, String eventValue, String createdAt, String tierStreamed, String event_action, String content_id, String content_url) {
        this.appId = appId;
        this.platform = platform;
        this.appName = appName;
        this.appSessionId = appSessionId;
        this.eventCategory = eventCategory;
        this.eventName = eventName;
        this.eventLabel = eventLabel;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.eventValue = eventValue;
        this.createdAt = createdAt;
        this.eventAction = event_action;
        this.contentId = content_id;
        this.contentUrl = content_url;
        this.tierStreamed = tierStreamed;
    }

    /**
     * Builds a log string under the label AppTrackingRequestModel, so log searches must use that
     * label rather than this class name.
     */
    @Override
    public String toString() {

        return "AppTrackingRequestModel{" +
                "appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", appSessionId='" + appSessionId + '\'' +
                ", eventCategory=" + eventCategory +
                ", eventName='" + eventName + '\'' +
                ", eventLabel='" + eventLabel + '\'' +
                ", eventStartTime=" + eventStartTime +
                ", eventEndTime='" + eventEndTime + '\'' +
                ", platform='" + platform + '\'' +
                ", eventValue='" + eventValue + '\'' +
                ", createdAt=" + createdAt + '\'' +
                ",  tierStreamed=" + tierStreamed + '\'' +
                ", eventAction=" + eventAction + '\'' +
                ", contentId=" + contentId + '\'' +
                ", contentUrl=" + contentUrl +
                '}';
    }
}
