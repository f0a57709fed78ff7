package com.calberio.sdk.data.commons

/**
 * A call succeeded but brought no data.
 */
class NoDataException(message: String? = "No data") : Exception(message)
