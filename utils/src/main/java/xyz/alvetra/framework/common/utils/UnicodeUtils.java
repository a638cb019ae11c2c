package xyz.alvetra.framework.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: unicode编码转换；存储特殊符号（如表情）时使用；
 */
public class UnicodeUtils {

    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * 字符串 >> unicode编码（每个字符为\\uXXXX）
     */
    public static String string2Unicode(String str) {
        StringBuilder unicode = new StringBuilder(str.length() * 6);
        for (char c : str.toCharArray()) {
            unicode.append(String.format("\\u%04x", (int) c));
        }
        return unicode.toString();
    }

    /**
     * unicode编码 >> 字符串；非编码文本保持不变
     */
    public static String unicodeStr2String(String unicode) {
        Matcher matcher = UNICODE.matcher(unicode);
        StringBuilder str = new StringBuilder(unicode.length());
        while (matcher.find()) {
            // quoteReplacement stops a decoded backslash or dollar sign from being read as
            // replacement syntax.
            matcher.appendReplacement(str, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        return matcher.appendTail(str).toString();
    }
}
