/*
 * Holds one dynamic list's identifier, cid and catalog; equality and hashing use only cid, so sets
 * keep one entry per cid.
 */
package core2.maz.com.core2.features.dynamiclist

class DynamicListPref(var identifier: String?, var cid: String?, var catalog: String?) {

    override fun equals(other: Any?): Boolean {
        return if (other !is DynamicListPref) false else cid == other.cid
    }

    override fun hashCode(): Int {
        var result = 31
        result = 29 * result + if (cid == null) 0 else cid?.hashCode()!!

        return result
    }
}
