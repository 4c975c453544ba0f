package com.npaw.balancer.models.p2p

/** A peer's data message without its header. */
class Data(val type: DataType, val data: ByteArray)
