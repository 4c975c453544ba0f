package com.npaw.shared.core.params.repository

import com.npaw.shared.core.params.Param
import java.lang.reflect.Method
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads request parameters from the [Param] getters of its providers' objects (their classes and
 * superclasses). For a key several getters give, the one of higher priority that has a value wins.
 */
class ParamsRepository(private val paramsProviders: ParamsProviders) {

    private class Getter(val target: Any, val method: Method, val priority: Int)

    @Volatile
    private var getters: Map<String, List<Getter>> = emptyMap()

    /** Reads the providers' getters again (after a provider has changed). */
    fun refresh() {
        val found = mutableMapOf<String, MutableList<Getter>>()
        paramsProviders.getProviders().forEach { provider ->
            var type: Class<*>? = provider.javaClass
            while (type != null && type != Any::class.java) {
                type.declaredMethods.forEach { method ->
                    val param = method.getAnnotation(Param::class.java)
                    if (param != null && method.parameterCount == 0) {
                        method.isAccessible = true
                        found.getOrPut(param.key) { mutableListOf() }.add(Getter(provider, method, param.priority))
                    }
                }
                type = type.superclass
            }
        }
        getters = found.mapValues { (_, list) -> list.sortedByDescending { it.priority } }
    }

    /** The value of [key], or null when no getter has one. */
    fun getParam(key: String): Any? = getters[key]?.firstNotNullOfOrNull { getter ->
        try {
            getter.method.invoke(getter.target)
        } catch (e: Exception) {
            null
        }
    }

    /** [extra], with the value of each of [keys] that [extra] has not, as request strings. */
    fun getParams(keys: List<String>, extra: Map<String, String>): Map<String, String> {
        val params = LinkedHashMap(extra)
        keys.forEach { key ->
            if (!params.containsKey(key)) {
                getParam(key)?.let { params[key] = toParamString(it) }
            }
        }
        return params
    }

    private fun toParamString(value: Any): String = when (value) {
        is Map<*, *> -> JSONObject(value).toString()
        is Collection<*> -> JSONArray(value).toString()
        else -> value.toString()
    }
}
