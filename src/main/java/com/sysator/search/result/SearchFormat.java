/*
 * Pairs a ResultType with the ordered list of field keys that a result of that type carries, as a
 * value object whose equality and hash cover both parts. The list may be null, and the array
 * constructor builds it from the array in element order.
 */
package com.sysator.search.result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchFormat {
    @NotNull
    private final ResultType type;
    @Nullable
    private final List<FieldKey> fields;

    public SearchFormat(@NotNull ResultType type, @Nullable List<? extends FieldKey> fields) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        // The list is kept as given and not copied, so later changes the caller makes to it show
        // up here.
        this.fields = (List) fields;
    }

    @NotNull
    public final ResultType getType() {
        return this.type;
    }

    @Nullable
    public final List<FieldKey> getFields() {
        return this.fields;
    }

    public SearchFormat(@NotNull ResultType type, @NotNull FieldKey[] fields) {
        this(type, fieldList(type, fields));
    }

    // Validates the arguments before they are handed to the main constructor.
    private static List<FieldKey> fieldList(ResultType type, FieldKey[] fields) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        // Element order is kept, and it later decides which positional argument each key is paired
        // with.
        return kotlin.collections.ArraysKt.toList(fields);
    }

    @Override
    @NotNull
    public String toString() {
        return "SearchFormat(type=" + this.type + ", fields=" + this.fields + ")";
    }

    @Override
    public int hashCode() {
        ResultType type = this.type;
        // A null fields list hashes as 0 and equals only another null list; a non-null list
        // compares element by element, in order.
        int result = (type != null ? type.hashCode() : 0) * 31;
        Object fields = this.fields;
        return result + (fields != null ? fields.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof SearchFormat) {
                SearchFormat format = (SearchFormat) other;
                if (Intrinsics.areEqual(this.type, format.type) && Intrinsics.areEqual(this.fields, format.fields)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
