/*
 * A favorite item whose data is an ISPlace, converted by Gson through
 * FavoritePlaceTypeAdapterFactory. Its own type field drives every lookup: the city, post code,
 * address name, modes and position accessors switch on it to choose which part of the place
 * supplies the value. That part may be the address, stop area, park, park and ride, ride sharing
 * park or company place, often with a fallback to the address. The id lives on the wrapped place,
 * and canBeDeleted starts as true.
 */
package com.is.android.favorites.repository.local.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.is.android.favorites.domain.ISAddress;
import com.is.android.favorites.domain.ISPlace;
import com.is.android.favorites.domain.ISStopArea;
import com.is.android.favorites.repository.local.domain.IFavoritePlace;
import com.is.android.favorites.repository.remote.api.adapter.FavoritePlaceTypeAdapterFactory;
import com.is.android.favorites.repository.remote.api.request.GisPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@JsonAdapter(FavoritePlaceTypeAdapterFactory.class)
public class FavoritePlace extends FavoriteItem<ISPlace> implements IFavoritePlace<ISPlace> {

    /**
     * Kept apart from the place's own type; getType returns this field, and the switches below
     * branch on it, so it must be set before they run.
     */
    @Expose
    private ISPlace.Type type;
    @Expose
    private String linkedPoiId;

    @Expose
    private String linkedPoiSubCategory;

    @Expose
    private boolean canBeDeleted = true;

    @Expose
    private Icon picto;

    /**
     * Reads and writes the id on the wrapped place, so the place must be present before either
     * method is called.
     */
    @Override
    public String getId() {
        return getData().getId();
    }

    @Override
    public void setId(String id) {
        getData().setId(id);
    }

    @Override
    public ISPlace.Type getType() {
        return type;
    }

    @Override
    public void setType(ISPlace.Type type) {
        this.type = type;
    }

    public String getLinkedPoiId() {
        return linkedPoiId;
    }

    public void setLinkedPoiId(String linkedPoiId) {
        this.linkedPoiId = linkedPoiId;
    }

    public String getLinkedPoiSubCategory() {
        return linkedPoiSubCategory;
    }

    public void setLinkedPoiSubCategory(String linkedPoiSubCategory) {
        this.linkedPoiSubCategory = linkedPoiSubCategory;
    }

    /**
     * Address-like types read the address city; stop types prefer the stop area city and fall back
     * to the address city. Park, park and ride, ride sharing park and company place types read
     * their own sub-object. Null is returned when the data or the chosen sub-object is missing, or
     * when no case matches, as with PARKANDRIDE, since only the underscored spelling appears here.
     */
    @Override
    public String getCity() {
        if (getData() == null) {
            return null;
        }
        switch (getType()) {
            case SITE:
            case ADDRESS:
            case MUNICIPALITY:
            case CITY:
            case STOP_PLACE:
                if (getData().getAddress() != null)
                    return getData().getAddress().getCity();
                break;
            case STOP_AREA:
            case STOP_POINT:
            case STOPAREA:
            case STOPPOINT:
                if (getData().getStopArea() != null && getData().getStopArea().getCity() != null) {
                    return getData().getStopArea().getCity();
                }
                if (getData().getAddress() != null) {
                    return getData().getAddress().getCity();
                }
                break;
            case PARK:
                if (getData().getPark() != null)
                    return getData().getPark().getCity();
                break;
            case PARK_AND_RIDE:
                if (getData().getParkAndRide() != null)
                    return getData().getParkAndRide().getCity();
                break;
            case RIDE_SHARING_PARK:
                if (getData().getRideSharingPark() != null)
                    return getData().getRideSharingPark().getCity();
                break;
            case COMPANYPLACE:
            case COMPANY_PLACE:
                if (getData().getCompanyPlace() != null) {
                    return getData().getCompanyPlace().getCity();
                }
                break;
        }
        return null;
    }

    /**
     * Writes to the sub-object chosen by type, which must exist because nothing is null-checked.
     * STOPAREA, STOPPOINT, PARKANDRIDE, COMPANYPLACE and every other unlisted type leave the city
     * untouched.
     */
    @Override
    public void setCity(String city) {
        switch (getType()) {
            case SITE:
            case ADDRESS:
            case MUNICIPALITY:
            case CITY:
            case STOP_PLACE:
                getData().getAddress().setCity(city);
                break;
            case STOP_AREA:
            case STOP_POINT:
                getData().getStopArea().setCity(city);
                break;
            case PARK:
                getData().getPark().setCity(city);
                break;
            case PARK_AND_RIDE:
                getData().getParkAndRide().setCity(city);
                break;
            case RIDE_SHARING_PARK:
                getData().getRideSharingPark().setCity(city);
                break;
            case COMPANY_PLACE:
                getData().getCompanyPlace().setCity(city);
                break;
        }
    }

    /**
     * Stop types take the stop area's postal code when it is set and otherwise the address post
     * code; types other than address-like and stop types give null.
     */
    @Override
    public String getPostCode() {
        if (getData() == null) {
            return null;
        }
        switch (getType()) {
            case SITE:
            case ADDRESS:
            case MUNICIPALITY:
            case CITY:
            case STOP_PLACE:
                if (getData().getAddress() != null) {
                    return getData().getAddress().getPostCode();
                }
                break;
            case STOP_AREA:
            case STOP_POINT:
            case STOPAREA:
            case STOPPOINT:
                if (getData().getStopArea() != null && getData().getStopArea().getPostalCode() != null) {
                    return getData().getStopArea().getPostalCode();
                } else if (getData().getAddress() != null) {
                    return getData().getAddress().getPostCode();
                }
                break;
        }
        return null;
    }

