/*
 * Models a screen's state as one of three nested kinds, Loading, Content or Error, each holding
 * optional content of type C. The static helpers route through a single shared ViewStateFactory.
 * The empty variants call its $default methods with mask 1, which replaces the content with null.
 * The is-checks and the base toString pick their answer from the runtime subclass.
 */
package com.sysator.common.base;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Because it is Serializable, a state whose content cannot be serialized fails when it is written
 * out.
 */
public abstract class ViewState<C> implements Serializable {

    /**
     * The type tests use instanceof on the nested classes, so a subclass other than these three
     * answers false to all of them.
     */
    public final boolean isLoading() {
        return this instanceof Loading;
    }

    public final boolean isContent() {
        return this instanceof Content;
    }

    public final boolean isError() {
        return this instanceof Error;
    }

    /**
     * Each of the three kinds returns the value given to its constructor, which may be null.
     */
    @Nullable
    public abstract C getContent();

    /**
     * Builds the kind's name, then ": " and the content when present, so Content with 5 gives
     * "Content: 5" and an empty Loading gives "Loading". Any other subclass throws
     * NoWhenBranchMatchedException. The three nested kinds override this with their own format,
     * such as "Content(content=5)".
     */
    @NotNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        String typeStr;
        if (this instanceof Content) {
            typeStr = "Content";
        } else if (this instanceof Loading) {
            typeStr = "Loading";
        } else {
            if (!(this instanceof Error)) {
                throw new NoWhenBranchMatchedException();
            }
            typeStr = "Error";
        }
        builder.append(typeStr);
        C content = getContent();
        if (content != null) {
            builder.append(": ");
            builder.append(content);
        }
        String result = builder.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "StringBuilder().apply {\n\u2026   }\n        }.toString()");
        return result;
    }

    /**
     * Equality and hash depend only on the content. So Loading(null) equals every other
     * Loading(null), and Loading(x) and Content(x) share a hash yet are unequal.
     */
    public static final class Loading<C> extends ViewState<C> {
        @Nullable
        private final C content;

        public Loading(@Nullable C content) {
            // Passes null to the marker constructor, which ignores it and delegates to the private
            // one.
            super(null);
            this.content = content;
        }

        @Override
        @Nullable
        public C getContent() {
            return content;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof Loading)) return false;
            Loading<?> loading = (Loading<?>) o;
            return Intrinsics.areEqual(getContent(), loading.getContent());
        }

        @Override
        public int hashCode() {
            C c = getContent();
            return c != null ? c.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Loading(content=" + getContent() + ")";
        }
    }

    /**
     * Follows the same content-only rules for equality, hash and null as Loading.
     */
    public static final class Content<C> extends ViewState<C> {
        @Nullable
        private final C content;

        public Content(@Nullable C content) {
            super(null);
            this.content = content;
        }

        @Override
        @Nullable
        public C getContent() {
            return content;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof Content)) return false;
            Content<?> that = (Content<?>) o;
            return Intrinsics.areEqual(getContent(), that.getContent());
        }

        @Override
        public int hashCode() {
            C c = getContent();
            return c != null ? c.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Content(content=" + getContent() + ")";
        }
    }

    /**
     * Equality compares only the content and ignores the type argument, so two Errors with null
     * content are equal whatever C is.
     */
    public static final class Error<C> extends ViewState<C> {
        @Nullable
        private final C content;

        public Error(@Nullable C content) {
            super(null);
            this.content = content;
        }

        @Override
        @Nullable
        public C getContent() {
            return content;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof Error)) return false;
            Error<?> error = (Error<?>) o;
            return Intrinsics.areEqual(getContent(), error.getContent());
        }

        @Override
        public int hashCode() {
            C c = getContent();
            return c != null ? c.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Error(content=" + getContent() + ")";
        }
    }

    private ViewState() {}

    public ViewState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Holds the construction methods, and every static helper below goes through the one instance
     * stored in factory.
     */
    public static final class ViewStateFactory {
        private ViewStateFactory() {}

        public ViewStateFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public static ViewState loading$default(ViewStateFactory factory, Object content, int mask, Object unused) {
            return factory.loading((mask & 1) != 0 ? null : content);
        }

        @NotNull
        public final <C> ViewState<C> loading(@Nullable C content) {
            return new Loading<>(content);
        }

        @NotNull
        public static ViewState content$default(ViewStateFactory factory, Object content, int mask, Object unused) {
            return factory.content((mask & 1) != 0 ? null : content);
        }

        @NotNull
        public final <C> ViewState<C> content(@Nullable C content) {
            return new Content<>(content);
        }

        @NotNull
        public static ViewState error$default(ViewStateFactory factory, Object content, int mask, Object unused) {
            return factory.error((mask & 1) != 0 ? null : content);
        }

        @NotNull
        public final <C> ViewState<C> error(@Nullable C content) {
            return new Error<>(content);
        }
    }


    /**
     * The shared instance, built through the marker constructor with null.
     */
    public static final ViewStateFactory factory = new ViewStateFactory(null);

    @NotNull
    public static final <C> ViewState<C> loading(@Nullable C content) {
        return factory.loading(content);
    }

    @NotNull
    public static final <C> ViewState<C> content(@Nullable C content) {
        return factory.content(content);
    }

    @NotNull
    public static final <C> ViewState<C> error(@Nullable C content) {
        return factory.error(content);
    }

    /**
     * Gives a Loading with no content by going through loading$default with mask 1.
     */
    @NotNull
    public static final <C> ViewState<C> emptyLoading() {
        return ViewStateFactory.loading$default(factory, null, 1, null);
    }

    @NotNull
    public static final <C> ViewState<C> emptyContent() {
        return ViewStateFactory.content$default(factory, null, 1, null);
    }

    @NotNull
    public static final <C> ViewState<C> emptyError() {
        return ViewStateFactory.error$default(factory, null, 1, null);
    }
}
