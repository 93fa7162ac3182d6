/*
 * Converts java.util Optional, OptionalInt, OptionalLong and OptionalDouble to and from JSON for
 * fastjson. When reading, the requested type selects the result: for each of the three primitive
 * forms a boxed number is parsed, and a null result becomes the matching empty value. When
 * writing, the contained value is emitted, and JSON null is written for both an empty optional and
 * a null reference, so those two cases produce the same output.
 */
package com.alipay.internal;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

public class OptionalSerializer implements ObjectSerializer, ObjectDeserializer {
    public static OptionalSerializer INSTANCE = new OptionalSerializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        if (type == OptionalInt.class) {
            // The value is parsed as an Integer and then cast, so JSON 5 gives OptionalInt.of(5)
            // and JSON null gives OptionalInt.empty().
            Integer integer = TypeUtils.castToInt(parser.parseObject(Integer.class));
            if (integer == null) {
                return (T) OptionalInt.empty();
            }
            return (T) OptionalInt.of(integer.intValue());
        } else if (type == OptionalLong.class) {
            Long longValue = TypeUtils.castToLong(parser.parseObject(Long.class));
            if (longValue == null) {
                return (T) OptionalLong.empty();
            }
            return (T) OptionalLong.of(longValue.longValue());
        } else if (type == OptionalDouble.class) {
            Double doubleValue = TypeUtils.castToDouble(parser.parseObject(Double.class));
            if (doubleValue == null) {
                return (T) OptionalDouble.empty();
            }
            return (T) OptionalDouble.of(doubleValue.doubleValue());
        } else {
            // Any other type is read as a plain Optional whose element type comes from
            // TypeUtils.unwrapOptional.
            Object value = parser.parseObject(TypeUtils.unwrapOptional(type));
            // A JSON null gives Optional.empty(), because Optional.of would throw on null.
            if (value == null) {
                return (T) Optional.empty();
            }
            return (T) Optional.of(value);
        }
    }

    @Override
    public int getFastMatchToken() {
        // Reports LBRACE as the token fastjson may match before calling deserialze.
        return JSONToken.LBRACE;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        if (object == null) {
            serializer.writeNull();
        } else if (object instanceof Optional) {
            Optional optional = (Optional) object;
            // A present value goes back through the serializer, so whatever writer is registered
            // for its class handles it.
            serializer.write(optional.isPresent() ? optional.get() : null);
        } else if (object instanceof OptionalDouble) {
            OptionalDouble optionalDouble = (OptionalDouble) object;
            if (optionalDouble.isPresent()) {
                // Doubles go through serializer.write, while ints and longs are written straight
                // to the output.
                serializer.write(optionalDouble.getAsDouble());
            } else {
                serializer.writeNull();
            }
        } else if (object instanceof OptionalInt) {
            OptionalInt optionalInt = (OptionalInt) object;
            if (optionalInt.isPresent()) {
                SerializeWriter out = serializer.out;
                // Written directly with writeInt, so OptionalInt.of(7) is written as 7.
                out.writeInt(optionalInt.getAsInt());
            } else {
                serializer.writeNull();
            }
        } else if (object instanceof OptionalLong) {
            OptionalLong optionalLong = (OptionalLong) object;
            if (optionalLong.isPresent()) {
                SerializeWriter out = serializer.out;
                out.writeLong(optionalLong.getAsLong());
            } else {
                serializer.writeNull();
            }
        } else {
            // Any other object type throws JSONException naming its runtime class.
            throw new JSONException("not support optional : " + object.getClass());
        }
    }
}
