package com.`is`.android.favorites.domain.favorites

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.data.commons.Status
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's favourites. The favourite lines are loaded from the server when the manager is
 * made; [favoriteLines] is LOADING until an answer comes.
 */
class FavoritesManagerImpl(private val context: Context) {

    private val lines = MutableLiveData<Resource<List<IFavoriteLine<Any>>>>()

    val favoriteLines: LiveData<Resource<List<IFavoriteLine<Any>>>> = lines

    init {
        load()
    }

    private fun load() {
        lines.postValue(Resource(Status.LOADING))
        Contents.get().instantServicev3.getFavoriteLines(Parameters.getNetwork(context))
            .enqueue(object : Callback<List<FavoriteLine>> {
                override fun onResponse(call: Call<List<FavoriteLine>>, response: Response<List<FavoriteLine>>) {
                    val body = response.body()
                    lines.postValue(
                        if (response.isSuccessful && body != null) Resource(Status.SUCCESS, body)
                        else Resource(Status.ERROR, error = Exception(response.message()))
                    )
                }

                override fun onFailure(call: Call<List<FavoriteLine>>, t: Throwable) {
                    Timber.w(t)
                    lines.postValue(Resource(Status.ERROR, error = t))
                }
            })
    }
}
