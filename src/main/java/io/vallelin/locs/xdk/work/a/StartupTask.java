/*
 * Startup work names, cancelled in one-time and periodic form on DEACTIVATE.
 */
package io.vallelin.locs.xdk.work.a;

public enum StartupTask {

  SHED_LOC_REQ,
  STARTUP,
  INIT_SDKS
}
