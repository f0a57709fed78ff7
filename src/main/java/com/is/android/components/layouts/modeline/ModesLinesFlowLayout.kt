package com.`is`.android.components.layouts.modeline

import android.content.Context
import android.util.AttributeSet
import org.apmem.tools.layouts.FlowLayout

/**
 * The row of mode and line badges of a journey, wrapping onto new lines when full.
 */
class ModesLinesFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLayout(context, attrs)
