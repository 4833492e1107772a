package com.sysator.ui.quick_search;

/**
 * Binds this screen to YellowPagesQuickSearchPresenter.
 */
@f.a.d_2(a = YellowPagesQuickSearchPresenter.class)
public class YellowPagesQuickSearchFragment extends QuickSearchTextFragment {

}
