/*
 * Maps each event listener to its EventConfig in a public, unsynchronized HashMap with an initial
 * capacity of three.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIEventListener;

import java.util.HashMap;
import java.util.Map;

public class EventListenerRegistry {
    public Map<JedAIEventListener, EventConfig> eventConfigs = new HashMap<>(3);
}
