package com.npaw.balancer.models.p2p

/** The commands of the peers' JSON messages. */
enum class MediaPeerCommand {
    UNKNOWN,
    SEGMENT_REQUEST,
    CANCEL_SEGMENT_REQUEST,
    SEGMENT_DATA,
    SEGMENT_ABSENT,
    NEW_SEGMENT_AVAILABLE,
    SEGMENTS_MAP,
    PING,
    PONG
}
