package com.calberio.tod.data

/**
 * One-time outcomes the search delegate posts to its screen.
 */
sealed class TodDataState {
    sealed class Success : TodDataState() {
        object LineSuccess : Success()
    }

    sealed class Activity : TodDataState() {
        object DisplayDefaultActivityError : Activity()
    }
}
