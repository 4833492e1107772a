package com.sysator.ui.common.lists.model;

/**
 * Immutable pairing of a value with a selected flag; toggled returns a new instance with the same
 * value and the flag flipped.
 */
public class Selectable<M> {
    private final M value;
    private final boolean selected;

    public Selectable(M value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    public M getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public Selectable<M> toggled() {
        return new Selectable<>(value, !selected);
    }

}
