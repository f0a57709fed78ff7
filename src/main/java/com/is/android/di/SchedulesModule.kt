/*
 * Wires schedule search into Koin. SchedulesService is built from the shared Retrofit factory,
 * rebuilt so its callbacks run on the main executor. StopAreaManager and LineRepository are
 * singles but hold lambdas, so each call can resolve a fresh dependency. Presenters and adapters
 * are parameterized factories: callers pass their values with parametersOf, in the declared order.
 * Screens are registered as NavigationFragment factories named after their menu entries.
 */
package com.`is`.android.di

import android.content.Context
import androidx.core.content.ContextCompat
import com.calberio.model.menu.MenuIdentifier
import com.calberio.repository.core.data.line.LineRepository
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.R
import com.`is`.android.data.remote.LineManager
import com.`is`.android.data.remote.SchedulesService
import com.`is`.android.data.remote.StopAreaManager
import com.`is`.android.domain.usecases.lines.GetAllLinesUseCase
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.lines.v2.ILinesView
import com.`is`.android.views.schedules.lines.v2.LinesAdapter
import com.`is`.android.views.schedules.lines.v2.LinesFragment
import com.`is`.android.views.schedules.lines.v2.LinesPresenter
import com.`is`.android.views.schedules.stops.v2.IStopsView
import com.`is`.android.views.schedules.stops.v2.StopsAdapter
import com.`is`.android.views.schedules.stops.v2.StopsFragment
import com.`is`.android.views.schedules.stops.v2.StopsPresenter
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Schedules: lines and stops search (presenters and adapters take the screen's context and view)
 * and their screens (LINES, SCHEDULES_V2), the managers behind Contents.lineManager /
 * stopAreaManager, all lines.
 */
val schedulesModule = module {
    // Answers come back on the main thread, as Retrofit does on a device.
    factory<SchedulesService> {
        // newBuilder copies the base URL, client and converters of the freshly built Retrofit and
        // swaps only the callback executor.
        get<Retrofit>().newBuilder().callbackExecutor(ContextCompat.getMainExecutor(androidContext())).build()
            .create(SchedulesService::class.java)
    }
    factory { LineManager(get()) }
    // Each time a lambda runs, Koin resolves again, so when the dependency is a factory, these
    // singles still see a new instance per call.
    single { StopAreaManager { get() } }
    single { LineRepository { get() } }
    factory {
        // The school-lines flag is read from resources each time the use case is built.
        GetAllLinesUseCase(get(), get(), androidContext().resources.getBoolean(R.bool.school_lines_default))
    }
    // contextType may be null here, unlike for the stops presenter below. A wrong order or type in
    // parametersOf fails at resolution.
    factory { (contextType: String?, searchEnabled: Boolean?, context: Context) ->
        LinesPresenter(contextType, searchEnabled, context)
    }
    factory { (contextType: String, searchEnabled: Boolean?, context: Context) ->
        StopsPresenter(contextType, searchEnabled, context)
    }
    // The adapters take the delegates manager, the screen's view and a context as runtime
    // parameters; Koin tells the two definitions apart by the type they return.
    factory { (manager: AdapterDelegatesManager<List<IScheduleAdapterItem>>, view: ILinesView, context: Context) ->
        LinesAdapter(manager, view, context)
    }
    factory { (manager: AdapterDelegatesManager<List<IScheduleAdapterItem>>, view: IStopsView, context: Context) ->
        StopsAdapter(manager, view, context)
    }
    // Each request creates a new fragment, looked up by the MenuIdentifier name.
    factory<NavigationFragment>(named(MenuIdentifier.LINES.name)) { LinesFragment() }
    factory<NavigationFragment>(named(MenuIdentifier.SCHEDULES_V2.name)) { StopsFragment() }
}
