package com.npaw.shared.core

enum class HttpMethod {
    GET,
    POST
}
