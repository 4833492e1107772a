/*
 * Base class that pairs an integer type code with a string label, both fixed at construction.
 */
package com.fenronor.jedai.core.internal;

public abstract class TaggedValue {

    final int type;
    final String label;

    protected TaggedValue(int type, String label) {
        this.type = type;
        this.label = label;
    }
}
