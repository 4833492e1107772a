/*
 * Orders File objects by lastModified, oldest first; other element types throw ClassCastException,
 * and missing files report 0, so they sort first.
 */
package com.sysator.common.services.routing;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileAgeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) Long.valueOf(((File) a).lastModified()), (Comparable) Long.valueOf(((File) b).lastModified()));
    }
}
