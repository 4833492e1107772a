/*
 * Serializable base for search results: a concrete subclass exposes a string id and, through
 * withRank, builds a result for a given rank. Companion holds no members.
 */
package com.sysator.search.result;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class SearchResult implements Serializable {

    @NotNull
    public abstract String getId();

    @NotNull
    public abstract SearchResult withRank(long rank);

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion companion;

    static {
        companion = new Companion(null);
    }
}
