package com.calberio.sdk.tools

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object Formats {

    /**
     * Formats an amount of [currency] (ISO 4217 code, e.g. "EUR") in the default locale,
     * e.g. 2.5 in EUR gives "€2.50" in English.
     */
    @JvmStatic
    fun formatPrice(price: Number, currency: String): String =
        NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            this.currency = Currency.getInstance(currency)
        }.format(price.toDouble())
}
