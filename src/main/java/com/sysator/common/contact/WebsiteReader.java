/*
 * Reads the data1 column of the current cursor row; queryDetails uses its shared instance to take
 * the website from the first matching data row.
 */
package com.sysator.common.contact;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class WebsiteReader extends Lambda implements Function1 {
  public static final WebsiteReader INSTANCE;

  @Override
  public Object invoke(Object cursor) {
    return getData((Cursor) cursor);
  }

  public final String getData(@NotNull Cursor cursor) {
    Intrinsics.checkParameterIsNotNull(cursor, "receiver$0");
    // The column is looked up by name on every call, so the reader works whatever column order the
    // query used.
    return cursor.getString(cursor.getColumnIndex("data1"));
  }

  WebsiteReader() {
    super(1);
  }

  static {
    INSTANCE = new WebsiteReader();
  }
}
