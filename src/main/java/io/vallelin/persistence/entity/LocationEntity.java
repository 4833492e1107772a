package io.vallelin.persistence.entity;

/**
 * One location in the visual_locx table; the same columns as LocXEntity without the tech signal
 * fields.
 */
public class LocationEntity {

    private int id;

    public Double lat;
    public Double lng;
    public Double alt;
    public Float horzAcc;
    public Float vertAcc;
    public Float heading;
    public Float speed;
    public Long locAt;
    public Long captAt;
    public String net;
    public Integer bat;
    public Boolean background;
    public String ipv4;
    public String ipv6;
    public String provider;
    public String wifiSsid;
    public String wifiBssid;
    public Long createdAt;
    public Integer nstat;
    public String fix;
    public Long age;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
