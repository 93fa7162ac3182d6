/*
 * Carries one account's SDK-side record as plain fields with getters and setters. It is
 * Serializable, so it can be written with Java serialization.
 */
package com.lanbero.gamesdk.common.beans;

import java.io.Serializable;

/**
 * The account's SDK record: its id, whether this login made it, how it logged in, its channel
 * and its real-name details.
 */
public class CombSdkInfo implements Serializable {
    private String uniqueId;
    private boolean isNewUser;
    private String loginTp;
    private String originalChannel;
    /**
     * realName and birthday are held as given, and nothing here checks or formats birthday.
     */
    private boolean realName;
    private String birthday;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * getIsNewUser and isNewUser read the same field, and setIsNewUser is the only setter for it.
     */
    public boolean getIsNewUser() {
        return isNewUser;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getLoginTp() {
        return loginTp;
    }

    public void setLoginTp(String loginTp) {
        this.loginTp = loginTp;
    }

    public String getOriginalChannel() {
        return originalChannel;
    }

    public void setOriginalChannel(String originalChannel) {
        this.originalChannel = originalChannel;
    }

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
