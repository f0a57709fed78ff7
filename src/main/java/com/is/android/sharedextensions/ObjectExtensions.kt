package com.`is`.android.sharedextensions

import android.os.Bundle
import java.lang.reflect.Modifier

fun Boolean.toInt(): Int = if (this) 1 else 0

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

/**
 * Returns a copy of [overlay] whose null fields are taken from [base]: e.g. an object read back
 * from JSON that lacks fields added since, completed with the defaults. The class must have a
 * constructor taking all its fields in declaration order (as Kotlin data classes do).
 */
fun <T : Any> merge(base: T, overlay: T): T {
    val type = overlay.javaClass
    val fields = type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
    val constructor = type.declaredConstructors.first { constructor ->
        constructor.parameterTypes.toList() == fields.map { it.type }
    }
    constructor.isAccessible = true
    val values = fields.map { field ->
        field.isAccessible = true
        field.get(overlay) ?: field.get(base)
    }
    return type.cast(constructor.newInstance(*values.toTypedArray()))
}
