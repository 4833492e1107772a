/*
 * Shows one level of the store's product tree as tabs in a ViewPager. The arguments hold a
 * ProductNode category, an onboarding flag and an optional title resource, and readArguments
 * copies them into fields before category is used. A child that has its own children becomes a
 * nested StoreCategoriesFragment page; other pages list downloads, and their kind depends on this
 * category's visible flag. As the root fragment it owns the toolbar, the search menu and a
 * memory-usage panel. Leaving while an installation runs opens a stop-download dialog instead.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.store.item.ProductNode;
import com.sysator.support.Bundles;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.Transitions;
import com.sysator.ui.common.lists.FragmentListPagerAdapter;

public class StoreCategoriesFragment extends NFragment implements CategoryProvider {

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.tabs) TabLayout tabLayout;
	@BindView(R.id.view_pager) ViewPager viewPager;

	private ProductNode category;
	private boolean onboarding;
	/**
	 * A string resource id for the title, where 0 means the category name is used.
	 */
	private int customTitle;

	public static android.os.Bundle createArguments(
			final ProductNode category,
			boolean onboarding,
			int customTitle) {
		return Bundles.newBuilder()
				.putSerializable("category", category)
				.putBoolean("onboarding", onboarding)
				.putInt("custom_title", customTitle)
				.getBundle();
	}

	/**
	 * Reads directly from the arguments each time it is called, so getCategory works whether or
	 * not onCreate has already run.
	 */
	private void readArguments() {
		category = (ProductNode) getArguments().get("category");
		onboarding = getArguments().getBoolean("onboarding");
		customTitle = getArguments().getInt("custom_title");
	}

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The arguments are read first, so the checks below and later callbacks see the category
        // and flags.
        readArguments();
        super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			// The memory-usage panel is added once, on a fresh creation, and only for a root
			// fragment whose category is visible and not during onboarding.
			if (isRootFragment() && isLeafCategory() && !onboarding) {
				getChildFragmentManager()
						.beginTransaction()
						.replace(R.id.memory_usage_fragment, new MemoryUsageFragment(), "mem_usage")
                        .commit();
			}
        }
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only the root fragment installs its toolbar as the activity's action bar. Nested
		// category pages hide their toolbar, so a single toolbar is shown.
		if (isRootFragment()) {
			final AppCompatActivity activity = (AppCompatActivity) getActivity();
			activity.setSupportActionBar(toolbar);
			final ActionBar actionBar = activity.getSupportActionBar();
			if (actionBar != null) {
				// 0 is the "no custom title" value, as nested pages pass through
				// createArguments(child, onboarding, 0).
				if (customTitle == 0) {
					actionBar.setTitle(category.getName());
				} else {
					actionBar.setTitle(customTitle);
				}
				// The search menu is enabled only when an action bar exists.
				setHasOptionsMenu(true);
			}
		} else {
			toolbar.setVisibility(View.GONE);
		}
		ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

		// Keeps two pages on each side alive, so moving between nearby tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(2);
		final FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(this);
		// A category without children becomes a single page of its own downloads, and with one
		// page the tab strip is hidden below.
		if (category.getChildren().isEmpty()) {
			if (isLeafCategory()) {
				fragmentListPagerAdapter.addPage(StoreOsmDownloadsFragment.class,
						StoreOsmDownloadsFragment.createArgs(category.getProductId(), onboarding),
						category.getName());
			} else {
				fragmentListPagerAdapter.addPage(StoreOthersDownloadsFragment.class,
						StoreOthersDownloadsFragment.createArgs(category.getProductId(), onboarding, false),
						category.getName());
			}
        } else {
			// Children that have children of their own become nested category pages with no custom
			// title. Leaf children get a downloads page whose kind is chosen by this category's
			// visibility, not the child's.
			for (ProductNode child : category.getChildren()) {
				if (!child.getChildren().isEmpty()) {
					fragmentListPagerAdapter.addPage(StoreCategoriesFragment.class,
							createArguments(child, onboarding, 0),
							child.getName());
				} else if (isLeafCategory()) {
					fragmentListPagerAdapter.addPage(StoreOsmDownloadsFragment.class,
							StoreOsmDownloadsFragment.createArgs(child.getProductId(), onboarding),
							child.getName());
				} else {
					fragmentListPagerAdapter.addPage(StoreOthersDownloadsFragment.class,
							StoreOthersDownloadsFragment.createArgs(child.getProductId(), onboarding, false),
							child.getName());
				}
			}
		}
		viewPager.setAdapter(fragmentListPagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		// Tabs appear only with two or more pages. For example, a category with one child shows
		// that child's page without tabs.
		tabLayout.setVisibility(fragmentListPagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_store_search, menu);
		ThemeUtils.tintMenuIcons(menu, getContext(), R.attr.app_bar_icon_color);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int menuId = item.getItemId();
		if (menuId == R.id.action_search) {
			// Search opens the same downloads kind as the pages, chosen by isLeafCategory and
			// scoped to this category's product id.
			if (isLeafCategory()) {
				pushFragment(StoreOsmDownloadsFragment.class,
						StoreOsmDownloadsFragment.createSearchArgs(category.getProductId(), onboarding));
			} else {
				pushFragment(StoreOthersDownloadsFragment.class,
						StoreOthersDownloadsFragment.createSearchArgs(category.getProductId(), onboarding));
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean handleEvent(Transitions.Transition transition) {
		// With nothing installing, true is returned at once. Otherwise the transition is passed to
		// a StopDownloadDialog with a confirmation message, and false is returned.
		boolean downloadInProgress = installationManager.isInstalling();
		if (!downloadInProgress) {
			// no other tasks in background
			return true;
		}

		pushFragment(StopDownloadDialog.class,
				StopDownloadDialog.createStopDownloadArguments(transition,
						getString(R.string.stop_download_confirmation_msg),
						getString(R.string.yes_btn_uppercase)));
		return false;
	}

	@Override
	public void dismissAll() {
		super.dismissAll();
		installationManager.startQueue();
		installationManager.stopQueue();
	}

	/**
	 * "Leaf" here means the category's isVisible flag, not that it has no children; the code
	 * checks the two separately.
	 */
	private boolean isLeafCategory() {
		return category.isVisible();
	}

	@Override
	public ProductNode getCategory(final long categoryId) {
		readArguments();
		if (category.getProductId() == categoryId) {
			return category;
		}
		for (ProductNode child:category.getChildren()) {
			if (child.getProductId() == categoryId) {
				return child;
			}
		}
		throw new RuntimeException("Category id=" + categoryId + " not found!");
	}

    @Override
    protected int getLayoutResId() {
		return R.layout.store_categories_fragment;
    }
}
