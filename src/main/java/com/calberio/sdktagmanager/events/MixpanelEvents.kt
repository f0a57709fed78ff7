package com.calberio.sdktagmanager.events

/**
 * Event names the Mixpanel service accepts.
 */
interface MixpanelEvents {
    val value: String
}
