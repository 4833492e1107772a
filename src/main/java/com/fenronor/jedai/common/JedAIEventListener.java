package com.fenronor.jedai.common;

/**
 * {@link JedAIService} events listener
 */
public interface JedAIEventListener {
	
	/**
	 * Event occurred
	 */
	public void onEvent(JedAIEvent event);
}
