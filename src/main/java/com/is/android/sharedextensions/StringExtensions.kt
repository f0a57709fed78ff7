package com.`is`.android.sharedextensions

import java.text.Normalizer

/**
 * True when this text is neither null nor empty.
 */
fun CharSequence?.isNotEmpty(): Boolean = !isNullOrEmpty()

/**
 * Removes the accents (combining marks), e.g. "Gare de l'Est – Créteil" gives "Gare de l'Est – Creteil".
 */
fun String.stripAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(COMBINING_MARKS, "")

private val COMBINING_MARKS = "\\p{InCombiningDiacriticalMarks}+".toRegex()
