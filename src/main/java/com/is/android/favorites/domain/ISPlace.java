/*
 * Holds a place's coordinates, label, city, id and type, plus optional typed sub-objects, with
 * fields marked for Gson's Expose filtering. The coordinate, name and city setters write both
 * their own field and the embedded ISAddress, while the matching getters read only from the
 * address. The nested Type enum maps ordinals back to constants and folds the underscored
 * spellings of four types onto their joined spellings.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ISPlace {
    @Expose
    private double lat;
    @Expose
    private double lon;
    @Expose
    @SerializedName("label")
    private String name;
    @Expose
    private String city;
    @Expose
    private String id;
    @Expose
    private Type type;
    @Expose
    private ISStopArea stopArea;
    @Expose
    private ISPark park;
    @Expose
    private ISParkAndRide parkAndRide;
    @Expose
    private ISRideSharingPark rideSharingPark;
    @Expose
    private ISCompanyPlace companyPlace;
    /**
     * Under Gson's Expose filtering this field is read from JSON but never written out.
     */
    @Expose(serialize = false)
    private ISAddress address;

    /**
     * Creating the address here lets the setters below mirror values into it without a null check.
     */
    public ISPlace() {
        address = new ISAddress();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
        address.setLat(lat);
    }

    public void setLon(double lon) {
        this.lon = lon;
        address.setLon(lon);
    }

    public void setName(String name) {
        this.name = name;
        address.setName(name);
    }

    public void setCity(String city) {
        this.city = city;
        address.setCity(city);
    }

    /**
     * Returns the address latitude, not the lat field, and falls back to 0.0 once setAddress has
     * cleared the address; getLon works the same way.
     */
    public double getLat() {
        if (address != null) {
            return address.getLat();
        }
        return 0.0;
    }

    public double getLon() {
        if (address != null) {
            return address.getLon();
        }
        return 0.0;
    }

    public String getCity() {
        return address.getCity();
    }

    public String getName() {
        return address.getName();
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public ISStopArea getStopArea() {
        return stopArea;
    }

    public void setStopArea(ISStopArea stopArea) {
        this.stopArea = stopArea;
    }

    public ISPark getPark() {
        return park;
    }

    public void setPark(ISPark park) {
        this.park = park;
    }

    public ISParkAndRide getParkAndRide() {
        return parkAndRide;
    }

    public void setParkAndRide(ISParkAndRide parkAndRide) {
        this.parkAndRide = parkAndRide;
    }

    public ISRideSharingPark getRideSharingPark() {
        return rideSharingPark;
    }

    public void setRideSharingPark(ISRideSharingPark rideSharingPark) {
        this.rideSharingPark = rideSharingPark;
    }

    public ISCompanyPlace getCompanyPlace() {
        return companyPlace;
    }

    public void setCompanyPlace(ISCompanyPlace companyPlace) {
        this.companyPlace = companyPlace;
    }

    public ISAddress getAddress() {
        return address;
    }

    /**
     * A new address changes what getLat, getLon, getCity and getName return, while the lat, lon,
     * name and city fields keep their old values.
     */
    public void setAddress(ISAddress address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Builds text such as ADDRESS|48.85,2.35 from the type name and the address coordinates.
        return type.name() + "|" + getLat() + "," + getLon();
    }


    public enum Type {
        STOP_AREA,
        ADDRESS,
        BIKE_SHARING_STATION,
        PARK_AND_RIDE,
        PARK,
        CAR_SHARING_STATION,
        FLIGHT,
        EXTERNAL_LOCATION,
        RIDE_SHARING_PARK,
        EVENT,
        COMPANY_PLACE,
        STOP_POINT,
        STOP_PLACE,
        PARKANDRIDE,
        STOPAREA,
        STOPPOINT,
        COMPANYPLACE,
        POINTOFSALE, POINTOFINTEREST, MUNICIPALITY, UNKNOWN, SITE, CITY, EXTERNAL,
        RIDESHARINGPARK,
        CARSHARING;

        /**
         * Ordinal 0 finds STOP_AREA and returns STOPAREA after normalizing, while a negative or
         * too large ordinal such as 99 matches nothing and yields ADDRESS.
         */
        public static Type fromOrdinal(int ordinal) {
            for (Type t : Type.values()) {
                if (t.ordinal() == ordinal) return normalizeType(t);
            }
            return ADDRESS;
        }

        /**
         * Only STOP_AREA, STOP_POINT, COMPANY_PLACE and PARK_AND_RIDE are remapped to their joined
         * spellings, and every other constant passes through unchanged.
         */
        private static Type normalizeType(Type t) {
            if (t == STOP_AREA) {
                return STOPAREA;
            }
            if (t == STOP_POINT) {
                return STOPPOINT;
            } else if (t == COMPANY_PLACE) {
                return COMPANYPLACE;
            } else if (t == PARK_AND_RIDE) {
                return PARKANDRIDE;
            }
            return t;

        }

    }

}
