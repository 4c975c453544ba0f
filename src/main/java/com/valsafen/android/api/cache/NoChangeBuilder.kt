package com.valsafen.android.api.cache

/**
 * This class uses the default interface implementation, effectively leaving the default notifications as they are.
 */
object NoChangeBuilder : CacheNotificationsBuilder
