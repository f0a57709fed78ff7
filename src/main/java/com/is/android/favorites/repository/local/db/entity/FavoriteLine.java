/*
 * Carries one favourite line read from JSON by Gson, which fills the private fields directly
 * because there are no setters; FavoritesManagerImpl reads a list of these from its stored JSON.
 */
package com.is.android.favorites.repository.local.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.is.android.favorites.repository.local.domain.IFavoriteLine;

/**
 * A favourite line as the favourites service returns it.
 */
public class FavoriteLine implements IFavoriteLine<Object> {
    @Expose
    private String id;
    @Expose
    @SerializedName("sname")
    private String sName;
    @Expose
    @SerializedName("lname")
    private String lName;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getsName() {
        return sName;
    }

    @Override
    public String getlName() {
        return lName;
    }
}
