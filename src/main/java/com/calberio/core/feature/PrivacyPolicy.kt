package com.calberio.core.feature

import com.calberio.core.R

/**
 * The privacy policy (consent) screen, where the user chooses whether tracking is allowed.
 */
object PrivacyPolicy : Feature {
    override val flagRes: Int
        get() = R.bool.feature_privacy_policy
}
