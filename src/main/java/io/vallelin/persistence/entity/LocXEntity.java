package io.vallelin.persistence.entity;

/**
 * One captured location in the locx table, with the device state at capture time and the gzipped
 * tech signals seen around it. Column names are in LocationDao.
 */
public class LocXEntity {

    private int id;

    public Double lat;
    public Double lng;
    public Double alt;
    public Float horzAcc;
    public Float vertAcc;
    public Float hdng;
    public Float speed;
    public Long locAt;
    public Long captAt;
    public String net;
    public Integer bat;
    public Boolean bgrnd;
    public String ipv4;
    public String ipv6;
    public String provider;
    public String wifiSsid;
    public String wifiBssid;
    public Long createdAt;
    public Integer nstat;
    public String fix;
    public Long age;
    public boolean allTechSignalsSent;
    public String techSignalsGzipped;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
