package com.fenronor.jedai.core.internal;

public final class DefaultStore extends TimedRecord {
}
