/*
 * Keeps journeys as JSON in a local SQLite table keyed by the pair (uuid, recent), so one uuid can
 * have both a favourite row (recent 0) and a recent row (recent 1). JourneyDatabase writes rows
 * through save. JourneyRepository reads them on the IO dispatcher, filtered by the recent flag and
 * ordered by rowid.
 */
package com.calberio.repository.journey.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One stored journey: its uuid and the journey as JSON.
 */
data class JourneyEntity(val uuid: String, val journey: String?)

/**
 * The device's journey database: one table of journeys, each row a favourite or a recent one.
 */
class JourneyDatabase(context: Context) : SQLiteOpenHelper(context, "journeys.db", null, 1) {
    /**
     * The composite primary key is what the replace conflict rule in save matches on.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (uuid TEXT NOT NULL, recent INTEGER NOT NULL, journey TEXT, " +
                "PRIMARY KEY (uuid, recent))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * CONFLICT_REPLACE overwrites a row with the same uuid and flag: save("a", j1, true) then
     * save("a", j2, true) leaves one recent "a" holding j2, and any favourite "a" is untouched.
     */
    fun save(uuid: String, json: String, recent: Boolean) {
        writableDatabase.insertWithOnConflict(
            TABLE, null,
            ContentValues().apply {
                put("uuid", uuid)
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and the queries
                // compare it with "1" or "0".
                put("recent", if (recent) 1 else 0)
                put("journey", json)
            },
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    companion object {
        const val TABLE = "journeys"
    }
}

/**
 * Favourite and recent journeys kept on the device.
 */
class JourneyRepository(private val database: JourneyDatabase) {

    suspend fun getFavoriteJourneys(): List<JourneyEntity> = query("recent = ?", arrayOf("0"))

    suspend fun getFavoriteJourney(uuid: String): JourneyEntity? =
        query("recent = ? AND uuid = ?", arrayOf("0", uuid)).firstOrNull()

    suspend fun getRecentJourney(uuid: String): JourneyEntity? =
        query("recent = ? AND uuid = ?", arrayOf("1", uuid)).firstOrNull()

    /**
     * Runs on Dispatchers.IO so the disk read leaves the caller's thread, and use closes the
     * cursor even if reading throws. The projection lists uuid then journey, which is why the row
     * is read at indexes 0 and 1.
     */
    private suspend fun query(selection: String, args: Array<String>): List<JourneyEntity> =
        withContext(Dispatchers.IO) {
            database.readableDatabase.query(
                JourneyDatabase.TABLE, arrayOf("uuid", "journey"), selection, args, null, null, "rowid"
            ).use { cursor ->
                buildList {
                    // The journey column allows NULL, so the second value can be null.
                    while (cursor.moveToNext()) add(JourneyEntity(cursor.getString(0), cursor.getString(1)))
                }
            }
        }
}
