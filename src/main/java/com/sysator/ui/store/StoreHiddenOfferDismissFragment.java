/*
 * A dialog asking the user to confirm discarding an offer. It carries a pending fragment-stack
 * transition in its arguments. The buttons are reversed from what their names suggest: the confirm
 * button reads "no" and only closes the dialog. The cancel button reads "discard" and carries the
 * transition out.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment;
import com.sysator.ui.common.fragments.NDialogMessage;
import com.sysator.ui.common.fragments.Transitions;

public class StoreHiddenOfferDismissFragment extends NDialogFragment {

  @BindView(R.id.message) TextView message;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public static Bundle createArguments(Transitions.Transition transition) {
    // The base dialog arguments are created with every field null, since onViewCreated sets the
    // image and texts directly. Only the transition is added.
    final Bundle builder = NDialogMessage.createArguments(null, null, null, null, null);
    builder.putParcelable("transition", transition);
    return builder;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setImage(R.drawable.downloads_discard_offer_msg);
    setTitle(R.string.discard_offer_warning_title);
    message.setText(R.string.discard_offer_warning_msg);
    setConfirmText(R.string.no_btn_uppercase);
    setCancelText(R.string.discard_btn_uppercase);
  }

  /**
   * Removes this dialog from the stack first. It then applies the stored transition with its
   * dismiss check turned off. With no transition stored, only the dialog is removed.
   */
  @Override public void onCancel() {
    fragmentStack.remove(getTag(), false);

    Transitions.Transition transition = getArguments().getParcelable("transition");
    if (transition != null) {
      transition.setCheckDismiss(false);
      fragmentStack.apply(transition);
    }
  }

  /**
   * Leaves the stored transition unapplied, so the navigation it described does not happen.
   */
  @Override public void onConfirm() {
    dismissDialog();
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_message;
  }
}
