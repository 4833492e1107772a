/*
 * Defines the navigation requests that NavigatorImpl queues and runs: show a fragment class,
 * dismiss the top by tag, dismiss down to a level, or check a dismissal and then queue several
 * more transitions. Each subclass's accept calls the one visitor method that handles it, so the
 * navigator never tests types. All of them are Parcelable. The base class writes checkDismiss as
 * one byte, and every subclass calls super first, then writes its own fields and reads them back
 * in the same order through its CREATOR.
 */
package com.sysator.ui.common.fragments;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Transitions {
    public static abstract class Transition implements Parcelable {
        /**
         * When true, NavigatorImpl asks the fragments about to be removed through handleEvent, and
         * any refusal cancels the transition.
         */
        protected boolean checkDismiss;

        public Transition(final boolean checkDismiss) {
            this.checkDismiss = checkDismiss;
        }

        /**
         * executeDismissAndMore uses this to give batched transitions the batch's own setting.
         */
        public void setCheckDismiss(boolean checkDismiss) {
            this.checkDismiss = checkDismiss;
        }

        /**
         * Double dispatch: each subclass calls exactly one visitor method and passes itself.
         */
        public abstract void accept(FragmentNavigator.TransitionVisitor visitor);

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        public Transition(Parcel in) {
            // Any non-zero byte reads as true, which matches the 1 or 0 written below.
            this.checkDismiss = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.checkDismiss ? (byte)1 : (byte)0);
        }
    }

    public static class DismissAndMoreTransition extends Transition {
        /**
         * Levels above this one are checked for a veto; a negative value skips the check.
         */
        public final int dismissToLevel;
        /**
         * Run in list order after the check. May be null, which the parcel format marks with a 0
         * byte.
         */
        public final List<Transition> transitions;

        public DismissAndMoreTransition(List<Transition> transitions,
                                        final int dismissToLevel,
                                        final boolean checkDismiss) {
            super(checkDismiss);
            this.dismissToLevel = dismissToLevel;
            this.transitions = transitions;
        }

        @Override
        public void accept(FragmentNavigator.TransitionVisitor visitor) {
            visitor.executeDismissAndMore(this);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            // Gives a multi-line string with each inner transition on its own line, indented by
            // two spaces.
            sb.append("DismissAndMoreTransition: dismissToLevel:").append(dismissToLevel)
                            .append(" ck:").append(checkDismiss)
                            .append("\n");
            if (transitions != null) {
                for (Transition transition : transitions) {
                    sb.append("  ").append(transition).append("\n");
                }
            }
            return sb.toString();
        }

        protected DismissAndMoreTransition(Parcel in) {
            super(in);
            this.dismissToLevel = in.readInt();
            // A marker byte of 1 means a list follows and 0 restores null, so null and empty lists
            // stay distinct.
            byte transitionsNotNull = in.readByte();
            if (transitionsNotNull == 1) {
                this.transitions = new ArrayList<>();
                // readList needs a class loader that can find the concrete subclasses; each
                // element is rebuilt through its own CREATOR.
                in.readList(this.transitions, Transition.class.getClassLoader());
            } else {
                this.transitions = null;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.dismissToLevel);
            if (this.transitions == null) {
                dest.writeByte((byte)0);
            } else {
                dest.writeByte((byte)1);
                // writeList stores each element as a Parcelable together with its class name, so
                // every element type needs a CREATOR field.
                dest.writeList(this.transitions);
            }
        }

        public static final Parcelable.Creator<DismissAndMoreTransition> CREATOR = new Parcelable.Creator<DismissAndMoreTransition>() {
            @Override
            public DismissAndMoreTransition createFromParcel(Parcel source) {
                return new DismissAndMoreTransition(source);
            }

            @Override
            public DismissAndMoreTransition[] newArray(int size) {
                return new DismissAndMoreTransition[size];
            }
        };
    }

    public static class DismissToLevelTransition extends Transition {
        /**
         * Level to keep; NavigatorImpl ignores values below 1 and values not below the current
         * level.
         */
        public final int level;

        public DismissToLevelTransition(final int level,
                                        final boolean checkDismiss) {
            super(checkDismiss);
            this.level = level;
        }

        @Override
        public void accept(FragmentNavigator.TransitionVisitor visitor) {
            visitor.executeDismissToLevel(this);
        }

        @Override
        public String toString() {
            return "DismissToLevelTransition: level:" + level + " ck:" + checkDismiss;
        }

        protected DismissToLevelTransition(Parcel in) {
            super(in);
            this.level = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.level);
        }

        public static final Parcelable.Creator<DismissToLevelTransition> CREATOR = new Parcelable.Creator<DismissToLevelTransition>() {
            @Override
            public DismissToLevelTransition createFromParcel(Parcel source) {
                return new DismissToLevelTransition(source);
            }

            @Override
            public DismissToLevelTransition[] newArray(int size) {
                return new DismissToLevelTransition[size];
            }
        };
    }

    public static class DismissTopTransition extends Transition {
        /**
         * Tag the top fragment must still have for the dismiss to run.
         */
        public final String tag;

        public DismissTopTransition(final String tag,
                                    final boolean checkDismiss) {
            super(checkDismiss);
            this.tag = tag;
        }

        @Override
        public void accept(FragmentNavigator.TransitionVisitor visitor) {
            visitor.executeDismissTop(this);
        }

        @Override
        public String toString() {
            return "DismissTopTransition: tag:" + tag + " ck:" + checkDismiss;
        }

        protected DismissTopTransition(Parcel in) {
            super(in);
            this.tag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.tag);
        }

        public static final Parcelable.Creator<DismissTopTransition> CREATOR = new Parcelable.Creator<DismissTopTransition>() {
            @Override
            public DismissTopTransition createFromParcel(Parcel source) {
                return new DismissTopTransition(source);
            }

            @Override
            public DismissTopTransition[] newArray(int size) {
                return new DismissTopTransition[size];
            }
        };
    }

    public static class ShowTransition extends Transition {
        /**
         * writeValue stores the Class object in serialized form.
         */
        public final Class<? extends NFragment> fragmentClass;
        /**
         * May be null, in which case the new fragment gets no arguments.
         */
        public final Bundle args;
        public final FragmentNavigator.BackStackMode showMode;

        public ShowTransition(Class<? extends NFragment> fragmentClass,
                              Bundle args,
                              FragmentNavigator.BackStackMode showMode,
                              final boolean ck) {
            super(ck);
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.showMode = showMode;
        }

        @Override
        public void accept(FragmentNavigator.TransitionVisitor visitor) {
            visitor.executeShow(this);
        }

        @Override
        public String toString() {
            return "ShowTransition: frag:" + fragmentClass.getName() +
                           ", args:" + (args == null ? "null" : args) +
                           " showMode:" + showMode.name() +
                           " ck:" + checkDismiss;
        }

        protected ShowTransition(Parcel in) {
            super(in);
            // Read order must match writeToParcel: class, then bundle, then mode.
            this.fragmentClass = (Class<? extends NFragment>)in.readValue(Class.class.getClassLoader());
            this.args = in.readBundle();
            this.showMode = (FragmentNavigator.BackStackMode)in.readValue(FragmentNavigator.BackStackMode.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeValue(this.fragmentClass);
            dest.writeBundle(this.args);
            // The enum goes through writeValue as a Serializable, and is read back the same way in
            // the parcel constructor.
            dest.writeValue(this.showMode);
        }

        public static final Parcelable.Creator<ShowTransition> CREATOR = new Parcelable.Creator<ShowTransition>() {
            @Override
            public ShowTransition createFromParcel(Parcel source) {
                return new ShowTransition(source);
            }

            @Override
            public ShowTransition[] newArray(int size) {
                return new ShowTransition[size];
            }
        };
    }
}
