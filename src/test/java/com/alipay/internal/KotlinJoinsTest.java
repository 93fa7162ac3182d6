/*
 * Calls Kotlin-compiled collection and comparison helpers from Java, passing the default-argument
 * mask by hand to the join functions; each set mask bit makes its parameter take the default
 * instead of the value passed, as the expected strings show.
 */
package com.alipay.internal;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class KotlinJoinsTest {

    @Test
    public void collectionUtilsSortAndJoin() {
        List<Object> list = CollectionUtilsKt.arrayListOf(3, 1, 2);
        CollectionUtilsKt.sort(list);
        // 0x18 sets the bits for limit and truncated, so the default limit joins all three sorted
        // elements between "<" and ">".
        assertEquals("<1; 2; 3>", CollectionUtilsKt.joinToStringWithDefaults(list, "; ", "<", ">", 0, null, null,
                0x18, null));
    }

    @Test
    public void joinsPutDefaultsWhereTheirMaskBitsAreSet() {
        List<Object> list = Arrays.asList(1, 2, 3);
        Function1<Object, CharSequence> twice = o -> o + "" + o;
        // 0x3f defaults all six parameters, so the given separator, affixes, limit and transform
        // are ignored.
        assertEquals("1, 2, 3", CollectionUtilsKt.joinToStringWithDefaults(list, "-", "[", "]", 1, "~", twice,
                0x3f, null));
        // Only truncated is defaulted: limit 1 keeps "11", then "..." follows.
        assertEquals("[11-...]", CollectionUtilsKt.joinToStringWithDefaults(list, "-", "[", "]", 1, "~", twice,
                0x10, null));
        StringBuilder out = new StringBuilder(">");
        // For joinTo the buffer holds bit 0, so 0x04 defaults the prefix to empty; limit 2 appends
        // "11-22-", then "~" and "]" after ">".
        assertTrue(out == CollectionUtilsKt.joinToWithDefaults(list, out, "-", "[", "]", 2, "~", twice, 0x04,
                null));
        assertEquals(">11-22-~]", out.toString());
        // 0x7e defaults everything but the buffer, so ", " joining is appended to the text already
        // there.
        assertEquals(">11-22-~]1, 2, 3", CollectionUtilsKt.joinToWithDefaults(list, out, "-", "[", "]", 2, "~",
                twice, 0x7e, null).toString());
    }

    @Test
    public void ownCollectionPieces() {
        List<Object> list = Arrays.asList("a", "bb", null, "cc");
        assertEquals("bb", CollectionUtilsKt.findFirstMatch(list, e -> e != null && e.toString().length() == 2));
        assertNull(CollectionUtilsKt.findFirstMatch(list, e -> false));
        // This iterable is not a Collection, so getCount falls back to the given 9 and
        // asCollection builds a new collection.
        Iterable<Object> notCollection = list::iterator;
        assertEquals(4, CollectionUtilsKt.getCount(list, 9));
        assertEquals(9, CollectionUtilsKt.getCount(notCollection, 9));
        assertTrue(list == CollectionUtilsKt.asCollection(list));
        assertEquals(list, CollectionUtilsKt.asCollection(notCollection));
    }

    @Test
    public void comparisonsHandOnToKotlin() {
        assertEquals("b", ComparisonsKt.maxOf("a", "b"));
        assertTrue(ComparisonsKt.compareValues(null, 1) < 0);
        assertTrue(ComparisonsKt.naturalOrder().compare("b", "a") > 0);
    }
}
