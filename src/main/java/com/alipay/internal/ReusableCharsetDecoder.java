package com.alipay.internal;

import com.alibaba.fastjson.util.UTF8Decoder;

/**
 * The UTF-8 decoder BufferPool keeps for each thread.
 */
public class ReusableCharsetDecoder extends UTF8Decoder {
}
