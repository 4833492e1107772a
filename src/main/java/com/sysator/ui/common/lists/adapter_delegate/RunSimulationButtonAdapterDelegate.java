/*
 * Renders a run-simulation button row. Each bind finds the button in the row's layout and gives it
 * the row's listener, so a null listener clears one left by an earlier bind of a recycled holder.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.ViewDelegate;

public class RunSimulationButtonAdapterDelegate extends ViewDelegate<RunSimulationButtonAdapterDelegate.RunSimulationButtonRow> {

    @Override
    public void bind(DelegateViewHolder holder, RunSimulationButtonRow row) {
        holder.findView(R.id.run_simulation_btn).setOnClickListener(row.onClickListener);
    }

    public static class RunSimulationButtonRow {
        final View.OnClickListener onClickListener;

        public RunSimulationButtonRow(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

    }

    public RunSimulationButtonAdapterDelegate() {
        super(RunSimulationButtonRow.class, R.layout.run_simulation_button_with_separator);
    }
}
