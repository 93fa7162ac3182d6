package com.alipay.internal;

import com.alibaba.fastjson.serializer.JSONSerializer;

public class JsonSerializer extends JSONSerializer {

    /**
     * The object's JSON text, as fastjson writes it.
     */
    public static String toJson(Object object) {
        JsonSerializer serializer = new JsonSerializer();
        try {
            serializer.write(object);
            return serializer.toString();
        } finally {
            serializer.out.close();
        }
    }
}
