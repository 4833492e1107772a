/*
 * Shows how full device storage is, as a progress bar and a label with the free space, and
 * refreshes it when installations change. In onStart it merges the installation state stream,
 * sampled once per second, with the running stream. Each tick recomputes the usage, repeated
 * values are dropped, and the current value is emitted first so the bar fills at once.
 */
package com.sysator.ui.store;

import android.support.v4.util.Pair;
import android.text.format.Formatter;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.views.LabelProgressView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MemoryUsageFragment extends NFragment {

	@BindView(R.id.available_memory_view) LabelProgressView availableMemoryView;

    @Override
    public void onStart() {
        super.onStart();

		// sample with onBackpressureLatest limits state ticks to one per second. toVoidOperator
		// turns both streams into plain ticks so they can be merged.
		Observable.merge(installationManager.observeState().sample(1, TimeUnit.SECONDS).onBackpressureLatest().compose(RxUtils.toVoidOperator()), installationManager.observeRunning().compose(RxUtils.toVoidOperator()))
				.switchMap(o -> memoryUsage())
				.distinctUntilChanged()
                .compose(applyRxDefaults())
                .startWith(memoryUsage())
                .compose(RxUtils.traceChainStrict("memory usage fragment"))
                .subscribe(this::showMemoryUsage);
    }

	private void showMemoryUsage(Pair<Float, Long> memoryUsage) {
		float availability = memoryUsage.first;
		long availableMemory = memoryUsage.second;
		availableMemoryView.setProgress(availability);
		// Formatter.formatFileSize turns the free bytes into a localized size string, which is
		// inserted into the install_available_storage template.
		availableMemoryView.setRightLabel(TextHelper.formatInvariant(getString(R.string.install_available_storage),
				Formatter.formatFileSize(getContext(), availableMemory)));
    }

	private Observable<Pair<Float, Long>> memoryUsage() {
		long freeMemory = appEnvironment.getFreeSpace();
		// This gives the fraction used, not the fraction free. For example, 2 GB free of 8 GB
		// gives 1 - 0.25 = 0.75.
		float availability = 1 - (float) (freeMemory) / appEnvironment.getTotalSpace();
		return Observable.just(new Pair<>(availability, freeMemory));
	}

	@Override
	protected int getLayoutResId() {
        return R.layout.memory_usage_fragment;
    }
}
