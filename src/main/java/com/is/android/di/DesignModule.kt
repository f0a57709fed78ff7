package com.`is`.android.di

import com.calberio.feature.transport.networkplans.ui.NetworkSchematicPlanFragment
import com.calberio.feature.transport.networkplans.ui.NetworkSchematicPlanViewModel
import com.calberio.model.menu.MenuIdentifier
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Design, home and network-plan definitions. Screens are bound as [NavigationFragment] factories
 * named by their [MenuIdentifier] (`get<NavigationFragment>(named(MenuIdentifier.PLAN.name))`).
 */
val designModule = module {
    viewModel { NetworkSchematicPlanViewModel() }
    factory<NavigationFragment>(named(MenuIdentifier.PLAN.name)) { NetworkSchematicPlanFragment.newInstance() }
}
