package com.fenronor.jedai.common;

/**
 * Useful for testing the algorithm. Warning: must not be used on production!
 *
 *
 */
public interface DevTools {
	
	/**
	 * @param logLevel JedAI log level
	 */
	public void setLogLevel(JedAILogLevel logLevel);
	
	/**
	 * Clear all entries from JedAI visits table.
	 */
	public void clearVisitsTable();
	
	/**
	 * @param builder configuration of the simulated visit
	 */
	public void simulateEvent(SimulatedVisitConfig.Builder builder);
}
