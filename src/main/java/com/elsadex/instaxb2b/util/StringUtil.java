package com.elsadex.instaxb2b.util;

import com.google.firebase.messaging.f_2;
import ie.m_2;
import app.metrics.m5_2;

import java.util.regex.Pattern;

public final class StringUtil {

    public static final StringUtil INSTANCE = new StringUtil();

    private StringUtil() {
    }

    // Kanji, katakana, hiragana and full-width digits or letters
    private final boolean isFullWidth(char c) {
        // The pattern is compiled again on every call, so once for each character counted. The
        // range [Ａ-ｚ] also covers the full-width symbols between Ｚ and ａ.
        Iterable listOfElements = (Iterable) m5_2.k(new String[]{"([一-龯])", "([ァ-ン])", "([あ-ん])", "([０-９])", "([Ａ-ｚ])"});
        Pattern pattern = Pattern.compile(m_2.y(listOfElements, "|", null, null, null, 62));
        f_2.j(pattern, "compile(...)");
        String text = String.valueOf(c);
        f_2.k(text, "input");
        return pattern.matcher(text).matches();
    }

    // Full-width characters count as two; returns the total and the longest prefix within the limit
    public final he.e_2 countCharacters(String input, int limit) {
        f_2.k(input, "input");
        int length = input.length();
        int count = 0;
        String truncated = input;
        for (int index = 0; index < length; index++) {
            if (INSTANCE.isFullWidth(input.charAt(index))) {
                count += 2;
            } else {
                count++;
            }
            if (count <= limit) {
                truncated = input.substring(0, index + 1);
                f_2.j(truncated, "substring(...)");
            }
        }
        // For example, "abあ" with limit 3 counts 1, 2, then 4, giving 4 and "ab". If even the
        // first character exceeds the limit, the whole input is returned unchanged. Empty input
        // gives 0 and "".
        return new he.e_2(count, truncated);
    }
}
