package com.is.android.favorites.repository.local.db.entity;

import com.google.gson.annotations.Expose;

/**
 * A stored favourite wrapping its data (a place, a line...). Subclasses say where the id lives.
 */
public abstract class FavoriteItem<T> {
    @Expose
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public abstract String getId();

    public abstract void setId(String id);
}
