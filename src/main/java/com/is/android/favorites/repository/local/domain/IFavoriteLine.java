package com.is.android.favorites.repository.local.domain;

/**
 * A favourite line: its id and its short and long names.
 */
public interface IFavoriteLine<T> {
    String getId();

    String getsName();

    String getlName();
}
