package com.lanbero.gamesdk.common;

import java.util.HashMap;
import java.util.Map;

public class AppSDKConfig {
    public String GameID = "";
    public boolean AccountStateCanToken = false;
    public String GameOriginChannel = "";
    public Map<String, Object> mConversionDataMap = new HashMap<>();
    /**
     * The game server's base URL, from the "gamesdk.server" setting; by default this machine.
     */
    public String ServerUrl = System.getProperty("gamesdk.server", "http://localhost:8080/");
}
