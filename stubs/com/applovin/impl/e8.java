/*
 * Stand-in for the AppLovin ad SDK's internal types, written from their callers in
 * com.alipay.internal: types only, and the extractor sets its factories hand out.
 */
package com.applovin.impl;

public class e8 {
}
