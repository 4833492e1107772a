package com.sysator.common.services.startup;

import com.sysator.app.App2;

import io.reactivex.Flowable;

public interface StartupController {
  enum StartupError {
    FATAL_ERROR,
    COR3_INITIALIZE_ERROR,
    UNABLE_TO_LOAD_BASE_MAPS,
    UNABLE_TO_LOAD_FONTS,
    UNABLE_TO_CREATE_MAP,
    UNABLE_TO_LOAD_LIBRARIES,
    EXTERNAL_STORAGE_UNAVAILABLE,
  }

  class StartupResult {

    public final int code;
    public final StartupError error;
    public final String message;
    public final boolean success;

    /**
     * Success result: code 0 with no error or message.
     */
    public StartupResult() {
      this(true, 0, null, null);
    }

    /**
     * Any result built with an error code is a failure.
     */
    public StartupResult(int code, StartupError error, String message) {
      this(false, code, error, message);
    }

    private StartupResult(boolean success, int code, StartupError error, String message) {
      this.success = success;
      this.code = code;
      this.error = error;
      this.message = message;
    }
  }

  rx.Single<StartupResult> getResult();

  boolean isReady();

  void init(App2 app);

  void retry();

  /**
   * Goes on with a start that waits for the expansion files, or retries one that failed; does
   * nothing once the start succeeded.
   */
  void proceed();

  /**
   * True once the navigation core is up; false before and after a failed start.
   */
  Flowable<Boolean> readyState();
}
