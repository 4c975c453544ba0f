/*
 * Wraps a nullable string-to-Int map; data-class equality compares the map contents.
 */
package core2.maz.com.core2.data.api.responsemodel

import java.util.HashMap

data class DownloadStateMapModel(val downloadStateMap: HashMap<String,Int>?)
