package com.alipay.internal;

import com.alibaba.fastjson.JSONException;

public class ParseException extends JSONException {

    public ParseException(String message) {
        super(message);
    }
}
