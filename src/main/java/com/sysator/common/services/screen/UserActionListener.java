/*
 * Callback that reports a user action; ScreenBrightnessController answers it by brightening the
 * screen.
 */
package com.sysator.common.services.screen;

public interface UserActionListener {

    void onUserAction();
}
