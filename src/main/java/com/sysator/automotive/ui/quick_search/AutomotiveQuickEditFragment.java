/*
 * Base for quick-search edit screens. It binds a toolbar, a delete action and a list, and
 * dismisses itself from the toolbar's main-menu button. It keeps a set of selected ids that
 * subclasses toggle, retitle and delete, and the @State mark saves and restores that set with the
 * fragment.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.quick_search.QuickSearchPresenter;

import java.util.HashSet;

public abstract class AutomotiveQuickEditFragment extends NFragment {

    /**
     * Created during field initialization, with this fragment, before any view exists.
     */
    protected final QuickSearchPresenter presenter = new QuickSearchPresenter(this);

    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.actionbar_delete) View actionbarDelete;
    @BindView(R.id.recycler_view) AutomotiveRecyclerView recyclerView;

    @State HashSet<String> selectedIds = new HashSet<>();

    protected abstract void updateTitle();
    protected abstract void deleteSelected();

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_quick_edit_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setMainMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDismiss();
            }
        });
    }

    /**
     * Flips one id in or out. The set never holds duplicates. It does not redraw; updateTitle
     * is separate.
     */
    protected void toggleSelection(String id) {
        // For example, {a} toggled with a becomes {}, and {a} toggled with b becomes {a, b}.
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }
    }
}
