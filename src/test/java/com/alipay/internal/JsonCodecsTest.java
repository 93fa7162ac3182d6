/*
 * Checks three fastjson codecs: NumberCodec, FloatSerializer and OptionalSerializer. number and
 * read parse one JSON literal through a new DefaultJSONParser toward a target type, and write runs
 * a serializer over a value and returns the JSON text. The assertions pin which Java type each
 * literal becomes for a given target and what text each value is written as.
 */
package com.alipay.internal;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import org.junit.Test;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

public class JsonCodecsTest {

    private static Object number(String json, Type type) {
        // The field name argument is null because these literals stand alone and are not fields of
        // an object.
        return NumberCodec.INSTANCE.deserialze(new DefaultJSONParser(json), type, null);
    }

    private static Object read(ObjectDeserializer reader, String json, Type type) {
        return reader.deserialze(new DefaultJSONParser(json), type, null);
    }

    private static String write(ObjectSerializer writer, Object value) throws Exception {
        JSONSerializer serializer = new JSONSerializer();
        // Written with no field name, no field type and feature bits 0, so the output is only the
        // value's own text.
        writer.write(serializer, value, null, null, 0);
        return serializer.toString();
    }

    @Test
    public void numberCodecReadsIntegerLiteral() {
        assertEquals((short) 12, number("12", short.class));
    }

    @Test
    public void numberCodecPicksTypeByLiteralAndTarget() {
        // An integer literal with an Object target is expected back as Integer.
        assertEquals(12, number("12", Object.class));
        // 3000000000 is beyond int range, so a Long comes back even though Integer was asked for.
        assertEquals(3000000000L, number("3000000000", Integer.class));
        assertEquals((byte) -7, number("-7", Byte.class));
        // The primitive double target turns the integer literal into a Double.
        assertEquals(12.0, number("12", double.class));
        assertEquals(2.5, number("2.5", Double.class));
        // A decimal literal aimed at Short is cut to its integer part, 12.7 becoming 12.
        assertEquals((short) 12, number("12.7", Short.class));
        // A decimal literal with an Object target becomes BigDecimal, and so does a quoted number.
        assertEquals(new BigDecimal("1.25"), number("1.25", Object.class));
        assertEquals(new BigDecimal("3000000000.5"), number("\"3000000000.5\"", Object.class));
        assertEquals(7.5, number("\"7.5\"", Double.class));
        // The null literal gives null rather than zero.
        assertNull(number("null", Integer.class));
    }

    @Test
    public void numberCodecRejectsShortAndByteOverflow() {
        // Each pair is a literal and the type name in the expected message, giving "short overflow
        // : 40000"; 128 and -129 lie just outside byte's -128 to 127, and decimal literals are
        // checked as well.
        String[][] cases = {{"40000", "short"}, {"-40000.5", "short"}, {"128", "byte"}, {"-129", "byte"}, {"128.5", "byte"}};
        for (String[] c : cases) {
            try {
                // Boxed Short and primitive byte are both used, so both spellings of the target
                // must be range-checked.
                number(c[0], c[1].equals("short") ? Short.class : byte.class);
                fail(c[0]);
            } catch (JSONException expected) {
                assertEquals(c[1] + " overflow : " + c[0], expected.getMessage());
            }
        }
    }

    @Test
    public void floatSerializerReadsAndWrites() throws Exception {
        assertEquals(1.5f, read(FloatSerializer.INSTANCE, "1.5", float.class));
        assertEquals("1.5", write(FloatSerializer.INSTANCE, 1.5f));
    }

    @Test
    public void floatSerializerOtherTokensNullAndFormat() throws Exception {
        // An integer literal, a quoted number and null are the other tokens accepted for Float.
        assertEquals(2f, read(FloatSerializer.INSTANCE, "2", Float.class));
        assertEquals(3.25f, read(FloatSerializer.INSTANCE, "\"3.25\"", Float.class));
        assertNull(read(FloatSerializer.INSTANCE, "null", Float.class));
        assertEquals("null", write(FloatSerializer.INSTANCE, null));
        // US symbols keep '.' as the decimal separator whatever the default locale is; the pattern
        // "0.00" pads 1.5 to "1.50".
        FloatSerializer formatted = new FloatSerializer(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)));
        assertEquals("1.50", write(formatted, 1.5f));
    }

    @Test
    public void optionalSerializerReadsAndWrites() throws Exception {
        assertEquals(OptionalInt.of(5), read(OptionalSerializer.INSTANCE, "5", OptionalInt.class));
        assertEquals("5", write(OptionalSerializer.INSTANCE, OptionalInt.of(5)));
    }

    @Test
    public void optionalSerializerEachKindAndEmpty() throws Exception {
        OptionalSerializer s = OptionalSerializer.INSTANCE;
        assertEquals(OptionalInt.empty(), read(s, "null", OptionalInt.class));
        assertEquals(OptionalLong.of(3000000000L), read(s, "3000000000", OptionalLong.class));
        assertEquals(OptionalLong.empty(), read(s, "null", OptionalLong.class));
        assertEquals(OptionalDouble.of(1.5), read(s, "1.5", OptionalDouble.class));
        assertEquals(OptionalDouble.empty(), read(s, "null", OptionalDouble.class));
        // Optional<Long> as a parameterized type tells the reader to parse the element as Long,
        // giving 4L.
        Type optionalLong = new ParameterizedTypeImpl(new Type[]{Long.class}, null, Optional.class);
        assertEquals(Optional.of(4L), read(s, "4", optionalLong));
        assertEquals(Optional.empty(), read(s, "null", optionalLong));

        // An Optional is written as its content, so a string comes out quoted.
        assertEquals("\"a\"", write(s, Optional.of("a")));
        assertEquals("9000000000", write(s, OptionalLong.of(9000000000L)));
        assertEquals("2.5", write(s, OptionalDouble.of(2.5)));
        // null and each empty kind all write the JSON null literal.
        for (Object empty : new Object[]{null, Optional.empty(), OptionalInt.empty(), OptionalLong.empty(),
                OptionalDouble.empty()}) {
            assertEquals("null", write(s, empty));
        }
        try {
            // A value that is not an optional kind must raise JSONException.
            write(s, "not optional");
            fail();
        } catch (JSONException expected) {
        }
    }
}
