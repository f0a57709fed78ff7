/*
 * Describes a favourite place through accessors alone, so callers need not know the concrete place
 * class. Most properties come in getter and setter pairs, but the address name and the position
 * have only getters, so callers cannot change them through this interface.
 */
package com.is.android.favorites.repository.local.domain;

import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.repository.local.db.entity.FavoritePlace;
import com.is.android.favorites.repository.remote.api.request.GisPoint;

import java.util.List;

/**
 * A favourite place as the favourites screens read it, whatever the place type.
 */
public interface IFavoritePlace<T> {
    String getId();

    void setId(String id);

    ISPlace.Type getType();

    void setType(ISPlace.Type type);

    String getCity();

    void setCity(String city);

    String getPostCode();

    void setPostCode(String postCode);

    List<String> getModes();

    void setModes(List<String> modes);

    boolean isCanBeDeleted();

    void setCanBeDeleted(boolean canBeDeleted);

    FavoritePlace.Icon getPicto();

    void setPicto(FavoritePlace.Icon picto);

    String getAddressName();

    /**
     * Either coordinate of the returned point may be null, so check each before use.
     */
    GisPoint getPosition();
}
