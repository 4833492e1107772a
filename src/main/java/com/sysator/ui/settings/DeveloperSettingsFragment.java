/*
 * Developer settings screen that edits the UI scale, cor3 scale and demo speed fields, toggles
 * debug preferences, shows three remote-config JSON values, and records or replays a location log.
 * Switch handlers and the replay flow write preferences or log files at once and set
 * restartRecommended, which survives recreation through the state saver. Replay picks a file
 * through IntentLauncher and copies it on the io scheduler into the read-log path. The typed
 * numbers are validated and stored only in onClose, which may then recreate the activity or
 * schedule a relaunch and exit the process.
 */
package com.sysator.ui.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.support.ThemeUtils;
import com.sysator.file.FileUtils;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.NFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import org.json.JSONObject;

public class DeveloperSettingsFragment extends NFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ui_scale_et)
    EditText uiScaleEt;

    @BindView(R.id.cor3_scale_et)
    EditText cor3ScaleEt;

    @BindView(R.id.navigation_demo_speed)
    EditText navDemoSpeedEt;

    @BindView(R.id.replay_log_txt)
    TextView replayLogTxt;

    @BindView(R.id.save_logs_switch)
    SwitchCompat saveLogsSwitch;

    @BindView(R.id.show_debug_text_switch)
    SwitchCompat showDebugTextSwitch;

    @BindView(R.id.use_debug_ads_poi_switch)
    SwitchCompat showDebugAdsPoi;

    @BindView(R.id.remote_config_support_txt)
    TextView remoteConfigSupport;

    @BindView(R.id.remote_config_ads_txt)
    TextView remoteConfigAds;

    @BindView(R.id.remote_config_sdks_txt)
    TextView remoteConfigSdks;

    @BindView(R.id.simulate_version_update_switch)
    SwitchCompat simulateVersionUpdateSwitch;

    /**
     * Set to true by the log, ads POI and version switches and by starting or stopping a replay,
     * and never set back to false by these handlers. onClose reads it to decide whether to restart
     * the process.
     */
    @State
    boolean restartRecommended = false;

    @Inject
    RemoteConfigApi remoteConfigSource;

    @Override
    protected int getLayoutResId() {
        return R.layout.developer_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs on attach, so remoteConfigSource is already set when onViewCreated
        // subscribes to it.
        App2.getInstance().getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Developer settings");
        }
        ThemeUtils.tintToolbarIcons(toolbar, R.attr.app_bar_icon_color);

        // The fields are filled from stored settings only on first creation, so after recreation
        // the EditTexts keep the user's unsaved text.
        if (savedInstanceState == null) {
            uiScaleEt.setText(String.format("%s", appSettings.getGeneral().getUiScaleFactor().get()));
            cor3ScaleEt.setText(String.format("%s", appSettings.getGeneral().getCor3ScaleFactor().get()));
            navDemoSpeedEt.setText(String.format("%s", appPreferences.getDebug().navDemoSpeed().get()));
        }

        // Switch states are set before their listeners are attached, so these initial setChecked
        // calls do not run the handlers and write preferences or files.
        refreshLogControls();

        saveLogsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSaveLogsChecked(buttonView, isChecked));

        showDebugTextSwitch.setChecked(appPreferences.getDebug().debugText().get());
        showDebugTextSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onShowDebugTextChecked(buttonView, isChecked));
        showDebugAdsPoi.setChecked(appPreferences.getDebug().debugAdsPoi().get());
        showDebugAdsPoi.setOnCheckedChangeListener((buttonView, isChecked) -> onShowDebugAdsPoiChecked(buttonView, isChecked));

        simulateVersionUpdateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSimulateVersionUpdateChecked(buttonView, isChecked));

        // first() takes only the current value of each config stream, so later updates are not
        // shown.
        RxBridge.toV1ObservableFromFlowable(remoteConfigSource.getSupportConfig())
            .first()
            .compose(applyRxDefaults())
            .subscribe(this::showSupportRemoteConfig);

        RxBridge.toV1ObservableFromFlowable(remoteConfigSource.getAdsConfig())
                .first()
                .compose(applyRxDefaults())
                .subscribe(this::showAdsRemoteConfig);

        RxBridge.toV1ObservableFromFlowable(remoteConfigSource.getSdksConfig())
                .first()
                .compose(applyRxDefaults())
                .subscribe(this::showSdksRemoteConfig);

    }

    /**
     * Turning logging on creates the save-log file and deletes any replay log, and turning it off
     * deletes the save log. refreshLogControls then re-reads the files so the switch matches the
     * disk.
     */
    private void onSaveLogsChecked(CompoundButton buttonView, boolean isChecked) {
        setLogSavingEnabled(isChecked);
        refreshLogControls();
        restartRecommended = true;
    }

    private void onShowDebugTextChecked(CompoundButton buttonView, boolean isChecked) {
        appPreferences.getDebug().debugText().set(isChecked);
    }

    private void onShowDebugAdsPoiChecked(CompoundButton buttonView, boolean isChecked) {
        appPreferences.getDebug().debugAdsPoi().set(isChecked);
        restartRecommended = true;
    }

    private void onSimulateVersionUpdateChecked(CompoundButton buttonView, boolean isChecked) {
        // When checked, this writes an empty string into the stored last app version; when
        // unchecked, it writes the moca_launch_version string resource.
        appPreferences.getSupport().lastAppVersion().set(isChecked ? "" : resourceReader.getString(R.string.moca_launch_version));

        restartRecommended = true;
    }

    /**
     * A null JSON shows an error text instead of throwing.
     */
    private void showSupportRemoteConfig(JSONObject json) {
        remoteConfigSupport.setText(json == null ? "invalid JSON on support remote config!!!" : json.toString());
    }

    private void showAdsRemoteConfig(JSONObject json) {
        remoteConfigAds.setText(json == null ? "invalid JSON on advertisement remote config!!!" : json.toString());
    }

    private void showSdksRemoteConfig(JSONObject json) {
        remoteConfigSdks.setText(json == null ? "invalid JSON on SDKs remote config!!!" : json.toString());
    }

    /**
     * Takes the UI state from locationLog files: the switch is on when a save-log file exists, and
     * the label offers to stop when a read log exists.
     */
    private void refreshLogControls() {
        saveLogsSwitch.setChecked(locationLog.hasLogFile());
        replayLogTxt.setText(locationLog.hasReadLog() ? "Stop log replay" : "Select log to replay");
    }

    @OnClick(R.id.replay_log_btn)
    void onReplayBtnClicked() {
        // Works as a toggle: an existing read log is deleted to stop the replay; otherwise a file
        // chooser opens.
        if (locationLog.hasReadLog()) {
            FileUtils.deletePath(locationLog.getReadLogPath());
            restartRecommended = true;
            refreshLogControls();
        } else {
            Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileIntent.setType("*/*");
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);

            // The chosen result is mapped to a Uri and copied on the io scheduler. Any exception
            // on the way, such as a non-OK result in extractUri or a wrapped IOException, ends in
            // onReplayLogFailed.
            intentLauncher.startActivityForResult(Intent.createChooser(fileIntent, "Select a log file to replay"))
                    .observeOn(rx.schedulers.Schedulers.io())
                    .map(DeveloperSettingsFragment::extractUri)
                    .toObservable()
                    .doOnNext((rx.functions.Action1<Uri>) uri -> replayLogFile(uri))
                    .compose(applyRxSchedulers())
                    .subscribe(this::onReplayLogLoaded, this::onReplayLogFailed);
        }
    }

    /**
     * Throws unless the picker returned RESULT_OK, which turns a cancel into an Rx error.
     */
    private static Uri extractUri(IntentLauncher.ActivityResult result) {
        if (result.resultCode != Activity.RESULT_OK) {
            throw new RuntimeException("Unable to open file");
        }
        return result.data.getData();
    }

    /**
     * Stops log saving before writing, because setLogSavingEnabled(true) deletes the read log, so
     * saving and replay are kept apart. It then replaces the read-log file with a copy of the
     * chosen content.
     */
    private void replayLogFile(Uri uri) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = App2.getInstance().getContentResolver().openInputStream(uri);

            if (in == null) {
                throw new RuntimeException("Unable to open uri");
            }

            setLogSavingEnabled(false);

            FileUtils.makeDirs(locationLog.getLogDirectory());
            FileUtils.deletePath(locationLog.getReadLogPath());
            File replayLog = new File(locationLog.getReadLogPath());
            out = new FileOutputStream(replayLog);

            byte[] buffer = new byte[4096];
            int bytesRead;
            // Each chunk writes only bytesRead bytes, because the last read of up to 4096 bytes
            // may be partial.
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();

        } catch (IOException e) {
            // Rethrown unchecked so the error can travel through the Rx chain.
            throw new RuntimeException(e);
        } finally {
            // Each stream is closed on its own, so a failure to close one still lets the other
            // close; close errors are only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onReplayLogLoaded(Uri uri) {
        restartRecommended = true;
        // The copy finishes asynchronously and the view may be gone by then, so the controls are
        // refreshed only while it exists.
        if (getView() != null) {
            refreshLogControls();
        }
        Toast.makeText(getContext(), uri.toString(), Toast.LENGTH_SHORT).show();
    }

    private void onReplayLogFailed(Throwable throwable) {
        if (getView() != null) {
            refreshLogControls();
        }
        Toast.makeText(getContext(), throwable.toString(), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.remote_config_support_btn)
    void onRemoteConfigSupportClick() {
        // Toggles between GONE and VISIBLE; any other state, such as INVISIBLE, becomes GONE.
        remoteConfigSupport.setVisibility(remoteConfigSupport.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.remote_config_ads_btn)
    void onRemoteConfigAdsClick() {
        remoteConfigAds.setVisibility(remoteConfigAds.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.remote_config_sdks_btn)
    void onRemoteConfigSdksClick() {
        remoteConfigSdks.setVisibility(remoteConfigSdks.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClose() {
        super.onClose();
        // check if new ui scale is valid
        boolean recreate = false;
        // Unparseable or out-of-range input leaves the stored value unchanged. Only a changed UI
        // scale triggers recreate: with 1.0 stored, typing 1.5 recreates the activity and typing
        // 1.0 does not.
        Float uiScale = parseUiScale(uiScaleEt);
        if (uiScale != null) {
            recreate = !uiScale.equals(appSettings.getGeneral().getUiScaleFactor().get());
            appSettings.getGeneral().getUiScaleFactor().set(uiScale);
        }

        // Uses the same 0.1 to 5 range, but the value is stored without recreating the activity.
        Float cor3Scale = parseUiScale(cor3ScaleEt);
        if (cor3Scale != null) {
            appSettings.getGeneral().getCor3ScaleFactor().set(cor3Scale);
        }

        Float demoSpeed = parseDemoSpeed(navDemoSpeedEt);
        if (demoSpeed != null) {
            appPreferences.getDebug().navDemoSpeed().set(demoSpeed);
        }

        if (recreate) {
            getActivity().recreate();
        }

        if (restartRecommended) {
            // schedule a relaunch of the activity shortly after the process is killed
            final Intent intent = new Intent(getContext(), getActivity().getClass());
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this request code. The
            // RTC alarm is set 100 ms ahead, and System.exit still runs even if recreate was just
            // requested.
            PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 223344, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
            System.exit(0);
        }
    }

    /**
     * Accepts any value of at least 0.1, with no upper limit. NaN is checked separately because
     * every comparison with NaN is false. For example, "0.05" gives null, "12" gives 12, and "abc"
     * gives null via NumberFormatException.
     */
    private Float parseDemoSpeed(EditText editText) {
        try {
            Float s = Float.valueOf(editText.getText().toString());
            return !((s.isNaN()) || 0.1f > s) ? s : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Same as parseDemoSpeed but capped at 5: "5" is accepted, while "5.1" and "0" give null.
     */
    private Float parseUiScale(EditText editText) {
        try {
            Float s = Float.valueOf(editText.getText().toString());
            return !((s.isNaN()) || 0.1f > s || s > 5f) ? s : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Enabling makes sure the log directory and the save-log file exist, then deletes any read
     * log. Disabling removes the save-log file.
     */
    private void setLogSavingEnabled(boolean value) {
        if (value) {
            File file = new File(locationLog.getLogDirectory());
            if (!file.exists()) {
                Log.d(getTag(), "Created dir: " + FileUtils.makeDir(file));
            }

            File replay = new File(locationLog.getSaveLogPath());
            if (!replay.exists()) {
                try {
                    // Opening and closing a FileOutputStream creates an empty file; a failure is
                    // rethrown unchecked to the caller.
                    new FileOutputStream(replay).close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            FileUtils.deletePath(locationLog.getReadLogPath());
        } else {
            FileUtils.deletePath(locationLog.getSaveLogPath());
            FileUtils.deleteFile(new File(locationLog.getSaveLogPath()));
        }
    }
}
