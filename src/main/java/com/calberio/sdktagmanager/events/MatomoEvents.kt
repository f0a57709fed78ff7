/*
 * Maps each Matomo tracking action to the exact string sent to the service.
 * MatomoTrackBuilder.click takes two of these constants, the type and the extra key, rather than
 * event names.
 */
package com.calberio.sdktagmanager.events

enum class MatomoEvents(val value: String) {
    /**
     * click sets this value as the builder's type, which executeTracking passes to the delegate
     * separately from the event.
     */
    EVENT_CLIC("clic"),
    /**
     * A key, not an event: click stores the clicked name under this key in the extras it builds.
     */
    EVENT_CLIC_NAME("name"),
    VELIB_BUY("buy_velib"),
    VELIB_BUY_RI("clic_roadmap_buy"),
    VELIB_BUY_AROUNDME("clic_around_me_buy"),
    FIND_VEHICLE("find_vehicle_"),
    FIND_VEHICLE_BUY("clic_buy_find"),
    FIND_VEHICLE_AROUNDME("clic_around_me_find"),
    ASSOCIATE("associate_"),
    ASSOCIATE_BUY("clic_buy_associate"),
    ASSOCIATE_SERVICES("clic_services_associate"),
    RESERVE_VEHICLE("reserve_vehicle_communauto"),
    RESERVE_VEHICLE_AROUNDME("clic_around_me_vehicle"),
    RESERVE_VEHICLE_BUY("clic_buy_vehicle"),
    RI_ROADMAP_CAR_AND_TRANSPORT("ri_roadmap_car_and_transport"),
    RI_OPEN_EXTERNAL_GUIDANCE("ri_open_external_guidance")
}
