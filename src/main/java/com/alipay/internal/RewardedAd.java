/*
 * Ad base class whose load and show are empty, so subclasses supply behavior.
 */
package com.alipay.internal;

public class RewardedAd {

    public void load(){
    }

    public void show(){
    }
}
