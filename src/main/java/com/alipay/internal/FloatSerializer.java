/*
 * Converts float values to and from JSON for fastjson, acting as both serializer and deserializer.
 * On reading, a numeric token is turned into a Float, and any other value is converted by
 * TypeUtils, with null passed through. On writing, a NumberFormat is used when one was supplied to
 * a constructor; otherwise the writer's own float output is used, and null is written as a null
 * number.
 */
package com.alipay.internal;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FloatSerializer implements ObjectSerializer, ObjectDeserializer {
    /**
     * Built with the no-argument constructor, so format stays null and floats are written by
     * SerializeWriter.writeFloat.
     */
    public static FloatSerializer INSTANCE = new FloatSerializer();
    private NumberFormat format;

    public FloatSerializer() {
    }

    // Numeric literal tokens are read straight from the lexer; anything else goes through the parser.
    public static <T> T readFloat(DefaultJSONParser parser) {
        T t;
        JSONLexer lexer = parser.lexer;
        if (lexer.token() == JSONToken.LITERAL_INT) {
            // The text must be taken before nextToken moves the lexer past the number. An integer
            // literal such as 3 is then parsed to 3.0f.
            String numberText = lexer.numberString();
            lexer.nextToken(JSONToken.COMMA);
            t = (T) Float.valueOf(Float.parseFloat(numberText));
        } else if (lexer.token() == JSONToken.LITERAL_FLOAT) {
            float value = lexer.floatValue();
            lexer.nextToken(JSONToken.COMMA);
            t = (T) Float.valueOf(value);
        } else {
            Object parsed = parser.parse();
            // A JSON null gives null rather than a Float.
            if (parsed == null) {
                return null;
            }
            t = (T) TypeUtils.castToFloat(parsed);
        }
        return t;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        return readFloat(parser);
    }

    @Override
    public int getFastMatchToken() {
        // Advertises LITERAL_INT as the token fastjson may match before calling deserialze.
        return JSONToken.LITERAL_INT;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;
        if (object == null) {
            // With WriteNullNumberAsZero on, null is written as 0; otherwise it is written as
            // null.
            out.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }
        // The cast expects a Float, and any other type throws ClassCastException.
        float floatValue = ((Float) object).floatValue();
        NumberFormat numberFormat = this.format;
        if (numberFormat != null) {
            // The formatted string is written as raw text: with the pattern "0.00", 1.5f is
            // written as 1.50.
            out.write(numberFormat.format(floatValue));
        } else {
            out.writeFloat(floatValue, true);
        }
    }

    public FloatSerializer(DecimalFormat decimalFormat) {
        this.format = decimalFormat;
    }

    public FloatSerializer(String pattern) {
        // The pattern is parsed by DecimalFormat, which throws IllegalArgumentException here if
        // the pattern is invalid.
        this(new DecimalFormat(pattern));
    }
}
