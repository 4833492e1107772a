/*
 * Dialog that saves a search result as a home, work or custom-named favourite. createArguments
 * packs the place, onCreate reads it back, and onCreateView fills the name field with the place's
 * favourite title and wires the touch and radio listeners. Confirming takes the name and type from
 * the current views, creates the favourite, dismisses, and sends a result bundle. Cancel and
 * dismissal send a not-created result under the same key.
 */
package com.sysator.ui.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.model.SearchResult;
import com.sysator.ui.common.fragments.NDialogFragment;
import com.sysator.ui.common.icons.FavouriteUtilsKt;

public class CreateFavouriteFragment extends NDialogFragment {

    /**
     * Read from the arguments in onCreate and then used without null checks in onCreateView and
     * onConfirm.
     */
    SearchResult place;

    @BindView(R.id.radiogroup_favourite_type)
    RadioGroup radioGroupFavouriteType;

    @BindView(R.id.custom_favourite_name_edittext)
    EditText customFavouriteNameEditText;

    @BindView(R.id.radio_favourite_custom)
    RadioButton radioFavouriteCustom;

    public static Bundle createArguments(SearchResult place) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(SELECTED_PLACE_KEY, place);
        return arguments;
    }

    private static final String SELECTED_PLACE_KEY = "SELECTED_PLACE";
    private static final String FAVOURITE_DATA_KEY = "CREATED_FAVORITE";
    /**
     * Result keys: a boolean for whether a favourite was created and, on success only, the created
     * favourite.
     */
    private static final String CREATED_SUCCESFULLY = "CREATED_WITH_SUCCESS";

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.DETAILS_ADD_FAVOURITE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        place = (SearchResult) args.getSerializable(SELECTED_PLACE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setTitle(R.string.favourites_add_new_title);
        setCancelText(R.string.cancel_btn_uppercase);
        setConfirmText(R.string.save_btn_uppercase);

        // Custom is the default only on first creation, so a restored selection is not
        // overwritten.
        if (savedInstanceState == null) {
            radioGroupFavouriteType.check(R.id.radio_favourite_custom);
        }

        String name = FavouriteUtilsKt.getFavouriteTitle(place);
        customFavouriteNameEditText.setText(name);
        // Also set as the hint, so clearing the text still shows the default name.
        customFavouriteNameEditText.setHint(name);
        customFavouriteNameEditText.setOnTouchListener(this::onNameTouched);
        radioGroupFavouriteType.setOnCheckedChangeListener(this::onTypeChanged);

        return rootView;
    }

    private boolean onNameTouched(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            radioGroupFavouriteType.check(R.id.radio_favourite_custom);
        }
        // Returning false lets the field handle the touch normally, so it still gains focus and
        // places the cursor.
        return false;
    }

    private void onTypeChanged(RadioGroup group, int id) {
        // The extra isChecked test keeps the field visible only while custom is actually selected.
        if (id == R.id.radio_favourite_custom && ((RadioButton) group.findViewById(id)).isChecked()) {
            customFavouriteNameEditText.setVisibility(View.VISIBLE);
        } else {
            hideKeyboard();
            customFavouriteNameEditText.clearFocus();
            // Leaving custom hides the keyboard and drops focus. In landscape the field stays
            // visible; otherwise it is removed from the layout.
            customFavouriteNameEditText.setVisibility(isLandscape() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // In landscape the custom button shows no label.
        radioFavouriteCustom.setText(isLandscape() ? "" : getString(R.string.favourites_custom_lbl));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_favourite_dialog;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCancel() {
        requestDismiss();

        Bundle result = new Bundle();
        result.putBoolean(CREATED_SUCCESFULLY, false);
        sendResult(result);
    }

    @Override
    protected void onConfirm() {
        String name = place.getDescription();
        // A typed name replaces the description only when the field is visible, non-empty and
        // different from the default title. Leaving the prefilled title therefore saves the
        // place's description instead.
        if (customFavouriteNameEditText.getVisibility() == View.VISIBLE) {
            String enteredName = customFavouriteNameEditText.getText().toString();
            if (!TextUtils.isEmpty(enteredName) && !TextUtils.equals(enteredName, FavouriteUtilsKt.getFavouriteTitle(place))) {
                name = enteredName;
            }
        }
        FavoritePlace.PointType type = null;

        // Analytics codes are 0 for home, 1 for work and 2 for custom.
        switch (radioGroupFavouriteType.getCheckedRadioButtonId()) {
            case R.id.radio_favourite_home:
                analyticsSink.onSaveFavourite(0);
                type = FavoritePlace.PointType.HOME;
                break;
            case R.id.radio_favourite_work:
                analyticsSink.onSaveFavourite(1);
                type = FavoritePlace.PointType.WORK;
                break;
            case R.id.radio_favourite_custom:
                analyticsSink.onSaveFavourite(2);
                type = FavoritePlace.PointType.NORMAL;
                break;
            default:
                break;
        }
        // With no button checked, the dialog stays open and sends no result.
        if (type == null) {
            return;
        }
        // blockingGet waits on the calling thread until the favourite is created, so the dismissal
        // and the result follow the save.
        FavoritePlace favorite = favoritesService.create(place, name, type, null).blockingGet();

        requestDismiss();

        Bundle result = new Bundle();
        result.putBoolean(CREATED_SUCCESFULLY, true);
        result.putSerializable(FAVOURITE_DATA_KEY, favorite);
        sendResult(result);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        Bundle result = new Bundle();
        result.putBoolean(CREATED_SUCCESFULLY, false);
        sendResult(result);
    }
}
