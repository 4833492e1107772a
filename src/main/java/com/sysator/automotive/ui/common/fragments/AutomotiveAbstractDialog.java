package com.sysator.automotive.ui.common.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NFragment;

import java.util.List;

/**
 * Base for the car's modal dialogs: a common frame holding the layout from getContentLayout() and a
 * row of option buttons. An option with a result key sends that key as boolean true when pressed;
 * every option closes the dialog.
 */
public abstract class AutomotiveAbstractDialog extends NFragment implements NFragment.Marker {

    @BindView(R.id.dialog_options_container)
    protected LinearLayout containerForOptions;

    private Unbinder dialogUnbinder;

    /**
     * One button of the dialog: its label and the key its result is sent under (null sends none).
     */
    public static class Option {
        public final String label;
        public final String resultKey;

        public Option(String label) {
            this(label, null);
        }

        public Option(String label, String resultKey) {
            this.label = label;
            this.resultKey = resultKey;
        }
    }

    /**
     * Returns the layout id that is inflated inside the common dialog frame.
     */
    protected abstract int getContentLayout();

    /**
     * A scrollable content takes all the height the frame leaves it, so its own list scrolls;
     * otherwise the content wraps its height.
     */
    protected boolean isScrollable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.automotive_abstract_dialog, container, false);
        final ViewGroup content = (ViewGroup) rootView.findViewById(R.id.dialog_content_container);
        if (isScrollable()) {
            content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        // The content goes into the frame before binding, so fields of both layouts resolve in one
        // pass.
        inflater.inflate(getContentLayout(), content);
        dialogUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (dialogUnbinder != null) {
            dialogUnbinder.unbind();
            dialogUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Puts the options as buttons into the dialog frame's own button row.
     */
    protected void setOptions(List<Option> options) {
        addOptionViews(containerForOptions, options);
    }

    /**
     * Adds one button per option to the container, in list order; a press closes the dialog with
     * that option's result.
     */
    protected void addOptionViews(LinearLayout container, List<Option> options) {
        container.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final Option option = options.get(i);
            final int index = i;
            final TextView button = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.automotive_dialog_option, container, false);
            button.setText(option.label);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> dismissWithResult(option.resultKey, index));
            container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Closes the dialog; a non-null key is sent to the opener as boolean true.
     */
    protected void dismissWithResult(String resultKey, int index) {
        requestDismiss();
        if (resultKey != null) {
            Bundle result = new Bundle();
            result.putBoolean(resultKey, true);
            sendResult(result);
        }
    }
}
