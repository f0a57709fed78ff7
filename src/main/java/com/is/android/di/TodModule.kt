/*
 * Wires transport on demand: Retrofit services for lines and forms are created inline and handed
 * to their use cases. The virtual search delegate is also registered so that it answers
 * TodSearchDelegate requests.
 */
package com.`is`.android.di

import com.calberio.feature.interop.schedules.data.LineService
import com.calberio.feature.interop.schedules.domain.GetLineWithDirectionsUseCase
import com.calberio.tod.data.TodService
import com.calberio.tod.domain.SearchTodFormUseCase
import com.calberio.tod.domain.searchdelegate.TodSearchDelegate
import com.calberio.tod.domain.searchdelegate.TodVirtualSearchDelegate
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/** Transport on demand: the line and form use cases and the search delegate. */
val todModule = module {
    // As a single, its LineService keeps the server address of first use. The form use case is a
    // factory, so it gets a fresh service each time.
    single { GetLineWithDirectionsUseCase(get<Retrofit>().create(LineService::class.java)) }
    factory { SearchTodFormUseCase(get<Retrofit>().create(TodService::class.java)) }
    factory { TodVirtualSearchDelegate(get(), get()) } bind TodSearchDelegate::class
}
