package com.lanbero.gamesdk.common.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtils {
    private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * The message of a reply code.
     */
    public static String getString(int code) {
        // Codes not listed fall to the default message, and replyActionSuccess relies on code 0.
        switch (code) {
            case 0:
                return "success";
            case 10016:
                return "网络请求失败";
            case 10018:
                return "没有缓存的用户";
            case 10100:
                return "token失效";
            default:
                return "未知错误";
        }
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * Turns the \\uXXXX escapes the game sends into the characters they stand for.
     */
    public static String utfToStr(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = UNICODE_ESCAPE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            // Quoting keeps a decoded '$' or '\' from being read as a group reference by
            // appendReplacement.
            matcher.appendReplacement(out, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
