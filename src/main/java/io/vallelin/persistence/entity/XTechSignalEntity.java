package io.vallelin.persistence.entity;

/**
 * One radio signal seen by a scan (tech_signal table). tech is a TransportType name and locAt the
 * time of the location it belongs to.
 */
public class XTechSignalEntity {

    public int id;
    public String mac;
    public String name;
    public Long time;
    public String tech;
    public Integer rssi;
    public Long locAt;
    public String scanRecord;
}
