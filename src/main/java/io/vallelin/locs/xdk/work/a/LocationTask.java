/*
 * Location work names, cancelled in one-time and periodic form on DEACTIVATE.
 */
package io.vallelin.locs.xdk.work.a;

public enum LocationTask {

  LOC_UPDATE,
  SEND_DB_LOCS
}
