package com.alipay.internal;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ObjectWriter {
    /**
     * Implementations may propagate IOException raised while writing the output.
     */
    void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException;
}
