/*
 * Names the actions InitWorker accepts from a request's input string.
 */
package io.vallelin.locs.xdk.work.a;

public enum InitAction {

  INIT,
  DEACTIVATE
}
