package com.npaw.balancer.models.p2p

/** A map that drops its eldest entry past [maxSize] entries. */
class BoundedHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize

    @Synchronized
    fun valuesCopy(): List<V> = values.toList()
}
