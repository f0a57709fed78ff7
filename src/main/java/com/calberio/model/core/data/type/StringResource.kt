package com.calberio.model.core.data.type

import androidx.annotation.StringRes

/**
 * A text given either as a string resource ([resId]) or as a literal ([text]); exactly one is set.
 */
class StringResource private constructor(
    @StringRes val resId: Int?,
    val text: String?,
) {
    constructor(@StringRes value: Int) : this(value, null)

    constructor(value: String) : this(null, value)

    override fun equals(other: Any?): Boolean =
        other is StringResource && other.resId == resId && other.text == text

    override fun hashCode(): Int = 31 * (resId ?: 0) + (text?.hashCode() ?: 0)

    override fun toString(): String = "StringResource(resId=$resId, text=$text)"
}
