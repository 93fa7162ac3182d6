/*
 * Fastjson deserializer for numeric targets, with the branch chosen by the current lexer token.
 * Integer and decimal literals are read straight from the lexer, which is then advanced expecting
 * a comma next. Any other token is parsed as a general value and converted with TypeUtils. Double,
 * short and byte targets get their own handling in every branch, with explicit range checks on
 * short and byte in the literal branches.
 */
package com.alipay.internal;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Turns JSON numbers into the requested numeric type. Any other target gets Integer, Long or
 * BigDecimal, depending on the literal and its size, and BigDecimal for a quoted number.
 */
public class NumberCodec implements ObjectDeserializer {

    /**
     * Shared instance; the codec keeps no state between calls.
     */
    public final static NumberCodec INSTANCE = new NumberCodec();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        final JSONLexer lexer = parser.lexer;
        if (lexer.token() == JSONToken.LITERAL_INT) {
            if (type == double.class || type == Double.class) {
                // Parses the literal's text, so an integer literal such as 7 becomes 7.0.
                String doubleText = lexer.numberString();
                lexer.nextToken(JSONToken.COMMA);

                return (T) Double.valueOf(Double.parseDouble(doubleText));
            }

            // The literal is read as a long before the target is checked, so short, byte and int
            // results are all narrowed from it.
            long longVal = lexer.longValue();
            lexer.nextToken(JSONToken.COMMA);

            if (type == short.class || type == Short.class) {
                // Example: 40000 is above 32767 and throws rather than wrapping around.
                if (longVal > Short.MAX_VALUE || longVal < Short.MIN_VALUE) {
                    throw new JSONException("short overflow : " + longVal);
                }
                return (T) Short.valueOf((short) longVal);
            }
            if (type == byte.class || type == Byte.class) {
                if (longVal > Byte.MAX_VALUE || longVal < Byte.MIN_VALUE) {
                    throw new JSONException("byte overflow : " + longVal);
                }
                return (T) Byte.valueOf((byte) longVal);
            }
            // Values outside int range come back as Long, e.g. 3000000000; anything smaller is an
            // Integer, even for a long target such as 42.
            if (longVal < Integer.MIN_VALUE || longVal > Integer.MAX_VALUE) {
                return (T) (Long.valueOf(longVal));
            }
            return (T) Integer.valueOf((int) longVal);
        } else if (lexer.token() == JSONToken.LITERAL_FLOAT) {
            if (type == double.class || type == Double.class) {
                String doubleText = lexer.numberString();
                lexer.nextToken(JSONToken.COMMA);

                return (T) Double.valueOf(Double.parseDouble(doubleText));
            }

            // Decimal literals for any target other than double are read as BigDecimal, keeping
            // every digit.
            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(JSONToken.COMMA);
            if (type == short.class || type == Short.class) {
                // The range check uses the full value before shortValue drops the fraction:
                // 32767.5 is above the maximum and throws, while 12.9 becomes 12.
                if (decimalValue.compareTo(BigDecimal.valueOf(Short.MAX_VALUE)) > 0
                        || decimalValue.compareTo(BigDecimal.valueOf(Short.MIN_VALUE)) < 0) {
                    throw new JSONException("short overflow : " + decimalValue);
                }
                return (T) Short.valueOf(decimalValue.shortValue());
            }
            if (type == byte.class || type == Byte.class) {
                if (decimalValue.compareTo(BigDecimal.valueOf(Byte.MAX_VALUE)) > 0
                        || decimalValue.compareTo(BigDecimal.valueOf(Byte.MIN_VALUE)) < 0) {
                    throw new JSONException("byte overflow : " + decimalValue);
                }
                return (T) Byte.valueOf(decimalValue.byteValue());
            }
            // Every other target, int and float included, receives the BigDecimal itself.
            return (T) decimalValue;
        }

        // Any other token, such as a quoted string or null, is parsed as a general value first.
        Object value = parser.parse();
        // JSON null yields null, even when the target is a primitive type.
        if (value == null) {
            return null;
        }

        if (type == double.class || type == Double.class) {
            return (T) TypeUtils.castToDouble(value);
        } else if (type == short.class || type == Short.class) {
            return (T) TypeUtils.castToShort(value);
        } else if (type == byte.class || type == Byte.class) {
            return (T) TypeUtils.castToByte(value);
        }

        // Any target type other than double, short or byte gets a BigDecimal in this branch, so a
        // quoted "123.45" or "3000000000" keeps all its digits.
        return (T) TypeUtils.castToBigDecimal(value);
    }

    @Override
    public int getFastMatchToken() {
        // Names the integer literal as the token this codec expects first.
        return JSONToken.LITERAL_INT;
    }
}
