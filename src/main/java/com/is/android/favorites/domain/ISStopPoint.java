/*
 * Carries a stop point's Gson-exposed details on top of ISBasePlace: its parent stop area, a
 * wheelchair boarding value, audio and visual information texts, an extra id, a list of codes and
 * a list of mode strings. Each field has a plain getter and setter with no checks, so unset fields
 * stay null.
 */
package com.is.android.favorites.domain;

import com.google.gson.annotations.Expose;
import com.calberio.instantbase.model.WheelChairBoarding;

import java.util.List;

public class ISStopPoint extends ISBasePlace {
    @Expose
    private ISStopArea stopArea;
    @Expose
    private WheelChairBoarding wheelchairBoarding;
    @Expose
    private String audioInformation;
    @Expose
    private String visualInformation;
    @Expose
    private String extId1;
    @Expose
    private List<ISCode> codes;
    @Expose
    private List<String> modes;


    public ISStopArea getStopArea() {
        return stopArea;
    }

    public void setStopArea(ISStopArea stopArea) {
        this.stopArea = stopArea;
    }

    public WheelChairBoarding getWheelchairBoarding() {
        return wheelchairBoarding;
    }

    public void setWheelchairBoarding(WheelChairBoarding wheelchairBoarding) {
        this.wheelchairBoarding = wheelchairBoarding;
    }

    public String getAudioInformation() {
        return audioInformation;
    }

    public void setAudioInformation(String audioInformation) {
        this.audioInformation = audioInformation;
    }

    public String getVisualInformation() {
        return visualInformation;
    }

    public void setVisualInformation(String visualInformation) {
        this.visualInformation = visualInformation;
    }

    public String getExtId1() {
        return extId1;
    }

    public void setExtId1(String extId1) {
        this.extId1 = extId1;
    }

    public List<ISCode> getCodes() {
        return codes;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getCodes; setModes behaves the same way.
     */
    public void setCodes(List<ISCode> codes) {
        this.codes = codes;
    }

    public List<String> getModes() {
        return modes;
    }

    public void setModes(List<String> modes) {
        this.modes = modes;
    }
}