    /**
     * Only an ADDRESS favorite that has an address stores the post code, and every other case does
     * nothing.
     */
    @Override
    public void setPostCode(String postCode) {
        if (getData() == null) {
            return;
        }
        if (getType() == ISPlace.Type.ADDRESS && getData().getAddress() != null) {
            getData().getAddress().setPostCode(postCode);
        }
    }

    /**
     * Only a STOP_AREA or STOPAREA favorite with a stop area reports that stop area's modes; any
     * other favorite gets an immutable empty list.
     */
    @Override
    public List<String> getModes() {
        List<String> modes = Collections.emptyList();
        boolean isStopArea = getType() == ISPlace.Type.STOP_AREA || getType() == ISPlace.Type.STOPAREA;
        boolean hasStopArea = getData().getStopArea() != null;
        if (isStopArea && hasStopArea) {
            modes = getData().getStopArea().getModes();
        }
        return modes;

    }

    /**
     * Does nothing; getModes derives modes from the stop area, so there is nothing to store.
     */
    @Override
    public void setModes(List<String> modes) {

    }

    @Override
    public boolean isCanBeDeleted() {
        return canBeDeleted;
    }

    @Override
    public void setCanBeDeleted(boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    @Override
    public Icon getPicto() {
        return picto;
    }

    @Override
    public void setPicto(Icon picto) {
        this.picto = picto;
    }
    /**
     * Only the joined STOPAREA spelling uses the stop area name, so a STOP_AREA favorite shows the
     * address name. An empty string stands in for null whenever the data, the address or the
     * address name is missing.
     */
    @Override
    public String getAddressName() {
        if (getData() == null) {
            return "";
        }
        boolean isStopArea = (getType() == ISPlace.Type.STOPAREA);
        boolean hasStopArea = (getData().getStopArea() != null);
        boolean useStopAreaName = (isStopArea && hasStopArea);

        if (useStopAreaName) {
            if (getData().getStopArea().getName() != null) {
                return getData().getStopArea().getName();
            }
        }
        if (getData().getAddress() == null) {
            return "";
        }
        if (getData().getAddress().getName() == null) {
            return "";
        }

        return getData().getAddress().getName();

    }

    /**
     * Fills a new GisPoint from the part chosen by type: stop types prefer the stop area and fall
     * back to the address, while ADDRESS, POINTOFSALE and POINTOFINTEREST use the address. UNKNOWN
     * uses the place's own getLat and getLon, which give 0.0 without an address. A missing place,
     * a missing sub-object or an unlisted type leaves the point as constructed.
     */
    @Override
    public GisPoint getPosition() {
        GisPoint position = new GisPoint();
        ISPlace place = getData();
        if (place == null) {
            return position;
        }
        ISAddress address = place.getAddress();
        ISStopArea stopArea = place.getStopArea();
        switch (getType()) {
            case STOPAREA:
            case STOP_AREA:
            case STOPPOINT:
            case STOP_POINT:
                if (stopArea != null) {
                    position.setLatitude(stopArea.getLat());
                    position.setLongitude(stopArea.getLon());
                } else if (address != null) {
                    position.setLatitude(address.getLat());
                    position.setLongitude(address.getLon());
                }
                break;
            case COMPANYPLACE:
            case COMPANY_PLACE:
                if (getData().getCompanyPlace() != null) {
                    position.setLatitude(getData().getCompanyPlace().getLat());
                    position.setLongitude(getData().getCompanyPlace().getLon());
                }
                break;
            case PARK:
                if (getData().getPark() != null) {
                    position.setLatitude(getData().getPark().getLat());
                    position.setLongitude(getData().getPark().getLon());
                }
                break;
            case PARK_AND_RIDE:
            case PARKANDRIDE:
                if (getData().getParkAndRide() != null) {
                    position.setLatitude(getData().getParkAndRide().getLat());
                    position.setLongitude(getData().getParkAndRide().getLon());
                }
                break;
            case ADDRESS:
            case POINTOFSALE:
            case POINTOFINTEREST:
                if (address != null) {
                    position.setLatitude(address.getLat());
                    position.setLongitude(address.getLon());
                }
                break;
            case RIDE_SHARING_PARK:
                if (getData().getRideSharingPark() != null) {
                    position.setLatitude(getData().getRideSharingPark().getLat());
                    position.setLongitude(getData().getRideSharingPark().getLon());
                }
                break;
            case UNKNOWN:
                position.setLongitude(place.getLon());
                position.setLatitude(place.getLat());
                break;
        }
        return position;

    }


    public enum Icon {
        HOME, WORK, STAR, @Deprecated SCHOOL, @Deprecated AIRPORT, @Deprecated SHOP, @Deprecated UNIVERSITY, @Deprecated SPORT, @Deprecated TRAIN, @Deprecated PARKANDRIDE, @Deprecated UNSET;

        /**
         * Offers only HOME, WORK and STAR, as a fixed-size list from Arrays.asList, so callers
         * cannot add or remove entries.
         */
        public static List<Icon> getActiveIcons() {
            return Arrays.asList(HOME, WORK, STAR);
        }
    }
}
