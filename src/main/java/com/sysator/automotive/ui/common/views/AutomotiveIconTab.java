package com.sysator.automotive.ui.common.views;

import android.content.Context;

import com.sysator.ui.common.views.TabIconWithBadge;

/**
 * Icon tab of the car screens' tab bars; the icon, its colours and the warning badge come from
 * TabIconWithBadge.
 */
public class AutomotiveIconTab extends TabIconWithBadge {

    public AutomotiveIconTab(Context context) {

        super(context);
    }
}
