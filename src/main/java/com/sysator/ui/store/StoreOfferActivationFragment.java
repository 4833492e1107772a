/*
 * A dialog suggesting the user activate a product. Its confirm button opens the settings screen
 * for the given playback source. The source travels as a serializable argument. On confirm the
 * dialog closes first and then pushes one of three settings fragments. The "not now" cancel button
 * only closes the dialog.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.NDialogFragment;
import com.sysator.ui.settings.LocatorsSelectionListFragment;
import com.sysator.ui.settings.SettingsMainFragment;
import com.sysator.ui.settings.VoiceSettingsFragment;
import com.sysator.ui.store.playback.PlaybackStatus;

public class StoreOfferActivationFragment extends NDialogFragment {

  @BindView(R.id.message) TextView message;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The source is stored under "activation_type", the same key onConfirm reads back.
   */
  public static Bundle createArguments(PlaybackStatus.Source activationType) {
    return Bundles.newBuilder()
        .putSerializable("activation_type", activationType)
        .getBundle();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setImage(R.drawable.downloads_activation_msg);
    setTitle(R.string.product_activation_tip_title);
    message.setText(R.string.product_activation_tip_msg);
    setConfirmText(R.string.yes_btn_uppercase);
    setCancelText(R.string.not_now_btn_uppercase);
  }

  @Override protected void onCancel() {
    dismissDialog();
  }

  /**
   * VOICE opens voice settings and LOCATOR opens the locator list. Any other value, including a
   * missing argument that reads back as null, falls through to the main settings screen.
   */
  @Override public void onConfirm() {
    dismissDialog();
    PlaybackStatus.Source activationType = (PlaybackStatus.Source) getArguments().getSerializable("activation_type");
    if (activationType == PlaybackStatus.Source.VOICE) {
      pushFragment(VoiceSettingsFragment.class);
    } else if (activationType == PlaybackStatus.Source.LOCATOR) {
      pushFragment(LocatorsSelectionListFragment.class);
    } else {
      pushFragment(SettingsMainFragment.class);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_message;
  }
}
