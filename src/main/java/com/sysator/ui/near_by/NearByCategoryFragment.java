package com.sysator.ui.near_by;

/**
 * The category search NavigationServiceImpl opens while the yellow pages search is enabled
 * (moca_eniro_enabled); it takes CategorySearchFragment's arguments and shows the same screen.
 */
public class NearByCategoryFragment extends CategorySearchFragment {
}
