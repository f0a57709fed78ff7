/*
 * Holds one place as plain mutable fields that callers fill through setters, each getter returning
 * its field unchanged. Two sets of id, type, name and coordinates sit side by side, and no method
 * copies or checks one set against the other. The one derived value is getLocation, which builds a
 * map position from the lat and lon pair.
 */
package com.calberio.instantbase.model;

import com.calberio.maps.model.LatLng;

/**
 * A place as the search and POI services give it. The "new" fields hold the same place as the
 * newer place format names it (id, type, name and coordinates).
 */
public class Place {
    private String id;
    private String type;
    private String name;
    private String city;
    /**
     * Coordinates are primitive doubles, so they are never null; a place whose coordinates were
     * never set reads 0.0 for both.
     */
    private double lat;
    private double lon;
    private String newid;
    private String newtype;
    private String newname;
    private double newlat;
    private double newlon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /**
     * Built fresh on each call from lat and lon only, never from newlat and newlon; a later setLat
     * or setLon does not change a position already returned.
     */
    public LatLng getLocation() {
        return new LatLng(lat, lon);
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getNewtype() {
        return newtype;
    }

    public void setNewtype(String newtype) {
        this.newtype = newtype;
    }

    public String getNewname() {
        return newname;
    }

    public void setNewname(String newname) {
        this.newname = newname;
    }

    public double getNewlat() {
        return newlat;
    }

    public void setNewlat(double newlat) {
        this.newlat = newlat;
    }

    public double getNewlon() {
        return newlon;
    }

    public void setNewlon(double newlon) {
        this.newlon = newlon;
    }
}
