package com.npaw.balancer.models.stats

/** Why a segment could not be had from a peer. */
enum class FailedRequestType {
    ABSENT,
    TIMEOUT,
    ERROR
}
