/*
 * Holds the parts of a login answer: combUser with its uid and token, combSdkInfo for this login,
 * and envCombSdkInfo for the account's previous login. envCombSdkInfo stays null when it is never
 * set.
 */
package com.lanbero.gamesdk.common.beans;

public class LoginData {
    private UserInfo combUser;
    private CombSdkInfo combSdkInfo;
    private EnvCombSdkInfo envCombSdkInfo;

    public UserInfo getCombUser() {
        return combUser;
    }

    public void setCombUser(UserInfo combUser) {
        this.combUser = combUser;
    }

    public CombSdkInfo getCombSdkInfo() {
        return combSdkInfo;
    }

    public void setCombSdkInfo(CombSdkInfo combSdkInfo) {
        this.combSdkInfo = combSdkInfo;
    }

    public EnvCombSdkInfo getEnvCombSdkInfo() {
        return envCombSdkInfo;
    }

    public void setEnvCombSdkInfo(EnvCombSdkInfo envCombSdkInfo) {
        this.envCombSdkInfo = envCombSdkInfo;
    }
}
