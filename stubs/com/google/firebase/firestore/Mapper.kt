// Part of the Firebase Firestore stand-in: turns the project's objects into stored field maps and
// back, field by field, as Firestore's own class mapper does for the kinds of values used here.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal object Mapper {
    fun toFields(data: Any): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return toStored(data) as? Map<String, Any?> ?: error("Not a document: $data")
    }

    fun resolve(old: Map<String, Any?>, changes: Map<String, Any?>, replace: Boolean): Map<String, Any?> {
        val result = if (replace) linkedMapOf() else LinkedHashMap(old)
        for ((key, value) in changes) {
            result[key] = if (value is FieldValue) value.resolve(old[key]) else toStored(value)
        }
        return result
    }

    fun toStored(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Timestamp, is FieldValue -> value
        is Int, is Long -> (value as Number).toLong()
        is Double, is Float -> (value as Number).toDouble()
        is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to toStored(v) }
        is Iterable<*> -> value.map { toStored(it) }
        else -> fieldsOf(value.javaClass)
            .filter { !it.isAnnotationPresent(DocumentId::class.java) }
            .associate { it.name to toStored(it.get(value)) }
    }

    fun <T> toObject(data: Map<String, Any?>, type: Class<T>, id: String?): T {
        val instance = type.getDeclaredConstructor().newInstance()
        for (field in fieldsOf(type)) {
            when {
                field.isAnnotationPresent(DocumentId::class.java) -> field.set(instance, id)
                data.containsKey(field.name) -> field.set(instance, convert(data[field.name], field.type))
            }
        }
        return instance
    }

    /**
     * Reads only the class's own fields, private ones included and inherited ones left out,
     * whereas Firestore's mapper works from public getters, setters and fields, including
     * inherited ones.
     */
    private fun fieldsOf(type: Class<*>): List<Field> =
        type.declaredFields
            .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }

    private fun convert(value: Any?, type: Class<*>): Any? = when (type) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> (value as Number).toInt()
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> (value as Number).toLong()
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> (value as Number).toDouble()
        else -> value
    }
}
