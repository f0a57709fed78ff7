package com.`is`.android.views.guiding.steps.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The scrolling card that holds one step of the guiding and roadmap timelines.
 */
class GuidingStepCardScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs)
