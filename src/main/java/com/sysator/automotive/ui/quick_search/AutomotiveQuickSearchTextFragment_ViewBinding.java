/*
 * Looks up the text-search fragment's tab strip, pager and empty-state views by id and assigns
 * them to its fields; unbind clears them. A missing id makes the constructor throw, and unbind may
 * be called only once.
 */
package com.sysator.automotive.ui.quick_search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;

public class AutomotiveQuickSearchTextFragment_ViewBinding implements Unbinder {
    private AutomotiveQuickSearchTextFragment target;

    public AutomotiveQuickSearchTextFragment_ViewBinding(AutomotiveQuickSearchTextFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, and fails when the layout holds a
        // different type under that id.
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.emptyStateContainer = butterknife.internal.Utils.findRequiredView(source, R.id.empty_state_container, "field 'emptyStateContainer'");
        target.emptyStateView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", AutomotiveEmptyStateView.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AutomotiveQuickSearchTextFragment target = this.target;
        // Guards against a second unbind. target is cleared before the fields, so this binding
        // cannot be reused.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.emptyStateContainer = null;
        target.emptyStateView = null;
        target.viewPager = null;
    }
}
