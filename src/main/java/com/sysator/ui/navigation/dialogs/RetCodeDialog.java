/*
 * Single-button message dialog that dismisses on confirm and stops route guidance. When it was
 * built with a refresh type, it also sends a result whose key is that type, set to true.
 */
package com.sysator.ui.navigation.dialogs;

import android.os.Bundle;
import android.text.TextUtils;

import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.NDialogMessage;

public class RetCodeDialog extends NDialogMessage {

    public static Bundle createArguments(String title, String text, String btnText) {
        return createArguments(title, text, btnText, null);
    }

    public static Bundle createArguments(String title, String text, String btnText, String refreshType) {
        final Bundle bundle = NDialogMessage.createBundle(title, text, btnText, null, null);
        // A null or empty refreshType stores nothing under "ret_code", so onConfirm then sends no
        // result at all.
        if (!TextUtils.isEmpty(refreshType)) {
            bundle.putString("ret_code", refreshType);
        }
        return bundle;
    }

    @Override
    public void onConfirm() {
        dismissDialog();
        routeController.stopGuidance();
        final String refreshType = getArguments().getString("ret_code");
        if (refreshType != null) {
            sendResult(new Bundles.BundleBuilder().putBoolean(refreshType, true).getBundle());
        }
    }
}
