/*
 * Subclass whose onReceive override skips the parent's license scheduling.
 */
package com.sysator.common.services.updates;

import android.content.Context;
import android.content.Intent;

public class UpdateReceiverDebug extends UpdateReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
