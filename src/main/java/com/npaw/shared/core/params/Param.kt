package com.npaw.shared.core.params

/**
 * Marks a getter as the source of the request parameter [key]. When several providers
 * give the same key, the one of higher [priority] is used.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Param(val key: String, val priority: Int = 0)
