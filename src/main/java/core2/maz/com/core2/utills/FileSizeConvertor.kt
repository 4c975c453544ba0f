/*
 * Formats byte counts as readable text with 1024-based units, and picks a progress update interval
 * from a file size. The unit fields are mutable, but mega, giga and tera are computed once from
 * kilo when the object is initialised.
 */
package core2.maz.com.core2.utills

object FileSizeConvertor {

    var kilo: Long = 1024
    var mega: Long = kilo * kilo
    var giga = kilo * mega
    var tera = kilo * giga

    fun getSize(size: Long): String {
        val value = size.toDouble()
        val kbytes = value / kilo
        val megaBytes = kbytes / kilo
        val gigaBytes = megaBytes / kilo
        val teraBytes = gigaBytes / kilo

        var returnValue = ""

        // Sizes below 1024 print as a whole number of bytes. Larger sizes use two decimals in the
        // default locale. For example, 1536 gives "1.50 KB".
        if (size < kilo) {
            returnValue = "$size Bytes"
        } else if (size in kilo until mega) {
            returnValue = String.format("%.2f", kbytes) + " KB"
        } else if (size in mega until giga) {
            returnValue = String.format("%.2f", megaBytes) + " MB"
        } else if (size in giga until tera) {
            returnValue = String.format("%.2f", gigaBytes) + " GB"
        } else if (size >= tera) {
            returnValue = String.format("%.2f", teraBytes) + " TB"
        }

        return returnValue
    }

    fun getProgressUpdateInterval(size: Long): Float {
        return when {
            size <= 0 -> 1f
            size / mega < 20 -> 5f
            size / mega < 50 -> 3f
            size / mega < 100 -> 2f
            // The GB division is an integer division and the ranges overlap at their ends, so the
            // first match wins. For example, exactly 5 GB gives .1f. Sizes from 100 MB up to 3 GB,
            // and above 100 GB, fall through to 1f.
            size / giga in 3..5 -> .1f
            size / giga in 5..10 -> .05f
            size / giga in 10..15 -> .03f
            size / giga in 15..20 -> .025f
            size / giga in 20..25 -> .02f
            size / giga in 25..100 -> .01f
            else -> 1f
        }
    }
}
