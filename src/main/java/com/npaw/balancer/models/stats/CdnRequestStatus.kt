package com.npaw.balancer.models.stats

enum class CdnRequestStatus {
    SUCCESS,
    FAILED_DUE_TO_ERROR,
    FAILED_DUE_TO_QUALITY
}
