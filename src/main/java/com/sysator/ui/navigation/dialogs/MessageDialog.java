/*
 * Plain message dialog with a title and text, and no confirm text. Every dismiss request first
 * sends an empty result, then dismisses through the base class.
 */
package com.sysator.ui.navigation.dialogs;

import android.os.Bundle;

import com.sysator.ui.common.fragments.NDialogMessage;

public class MessageDialog extends NDialogMessage {

    public static Bundle createArguments(String title, String text) {
        return NDialogMessage.createBundle(title, text, null, "", null);
    }

    @Override
    public void requestDismiss() {
        sendEmptyResult();
        super.requestDismiss();
    }
}
