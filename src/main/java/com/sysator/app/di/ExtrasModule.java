package com.sysator.app.di;

/**
 * Extra module the vendor component's builder still accepts. It provides nothing the component
 * uses; the builder only checks that it is not null.
 */
public final class ExtrasModule {
}
