/*
 * Declares a single write callback that receives fastjson's serializer, the value, its field name,
 * the declared type and the feature flags.
 */
package com.alipay.internal;

import com.alibaba.fastjson.serializer.JSONSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ObjectWriter {
    void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException;
}
