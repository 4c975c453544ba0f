package com.npaw.balancer.models.p2p

/** Identifies one segment transfer between two peers (two bytes in the data header). */
data class DataSourceId(val value: Short) {

    fun toBytes(): ByteArray = byteArrayOf((value.toInt() shr 8).toByte(), value.toByte())

    override fun toString(): String = value.toString()

    companion object {
        fun fromBytes(bytes: ByteArray): DataSourceId =
            DataSourceId((((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF)).toShort())
    }
}
