package com.is.android.favorites.domain;

import com.google.gson.annotations.Expose;

/**
 * The fields every favourite sub-place (stop area, park, park and ride, ride-sharing park,
 * company place, stop point) shares: id, name, city and coordinates.
 */
public class ISBasePlace {
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String city;
    @Expose
    private double lat;
    @Expose
    private double lon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
