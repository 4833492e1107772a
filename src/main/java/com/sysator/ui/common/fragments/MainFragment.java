/*
 * Hosts the navigator's child fragment stack and restarts itself when the configuration changes.
 * On creation it re-attaches the restored level fragments and only then registers with
 * fragmentStack as host. onResume lets the navigator drain queued transitions, and onDestroy
 * unregisters. restartForConfigurationChange swaps in a fresh instance that carries this one's
 * arguments and saved state. From then on isRootLevel reports true, so a navigator that checks it,
 * as NavigatorImpl does, holds back new transitions.
 */
package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

public class MainFragment extends NFragment implements FragmentNavigator.FragmentHost {

    private final static Logger2 LOG = LoggerFactory.getLogger(MainFragment.class).setVerbose(false).build();
    private static final String TAG = MainFragment.class.getSimpleName();

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    /**
     * Set once restartForConfigurationChange begins and never cleared, since this instance is then
     * being replaced.
     */
    private boolean configurationChanging = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reattachRestoredLevels();
        fragmentStack.attachHost((FragmentNavigator.FragmentHost) this);
    }

    /**
     * Walks back stack levels 1 to N using the level tags from fragmentStack.tagForLevel, and
     * attaches in one transaction each restored NFragment that reports itself as not attached.
     * Fragments of other types and tags that find nothing are logged and skipped. If nothing
     * needed attaching, no transaction is committed.
     */
    private void reattachRestoredLevels() {
        FragmentManager childManager = getChildFragmentManager();
        final int levels = childManager.getBackStackEntryCount();
        if (levels <= 0) return;

        final FragmentTransaction tr = childManager.beginTransaction();
        int recreated = 0;
        for (int i = 1; i <= levels; i++) {
            final Fragment fragment = childManager.findFragmentByTag(fragmentStack.tagForLevel(i));
            if (fragment instanceof NFragment && !((NFragment)fragment).isAttached()) {
                LOG.info("Recreating %s", fragment);
                tr.attach(fragment);
                recreated++;
            } else {
                LOG.info("Recreating skipped at level %s", i);
            }
        }

        if (recreated > 0) {
            // commitNow applies the attaches synchronously, so they are done before onCreate goes
            // on to attachHost.
            tr.commitNow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.main_fragment, container, false);

        ButterKnife.bind(MainFragment.this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        fragmentStack.detachHost((FragmentNavigator.FragmentHost) this);

        super.onDestroy();
    }

    @Override
    protected void enableBackHandling() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the navigator run transitions that were queued while this host was not resumed.
        fragmentStack.onContainerResumed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LOG.info("onConfigurationChanged");
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void restartForConfigurationChange() {
        // A second call while a restart is already under way does nothing, because
        // configurationChanging stays set.
        if (isRootLevel()) {
            LOG.info("execConfigurationChange twice!");
            return;
        }
        LOG.info("execConfigurationChange");
        configurationChanging = true;

        // The replacement reuses this fragment's tag and container, so lookups by that tag find
        // the new instance once the asynchronous commit runs.
        final MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(getArguments());
        // The replacement inherits this fragment's saved state, and with it the child back stack
        // that reattachRestoredLevels attaches again.
        mainFragment.setInitialSavedState(getFragmentManager().saveFragmentInstanceState(this));
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.main_fragment_container, mainFragment, getTag())
                .commit();
    }

    @Override
    public boolean isRootLevel() {
        // True only while this instance is being replaced; NavigatorImpl then treats the host as
        // not ready and queues transitions instead of running them.
        return configurationChanging;
    }
}
