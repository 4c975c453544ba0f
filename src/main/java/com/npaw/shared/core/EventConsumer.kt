package com.npaw.shared.core

/** Where a data event goes: sent to NQS, stored for a later offline upload, or discarded. */
enum class EventConsumer {
    NQS,
    OFFLINE,
    BLACK_HOLE
}
