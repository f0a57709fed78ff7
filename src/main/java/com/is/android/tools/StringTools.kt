package com.`is`.android.tools

import com.`is`.android.sharedextensions.stripAccents
import java.util.Locale

object StringTools {

    /**
     * Lower case without accents, for searching: "Hôtel de Ville" gives "hotel de ville"; null gives "".
     */
    @JvmStatic
    fun normalize(text: String?): String = text.orEmpty().stripAccents().lowercase(Locale.ROOT)
}
