/*
 * Fetches all lines fresh from the repository, using the school-lines preference as the key, and
 * wraps each returned item in a Line.
 */
package com.`is`.android.domain.usecases.lines

import android.content.SharedPreferences
import com.dropbox.android.external.store4.fresh
import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.line.Line
import com.calberio.repository.core.data.line.LineRepository
import com.`is`.android.sharedextensions.toInt

class GetAllLinesUseCase(private val repository: LineRepository, private val prefs: SharedPreferences,
                         private val defaultScholarValue: Boolean) {
    suspend operator fun invoke() : Result<List<Line>> {
        // The stored flag falls back to defaultScholarValue when unset, and toInt turns it into
        // the Int key passed to fresh.
        val scholarPreference = prefs.getBoolean("pref_school_lines_general", defaultScholarValue).toInt()
        val remoteLines = repository.getLines()
            .fresh(scholarPreference)
        // Errors are returned unchanged; any other result is cast to Success before its data is
        // mapped.
        if (remoteLines is Result.Error) return remoteLines
        val allRemoteLines = (remoteLines as Result.Success).data
        return Result.Success(allRemoteLines.map { remoteLine -> Line(remoteLine) })
    }
}
