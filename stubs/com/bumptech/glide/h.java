/*
 * Stand-in for Glide (image loading), written from its callers in com.alipay.internal: only the
 * members they call.
 */
package com.bumptech.glide;

public class h {
}
