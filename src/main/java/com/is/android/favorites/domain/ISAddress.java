/*
 * Mutable holder whose five fields all carry @Expose, so a Gson built to serialize only exposed
 * fields still reads and writes each of them; the accessors do no checks.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.Expose;

/**
 * The address copy of an {@link ISPlace}: name, city, postcode and coordinates.
 */
public class ISAddress {
    @Expose
    private String name;
    @Expose
    private String city;
    @Expose
    private String postCode;
    /**
     * Coordinates are primitives, so absent in JSON they stay 0.0 and cannot be told apart from a
     * real zero.
     */
    @Expose
    private double lat;
    @Expose
    private double lon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
