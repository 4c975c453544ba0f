/*
 * Wraps a nullable map from string keys to string values.
 */
package core2.maz.com.core2.data.api.responsemodel

import java.util.HashMap

data class DownloadURLsMapModel(
    val downloadURLsMap: HashMap<String, String>?
)
