/*
 * Sink for event output: implementations receive typed lines with text, raw and mask parts, keyed
 * ints, strings and flags, EventBlock headers and keyed blocks, bytes, ranges and tagged string
 * triples, plus a flush call.
 */
package com.alipay.internal;

public interface EventWriter {

    void writeLine(int type, String text, String raw, String mask);

    void writeInt(int key, int value);

    void writeObject(Object value);

    void writeIntPair(int first, int second);

    void writeBlock(int key, EventBlock block);

    void writeString(int key, String value);

    void writeHeader(EventBlock block);

    void writeFlags(int key, int flags);

    void writeByte(int value);

    void writeRange(int start, int end);

    void writeTagged(int tag, String first, String second, String third);

    void flush();
}
