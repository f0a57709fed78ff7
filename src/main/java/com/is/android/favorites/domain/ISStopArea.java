package com.is.android.favorites.domain;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A stop area: a base place with its postal code and the transport modes serving it.
 */
public class ISStopArea extends ISBasePlace {
    @Expose
    private String postalCode;
    @Expose
    private List<String> modes;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public List<String> getModes() {
        return modes;
    }

    public void setModes(List<String> modes) {
        this.modes = modes;
    }
}
