// Part of the Firebase Firestore stand-in: turns the project's objects into stored field maps and
// back, field by field, as Firestore's own class mapper does for the kinds of values used here.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.util.Date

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
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Double, is Float -> (value as Number).toDouble()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to toStored(v) }
        is Iterable<*> -> value.map { toStored(it) }
        is Array<*> -> value.map { toStored(it) }
        is DocumentReference -> value
        else -> fieldsOf(value.javaClass)
            .filter { !it.isAnnotationPresent(DocumentId::class.java) }
            .associate { it.name to toStored(it.get(value)) }
    }

    fun <T> toObject(data: Map<String, Any?>, type: Class<T>, id: String?): T {
        val constructor = type.getDeclaredConstructor().apply { isAccessible = true }
        val instance = constructor.newInstance()
        for (field in fieldsOf(type)) {
            when {
                field.isAnnotationPresent(DocumentId::class.java) -> field.set(instance, id)
                data.containsKey(field.name) -> field.set(instance, convert(data[field.name], field))
            }
        }
        return instance
    }

    private fun fieldsOf(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()

    private fun convert(value: Any?, field: Field): Any? {
        val type = field.type
        return when {
            value == null -> null
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as Number).toInt()
            type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (value as Number).toLong()
            type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as Number).toDouble()
            type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> (value as Number).toFloat()
            type == Date::class.java && value is Timestamp -> value.toDate()
            type.isEnum -> type.enumConstants.first { (it as Enum<*>).name == value }
            value is Map<*, *> && !Map::class.java.isAssignableFrom(type) -> {
                @Suppress("UNCHECKED_CAST")
                toObject(value as Map<String, Any?>, type, null)
            }
            value is List<*> && List::class.java.isAssignableFrom(type) -> {
                val element = when (val argument = (field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()) {
                    is WildcardType -> argument.upperBounds.firstOrNull() as? Class<*>
                    else -> argument as? Class<*>
                }
                if (element != null && !isPlain(element)) {
                    @Suppress("UNCHECKED_CAST")
                    value.map { (it as? Map<String, Any?>)?.let { map -> toObject(map, element, null) } ?: it }
                } else value
            }
            else -> value
        }
    }

    private fun isPlain(type: Class<*>): Boolean =
        type == String::class.java || Number::class.java.isAssignableFrom(type) || type == Boolean::class.javaObjectType ||
            type == Any::class.java || Map::class.java.isAssignableFrom(type) || type == Timestamp::class.java
}
