package core2.maz.com.core2.features.tvod.model.responseModel

/**
 * What the TVOD server answers when a stream starts: the stream's URL, its DRM licence URL and token, and the
 * video's identifiers.
 */
data class StreamPostResponseModel(
    val url: String? = null,
    val drm: Drm? = null,
    val token: String? = null,
    val error: String? = null,
    val video_id: String? = null,
    val episode_number: String? = null
)
