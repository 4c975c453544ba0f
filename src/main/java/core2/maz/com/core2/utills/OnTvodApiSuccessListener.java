package core2.maz.com.core2.utills;

/**
 * Told the result of a TVOD stream or download call: the DRM licence, the stream and its token (empty when the
 * stream has none), the server's error text, the video id and the episode number.
 */
public interface OnTvodApiSuccessListener {

    void onSuccess(String drmLicenseUrl, String streamUrl, String token, String error, String videoId, String episodeNumber);

    void onError(int errorCode);
}
