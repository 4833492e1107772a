/*
 * Builds a message dialog entirely from its arguments Bundle. Builder stores two string resource
 * ids and two parallel string lists. onViewCreated reads them back, hides a text view whose id is
 * 0, and turns each label/key pair into an Option. Each Option's button goes into the message
 * layout's own button container.
 */
package com.sysator.automotive.ui.common.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A text dialog configured wholly from its arguments, made with builder(). Each button closes the
 * dialog; a button with a result key sends that key as boolean true.
 */
public class AutomotiveDialogMessage extends AutomotiveAbstractDialog {

    @BindView(R.id.dialog_title)
    TextView title;

    @BindView(R.id.dialog_subtitle)
    TextView subtitle;

    @BindView(R.id.dialog_container_for_buttons)
    LinearLayout containerForButtons;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the title, the text and the buttons (in the order added) into the arguments.
     */
    public static class Builder {
        /**
         * Stays 0 until set, which onViewCreated takes as no title and hides the view.
         */
        private int titleResId;
        private int subtitleResId;
        /**
         * labels and resultKeys grow together in addButton, so index i of one always pairs with
         * index i of the other; a null key is stored as null.
         */
        private final ArrayList<String> labels = new ArrayList<>();
        private final ArrayList<String> resultKeys = new ArrayList<>();

        public Builder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setSubtitleResId(int subtitleResId) {
            this.subtitleResId = subtitleResId;
            return this;
        }

        /**
         * The message of a dialog without title; it shows where the subtitle does.
         */
        public Builder setMessage(int messageResId) {
            return setSubtitleResId(messageResId);
        }

        public Builder addButton(String label) {
            return addButton(label, null);
        }

        /**
         * Every button method ends here, so buttons appear in call order. For example,
         * setNegativeButton("No") then setPositiveButton("Yes", "ok") gives labels [No, Yes] and
         * keys [null, ok].
         */
        public Builder addButton(String label, String resultKey) {
            labels.add(label);
            resultKeys.add(resultKey);
            return this;
        }

        public Builder addButtonWithResult(String label, String resultKey) {
            return addButton(label, resultKey);
        }

        public Builder setNegativeButton(String label) {
            return addButton(label, null);
        }

        public Builder setPositiveButton(String label, String resultKey) {
            return addButton(label, resultKey);
        }

        /**
         * The four keys written here must match the ones read in onViewCreated.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putInt("title", titleResId);
            bundle.putInt("subtitle", subtitleResId);
            bundle.putStringArrayList("labels", labels);
            bundle.putStringArrayList("resultKeys", resultKeys);
            return bundle;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be a Bundle from build(); if they or their lists are absent, the
        // reads below throw a NullPointerException.
        Bundle arguments = getArguments();
        setText(title, arguments.getInt("title"));
        setText(subtitle, arguments.getInt("subtitle"));
        List<String> labels = arguments.getStringArrayList("labels");
        List<String> resultKeys = arguments.getStringArrayList("resultKeys");
        List<Option> options = new ArrayList<>();
        // Loops over labels and reads resultKeys at the same index, relying on the builder keeping
        // both lists the same length.
        for (int i = 0; i < labels.size(); i++) {
            options.add(new Option(labels.get(i), resultKeys.get(i)));
        }
        // These buttons go into the message layout's container, so the frame's option row that
        // setOptions fills is not used here.
        addOptionViews(containerForButtons, options);
    }

    // Id 0 means no text, which hides the view.
    private void setText(TextView view, int resId) {
        if (resId != 0) {
            view.setText(resId);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.automotive_n_dialog_message;
    }
}
