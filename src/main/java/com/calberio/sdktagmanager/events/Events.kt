package com.calberio.sdktagmanager.events

/**
 * Events shared by the Batch and Mixpanel services.
 */
enum class Events(val value: String) {
    SUBSCRIPTION("subscription"),
    MSP_ASSOCIATE_SUCCESS("msp-associate-success"),
    MSP_ASSOCIATE_FAILURE("msp-associate-failure"),
    MSP_ASSOCIATE_CANCELLED("msp-associate-cancelled"),
    MENU_SERVICES_SUCCESS("menu-services-success")
}
