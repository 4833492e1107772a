/*
 * Reads the data1 column of a cursor's current row as a string; queryDetails passes its single
 * shared instance to FirstRowReader to get a contact's email.
 */
package com.sysator.common.contact;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class EmailReader extends Lambda implements Function1 {
  public static final EmailReader INSTANCE;

  @Override
  public Object invoke(Object cursor) {
    return getData((Cursor) cursor);
  }

  public final String getData(@NotNull Cursor cursor) {
    Intrinsics.checkParameterIsNotNull(cursor, "receiver$0");
    return cursor.getString(cursor.getColumnIndex("data1"));
  }

  EmailReader() {
    // The 1 passed up is the Lambda arity, matching the single cursor argument.
    super(1);
  }

  static {
    INSTANCE = new EmailReader();
  }
}
