package com.is.android.favorites.domain;

import com.google.gson.annotations.Expose;

/**
 * An external code of a stop point (code system and value).
 */
public class ISCode {
    @Expose
    private String type;
    @Expose
    private String value;
}
