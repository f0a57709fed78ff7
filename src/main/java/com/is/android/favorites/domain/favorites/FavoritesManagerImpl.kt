package com.`is`.android.favorites.domain.favorites

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.data.commons.Status
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import kotlin.concurrent.thread

/**
 * The user's favourites. The favourite lines are kept on the device (prefs key [KEY_FAVORITE_LINES],
 * a JSON list) and loaded in the background when the manager is made: [favoriteLines] is LOADING
 * until then, ERROR when the stored list does not parse.
 */
class FavoritesManagerImpl(private val prefs: SharedPreferences, private val gson: Gson) {

    private val lines = MutableLiveData<Resource<List<IFavoriteLine<Any>>>>(Resource(Status.LOADING))

    val favoriteLines: LiveData<Resource<List<IFavoriteLine<Any>>>> = lines

    init {
        thread {
            lines.postValue(
                try {
                    val json = prefs.getString(KEY_FAVORITE_LINES, null)
                    val stored: List<FavoriteLine>? =
                        gson.fromJson(json, object : TypeToken<List<FavoriteLine>>() {}.type)
                    Resource(Status.SUCCESS, stored.orEmpty())
                } catch (e: Exception) {
                    Timber.w(e)
                    Resource(Status.ERROR, error = e)
                }
            )
        }
    }

    companion object {
        const val KEY_FAVORITE_LINES = "favorite_lines"
    }
}
