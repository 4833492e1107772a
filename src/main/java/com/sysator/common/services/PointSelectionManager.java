/*
 * Contract for picking a place while a selection mode is active; the mode on top, pushed with the
 * navigator level it belongs to, decides what select does with the place, and observeSelection
 * publishes the picked places.
 */
package com.sysator.common.services;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.SearchResult;
import com.sysator.ui.common.fragments.NFragment;

import java.io.Serializable;

public interface PointSelectionManager {

  /**
   * level is the navigator level the mode belongs to; PointSelectionController pops the mode once
   * the navigator returns to that level or below.
   */
  void pushMode(PointSelectionManager.SelectionMode mode, int level);

  void pushModeWithFragment(PointSelectionManager.SelectionMode mode, NFragment currentFragment);

  SelectionMode getMode();

  void select(SearchResult place);

  io.reactivex.Flowable<SearchResult> observeSelection();

  /**
   * selectsPoint sends select into route or navigation handling, returnsToCaller hands the place
   * back to the route planner, and savesFavorite stores it as home or work; SET_NAVIGATE_HOME and
   * SET_NAVIGATE_WORK set both, and their favorite is stored in the selectsPoint path. The three
   * ints are drawable resources for the small, big and action icons.
   */
  enum SelectionMode implements Serializable {
    DESTINATION(true, false, false, R.drawable.ic_locator, R.drawable.ic_locator_big, R.drawable.ai_navigate),
    CHOOSE_DESTINATION(true, false, true, R.drawable.ic_choose_startend_add, R.drawable.ic_choose_startend_add, R.drawable.ai_choose_startend),
    CHOOSE_STOP(true, false, false, R.drawable.ic_choose_startend_add, R.drawable.ic_choose_startend_add, R.drawable.ai_choose_startend),
    ORIGIN(true, false, true, R.drawable.ic_choose_startend_add, R.drawable.ic_choose_startend_add, R.drawable.ai_choose_startend),
    QUICK_ROUTE(true, false, false, R.drawable.ic_locator, R.drawable.ic_locator_big, R.drawable.ai_navigate),
    HOME(false, true, false, R.drawable.ic_home_add, R.drawable.ic_home_add, R.drawable.ai_home_add),
    SET_NAVIGATE_HOME(true, true, false, R.drawable.ic_home_add, R.drawable.ic_home_add, R.drawable.ai_home_add),
    WORK(false, true, false, R.drawable.ic_case_add, R.drawable.ic_case_add, R.drawable.ai_case_add),
    SET_NAVIGATE_WORK(true, true, false, R.drawable.ic_case_add, R.drawable.ic_case_add, R.drawable.ai_case_add);

    public final boolean selectsPoint;
    public final boolean savesFavorite;
    public final boolean returnsToCaller;
    public final int iconRes;
    public final int iconBigRes;
    public final int actionIconRes;

    SelectionMode(boolean selectsPoint, boolean savesFavorite, boolean returnsToCaller, int iconRes, int iconBigRes, int actionIconRes) {
      this.selectsPoint = selectsPoint;
      this.savesFavorite = savesFavorite;
      this.returnsToCaller = returnsToCaller;
      this.iconRes = iconRes;
      this.iconBigRes = iconBigRes;
      this.actionIconRes = actionIconRes;
    }
  }

  @Deprecated
  void goHome();
}
