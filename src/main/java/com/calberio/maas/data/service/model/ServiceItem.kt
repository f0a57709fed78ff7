package com.calberio.maas.data.service.model

import androidx.annotation.StringRes
import com.calberio.model.maas.data.ExternalService
import com.calberio.model.maas.data.Provider as ProviderModel

/** One row of the providers list: a section header or a provider. */
sealed class ServiceItem {

    data class Header(
        val id: String,
        @StringRes val title: Int,
        @StringRes val subtitle: Int? = null,
    ) : ServiceItem()

    sealed class Provider : ServiceItem() {
        data class Basic(
            val id: String,
            val name: String,
            val logoUrl: String,
            val isLinked: Boolean,
        ) : Provider()
    }
}

/** Throws when a mandatory field came null from the server. */
fun ProviderModel.toBasicProvider(): ServiceItem.Provider.Basic =
    ServiceItem.Provider.Basic(id = id, name = name, logoUrl = logoUrl, isLinked = isLinked)

/** External services have no account, so they are never linked. */
fun ExternalService.toBasicProvider(): ServiceItem.Provider.Basic =
    ServiceItem.Provider.Basic(id = id, name = name, logoUrl = logoUrl, isLinked = false)
