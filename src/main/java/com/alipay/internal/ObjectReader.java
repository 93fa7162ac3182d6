package com.alipay.internal;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

public interface ObjectReader {

    <T> T read(DefaultJSONParser parser, Type type, Object fieldName);

    int getTypeCode();
}
