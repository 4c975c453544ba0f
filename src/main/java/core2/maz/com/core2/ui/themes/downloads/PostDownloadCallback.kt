package core2.maz.com.core2.ui.themes.downloads

/**
 * Told how the TVOD server took the downloads it was told of: the content ids it accepted and those it refused.
 */
interface PostDownloadCallback {
    fun onPostDownloadSuccess(success_list: List<String>?, error_list: List<String>?)

    fun onPostDownloadFailed(error: String)
}
