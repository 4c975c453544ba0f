package core2.maz.com.core2.features.tvod.model.responseModel

/**
 * The TVOD server's answer while the TV-code log-in is polled: whether the code was used, the session, and the
 * user's identity provider and profiles.
 */
data class TvodPollingLoginResponse(
    val polling_success: Boolean = false,
    val session_expires: Boolean = false,
    val token: String? = null,
    val idp: IDP? = null,
    val profiles: List<Profiles>? = null
)
