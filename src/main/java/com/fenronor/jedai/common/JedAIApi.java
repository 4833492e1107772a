package com.fenronor.jedai.common;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.poi.Poi;

import java.util.List;
import java.util.Map;

/**
 * An API for communicating with {@link JedAIService}.
 */
public interface JedAIApi
{
	
	/**
	 * Passed to refreshPoiDB and invoked once the POI source has been updated.
	 */
	interface Callback {
		void onPoiDatabaseUpdated();
	}	
	
	/**
	 * Starts the {@link JedAIService}.<br>
	 * 
	 * Should be called after JedAI is properly installed per customer.
	 */
	public void start();
	
	/**
	 * Stops the {@link JedAIService} and the location and activity clients.
	 */
	public void stop();
	
	/**
	 * Runs POI DB filtering and refresh.
	 * 
	 * @param callback Gets called once the POI source is updated. Will not get invoked if filtering fails for some reason
	 * and is already running.
	 * @return If the refresh has started successfully and was not yet running <code>true</code> is returned.
	 * Otherwise  <code>false</code> is returned.
	 */
	public boolean refreshPoiDB(Callback callback);

	
	/**
	 * 
	 * @return Returns opened SQLiteDatabase for reading in you process <br>
	 * When finished you must close it by calling <br>
	 * {@code SQLiteDatabase db = JedAI.getJedAIDb();<br>
	 * try { <br>
	 *     	  db.query(TABLE, null,null,null,null,null,null);
	 * } finally { <br>
	 *     db.close();<br>
	 * }
	 */
	public SQLiteDatabase getJedAIDb();
	
	/**
	 * Returns list of Pois. The list is loaded from JedAI local DB.
	 */
	public List<Poi> getPoiList();
	
	/**
	 * @param enterTimestamp enter timestamp of the visit
	 * @param updatedPoi POI to associate with the visit
	 */
	public void updateAssociatedPoi(long enterTimestamp, Poi updatedPoi);
	
	/**
	 * Registers for events. Event listeners can be registered until {@code unregisterEvents(JedAIEventListener)}
	 * is called for the same listener instance. After the listener is registered, the events can be produced on
	 * a different thread per event. The events are delivered on different threads and should be handled
	 * in a many readers/one writer manner
	 * 
	 * The algorithm will provide events according to the configuration object passed here.
	 * 
	 * @param listener
	 * @param eventConfig
	 */
	public void registerEvents(JedAIEventListener listener, EventConfig eventConfig);
	
	/**
	 * Unregister  given listener. Unregister is removing the listener from the list of listeners. If the 
	 * listener is in the process of being invoked, it isn't guaranteed that the invocation will stop.
	 * 
	 * The following is guaranteed, though:
	 *
	 * 1) If {@code unregisterEvents(JedAIEventListener listener)} was called on thread B after 
	 *    {@code registerEvents(JedAIEventListener listener, EventConfig config)} was called on 
	 *    thread A and before B is completed (ended), events can be invoked concurrently.<br>
	 *    Example: Events E1 and E2 are produced on thread C.<br>
	 *    Thread A:<br>
	 *    {@code registerEvents(listener, config);}<br>
	 *    {@code produce E1;}<br>
	 *    Thread B:<br>
	 *    {@code unregisterEvents(listener);}<br>
	 *    {@code produce E2;} 
	 * 2) If {@code unregisterEvents(JedAIEventListener listener)} was called on thread A and before A 
	 *    is completed (ended), events can be invoked concurrently.<br>
	 *    Example: Events E1 and E2 and produced on thread B.<br>
	 *    Thread A:<br>
	 *    {@code registerEvents(listener, config);}<br>
	 *    {@code produce E1;}<br>
	 *    {@code unregisterEvents(listener);}<br>
	 *    {@code produce E2;} 
	 * 3) After registered listener was removed from the listener list and when
	 *    {@code unregisterEvents(JedAIEventListener listener)} exits, the listener will not be called again.<br>
	 *    Example: E1 and E2 and E3 are produced on thread B.<br>
	 *    {@code registerEvents(listener, config);}<br>
	 *    {@code produce E1;}<br>
	 *    {@code unregisterEvents(listener);}<br>
	 *    {@code produce E2;E3;} 
	 *    {@code registerEvents(listener, config);}<br>
	 *    {@code produce E4;E5;} <br>
	 *    Then, listener will get E1, E4 and E5 events, but not E2 or E3. 
	 * 
	 * @param listener
	 */
	public void unregisterEvents(JedAIEventListener listener);
	
	/**
	 * Sets some internal parameters
	 * 
	 * @param params Internal params for algorithm
	 */
	public void setInternal(Map<String, Object> params);
	
	/**
	 * @return JedAI development tools
	 */
	public DevTools getDevTools();
	
	/**
	 * Get JedAI version
	 */
	public String getVersion();
}
