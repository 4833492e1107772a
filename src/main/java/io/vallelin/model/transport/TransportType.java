package io.vallelin.model.transport;

/**
 * The radio a tech signal was seen on. The names are stored in tech_signal.tech and used in work
 * tags.
 */
public enum TransportType {
    wifi,
    bluetooth,
    ble
}
