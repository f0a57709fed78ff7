package com.calberio.tod.domain.searchdelegate

import com.calberio.log.Timber

/**
 * Logs a transport-on-demand message.
 */
internal fun todLog(message: String) {
    Timber.d("TOD: $message")
}
