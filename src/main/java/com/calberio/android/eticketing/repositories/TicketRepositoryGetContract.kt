/*
 * Reads one contract from the repository's local store by network, support and id, converts the
 * entity with toContract and returns it as success.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.entity.toContract
import com.calberio.core.utilities.result.Result

suspend fun TicketRepository.loadContract(id: String, networkId: Int, supportId: Long?) : Result<Contract> {
    return Result.success(
        local.findContract(
            networkId,
            supportId,
            id
        ).toContract()
    )
}
