package com.calberio.android.eticketing.repositories

import android.content.Context
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.sdk.data.commons.NoDataException
import com.google.gson.Gson

/**
 * Contracts kept on the device as JSON, one entry per network, support and contract id.
 */
class TicketLocalDataSource(context: Context, private val gson: Gson) {
    private val prefs = context.getSharedPreferences("ticketing_contracts", Context.MODE_PRIVATE)

    fun saveContracts(networkId: Int, contracts: List<ContractEntity>) {
        prefs.edit().apply {
            contracts.forEach { putString(key(networkId, it.supportId?.toLongOrNull(), it.id), gson.toJson(it)) }
        }.apply()
    }

    /** Throws [NoDataException] when no such contract was stored. */
    fun findContract(networkId: Int, supportId: Long?, id: String): ContractEntity =
        prefs.getString(key(networkId, supportId, id), null)?.let { gson.fromJson(it, ContractEntity::class.java) }
            ?: throw NoDataException("No contract $id stored for network $networkId")

    private fun key(networkId: Int, supportId: Long?, id: String) = "$networkId/${supportId ?: "-"}/$id"
}
