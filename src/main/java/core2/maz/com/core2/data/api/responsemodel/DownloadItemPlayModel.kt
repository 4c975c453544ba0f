/*
 * Wraps a nullable map from string keys to Long values.
 */
package core2.maz.com.core2.data.api.responsemodel

import java.util.HashMap

data class DownloadItemPlayModel(val downloadItemPlayMap: HashMap<String,Long>?)
