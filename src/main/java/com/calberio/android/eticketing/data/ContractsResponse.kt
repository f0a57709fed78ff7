/*
 * Converts deserialized contract responses into Contract objects. parseContracts sends each entry
 * through parse, which fills defaults for optional fields and throws when id or product is
 * missing. Validation options are converted one at a time, so a bad option is logged and dropped
 * instead of failing the whole contract.
 */
package com.calberio.android.eticketing.data

import com.calberio.log.Timber

/**
 * A null contracts list gives an empty list, but one entry without id or product throws and aborts
 * the whole list.
 */
fun ContractsResponse.parseContracts(): List<Contract> {
    return this.contracts?.map { it.parse() }.orEmpty()
}

/**
 * startDate falls back to creationDate, so it is null only when both are. Missing counters become
 * 0 and a missing status becomes UNKNOWN. The single validationMethod value feeds both
 * validationMethod and verificationMethod.
 */
fun ContractResponse.parse(): Contract {
    return Contract(
        creationDate = this.creationDate,
        freeTransferRemaining = this.freeTransferRemaining,
        id = this.id!!,
        onThisSupport = this.onThisSupport,
        product = this.product!!.toProduct(),
        remainingTickets = this.remainingTickets ?: 0,
        remainingValidations = this.remainingValidations,
        showNotification = this.showNotification,
        startDate = this.startDate ?: this.creationDate,
        status =  this.status ?: StatusType.UNKNOWN,
        validationMethod = this.validationMethod.toValidationType(),
        verificationMethod = this.validationMethod.toVerificationType(),
        activeTickets = this.activeTickets ?: 0,
        delayBeforeChange = this.delayBeforeChange,
        qrCode = this.validationProof,
        expirationDate = this.endDate,
        supportId = this.supportId,
        caption = this.description,
        validationOptions = this.validationOptions?.mapNotNull {
            // A missing code or label throws here and the option is logged and skipped, so
            // [{code:null}, {code:"A", label:"B"}] yields one option.
            try {
                it.toContractValidationOption()
            } catch (e: Exception) {
                Timber.parser(ContractResponse.ValidationOptionsResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }
    )
}

private fun ContractResponse.ValidationOptionsResponse.toContractValidationOption(): ContractValidationOption {
    return ContractValidationOption(
        code = this.code!!,
        label = this.label!!,
        default = this.default ?: false
    )
}
