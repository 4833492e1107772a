/*
 * Quick search text fragment bound to the yellow pages presenter.
 */
package com.sysator.ui.quick_search;

@nucleus5.factory.RequiresPresenter(value = YellowPagesQuickSearchPresenter.class)
public class YellowPagesQuickSearchFragment extends QuickSearchTextFragment {

}
