package com.lanbero.gamesdk.common.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics record: its type ("track", "user_set", ...), event name, values and event
 * properties.
 */
public class HTLog {
    public String eventName;
    public String eventType;
    public Map<String, Object> extra;
    public Map<String, Object> property = new HashMap<>();
}
