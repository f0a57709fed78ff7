package com.calberio.android.eticketing.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calberio.core.utilities.result.Result

/** The screen that proves an ongoing contract, with the arguments it opens with. */
sealed class OngoingView {
    val args = Bundle()

    class ActivityOngoing(val activity: Class<out Activity>) : OngoingView() {
        fun intent(context: Context): Intent = Intent(context, activity).putExtras(args)
    }
}

/** Gives the proof screen of a contract's ongoing validation. */
abstract class GetOngoingContractProofViewUseCase {
    abstract suspend operator fun invoke(contractId: String): Result<OngoingView>
}
