/*
 * Lists Mixpanel event names, each constant exposing its string through the value property it
 * overrides from MixpanelEvents. Code typed against that interface can accept any of these
 * constants. Renaming a constant leaves the tracked string unchanged, while editing a string
 * changes what value returns.
 */
package com.calberio.sdktagmanager.events

/**
 * Events supported by Mixpanel implementation
 */
enum class MixpanelVNEvents(override val value: String) : MixpanelEvents {
    PERMISSIONS("permissions"),
    UGAP_SDK_INIT_FAILED("sdk_failed_init"),
    UGAP_SDK_ERROR("sdk_error"),
    WIZWAY_INSTALL("wizway_agent_install"),

    // Solution
    VN_PHONE("pay_phone"),
    VN_RELOAD("reload"),
    VN_READ("read"),
    VN_RETRY("retry"),
    VN_CANCEL("cancel"),
    VN_PRODUCT_BUY("product_buy"),
    VN_PRODUCT_ADD("product_add"),
    VN_PRODUCT_CONFIG("product_config"),
    VN_PRODUCT_INFO("product_info"),
    VN_PRODUCT_HOW("product_how"),
    /**
     * Unlike the other product values, this string carries an "_android" suffix.
     */
    VN_PRODUCT_PAY("product_pay_android"),
    VN_FAQ("faq"),
    VN_CONTACT("contact"),

    // Login/Logout
    VN_USER_ACCOUNT("user_account"),
    VN_USER_SIGNUP("user_signup"),
    VN_USER_SIGNIN("user_signin"),
    VN_USER_FORGET("user_forget"),
    VN_USER_SIGNUP_DONE("user_signup_done"),

    // Personal area
    VN_USER_ACCOUNT_PURCHASES("user_account_purchases"),
    VN_USER_ACCOUNT_INFOS("user_account_infos"),
    VN_USER_ACCOUNT_PAYMENT_MEANS("user_account_payment_means"),
    /**
     * The constant name is singular, but the value it returns is plural.
     */
    VN_USER_ACCOUNT_VALIDATION("user_account_validations"),
    VN_USER_ACCOUNT_FAQ("user_account_faq"),
    VN_USER_INFO_DELETE("user_info_delete"),
    VN_USER_INFO_EDIT("user_info_edit"),
    VN_USER_INFO_RECORDED("user_info_recorded"),
    /**
     * The constant uses the USER_INFO prefix, but its string begins with user_account_.
     */
    VN_USER_INFO_DISCONNECTED("user_account_disconnect"),
    VN_USER_INFO_POPUP("user_account_popup"),
    VN_USER_INFO_POPUP_CHOICE("user_account_popup_choice"),

    // Pop up
    VN_MORE_INFO("more-information"),
    VN_CHOICE("choice"),

    // Install HCE
    INSTALL_HCE("installation_hce"),

    // Check HCE
    HCE_NEW_USER("nouvel_utilisateur_hce"),
    HCE_OLD_USER("ancien_utilisateur_hce"),
    HCE_FIND_TICKETS_HISTORY("titres_non_detectes_hce"),

    // Success
    INSTALL_SUCCESS("installation_succes"),
    MULTI_INSTALL("cohabitation_supports"),

    // Install fails
    INSTALL_FAILURE("installation_hce_echec"),
    TITLES_NOT_FOUND_SAV("titres_non_detectes_sav")
}
