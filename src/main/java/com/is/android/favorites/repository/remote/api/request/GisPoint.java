package com.is.android.favorites.repository.remote.api.request;

import com.google.gson.annotations.Expose;

/**
 * A position sent to and read from the favourites service. Unset coordinates stay null.
 */
public class GisPoint {
    @Expose
    private Double latitude;
    @Expose
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
