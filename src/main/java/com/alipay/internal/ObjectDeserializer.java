package com.alipay.internal;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public interface ObjectDeserializer {

    <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName);

    int getFastMatchToken();
}
