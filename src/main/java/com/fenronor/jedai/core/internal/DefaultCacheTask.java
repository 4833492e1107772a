package com.fenronor.jedai.core.internal;

public final class DefaultCacheTask extends TimedRecord {
}
