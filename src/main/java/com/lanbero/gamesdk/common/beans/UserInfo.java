package com.lanbero.gamesdk.common.beans;

import java.io.Serializable;

/**
 * The user the game server gives: the uid, and the token and time token login sends back.
 */
public class UserInfo implements Serializable {
    private String uid;
    private String token;
    private long timestamp;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
