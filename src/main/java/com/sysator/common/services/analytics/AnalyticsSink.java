package com.sysator.common.services.analytics;

/**
 * Adds no members of its own; it joins Tagger and AnalyticsListener so one object can be passed
 * where both are needed.
 */
public interface AnalyticsSink extends Tagger, AnalyticsListener {

}
