/*
 * Holds one recurring job's settings and turns them into a WorkManager periodic request.
 * buildRequest passes the worker class, period and unit to PeriodicWorkRequest.Builder, stores the
 * work type as input data and tags the request with the periodic name derived from the work type.
 * describe and toString render the same fields as text.
 */
package io.vallelin.locs.xdk.work.workers;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.Worker;

import io.vallelin.locs.xdk.builders.WorkRequestUtils;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class WorkSchedule {

  @NotNull private final String workType;
  private final long period;
  @NotNull
  private final TimeUnit periodTimeUnit;
  private final boolean persisted;
  private final boolean recurring;
  @NotNull
  private final Class<? extends Worker> workerClass;

  public WorkSchedule(@NotNull String workType, long period, @NotNull TimeUnit periodTimeUnit,
                      boolean persisted, boolean recurring, @NotNull Class<? extends Worker> worker) {
    super();
    Intrinsics.checkNotNullParameter(workType, "workType");
    Intrinsics.checkNotNullParameter(periodTimeUnit, "periodTimeUnit");
    Intrinsics.checkNotNullParameter(worker, "worker");
    this.workType = workType;
    this.period = period;
    this.periodTimeUnit = periodTimeUnit;
    this.persisted = persisted;
    this.recurring = recurring;
    this.workerClass = worker;
  }

  @NotNull public final String getWorkType() {
    return workType;
  }

  /**
   * Mask bit 8 forces persisted to true and bit 0x10 forces recurring to true; other bits keep the
   * passed values, so mask 24 makes both true whatever was passed.
   */
  public WorkSchedule(String workType, long period, TimeUnit periodTimeUnit, boolean persisted,
      boolean recurring, Class worker, int mask,
      DefaultConstructorMarker defaultConstructorMarker) {
    this(workType, period, periodTimeUnit, (mask & 8) != 0 ? true : persisted,
        (mask & 0x10) != 0 ? true : recurring, worker);
  }

  //builds the periodic work request for this schedule
  @NotNull
  public final PeriodicWorkRequest buildRequest() {
    // The same work type goes into the input data and, through periodicWorkName, into the tag that
    // identifies this request.
    WorkRequest request = new PeriodicWorkRequest.Builder(workerClass, this.period, this.periodTimeUnit)
        .setInputData(WorkRequestUtils.createWorkData(workType))
        .addTag(WorkRequestUtils.periodicWorkName(workType))
        .build();
    Intrinsics.checkNotNullExpressionValue(request, "PeriodicWorkRequest.Buil\u2026rkType(workType)).build()");
    return (PeriodicWorkRequest) request;
  }

  /**
   * Both conversions truncate, so period 90 with MINUTES gives "90 minutes (1 hours)", while
   * period 6 with HOURS gives "360 minutes (6 hours)".
   */
  @NotNull public final String describe() {
    return workType + " will be scheduled to run every " + (this.periodTimeUnit.toMinutes(
        period)) + " minutes (" + (this.periodTimeUnit.toHours(period)) + " hours)";
  }

  @NotNull @Override public String toString() {
    return "XWorkSchedule(workType='" + workType + "', period=" + period + ", periodTimeUnit=" + periodTimeUnit + ", persisted=" + persisted + ", recurring=" + recurring + ")";
  }
}
