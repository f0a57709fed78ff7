package com.calberio.feature.transport.networkplans.ui

import androidx.lifecycle.ViewModel

/** The view model of [NetworkSchematicPlanFragment]; the plan is static, so it holds no state. */
class NetworkSchematicPlanViewModel : ViewModel()
