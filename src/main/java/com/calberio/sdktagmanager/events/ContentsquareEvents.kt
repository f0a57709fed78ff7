package com.calberio.sdktagmanager.events

/**
 * Screen and popup names; the ones ending with "-" get an operator id appended by callers.
 */
enum class ContentsquareEvents(val value: String) {
    SERVICES_MSP_AUTH("services-msp-auth-"),
    AUTHENT_VALIDATION_PENDING("authent-validation-pending"),
    AUTHENT_LOGIN_ERROR("authent-login-error"),
    MAAS_POPUP_ACCOUNT_LINKED_SUCCESS("maas-popup-account-linked-success-"),
    MAAS_POPUP_ACCOUNT_LINKED_FAILURE("maas-popup-account-linked-failure-")
}
