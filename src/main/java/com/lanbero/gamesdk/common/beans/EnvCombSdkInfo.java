package com.lanbero.gamesdk.common.beans;

/**
 * The same record as of the account's last login, which the server gives when there was one.
 */
public class EnvCombSdkInfo extends CombSdkInfo {
}
