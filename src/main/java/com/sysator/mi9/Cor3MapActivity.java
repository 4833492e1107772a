package com.sysator.mi9;

import com.sysator.ui.main_activity.MainActivity;

/**
 * Legacy alias for {@see com.sysator.ui.main_activity.MainActivity}
 */
@Deprecated
public class Cor3MapActivity extends MainActivity
{
}
