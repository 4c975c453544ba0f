package com.npaw.balancer.models.p2p

/** What a peer's data message carries, told by its first header byte. */
enum class DataType(val code: Byte) {
    UNKNOWN(0),
    MESSAGE(1),
    DATA(2),
    BANDWIDTH_TEST(3);

    companion object {
        fun parse(code: Byte): DataType = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
