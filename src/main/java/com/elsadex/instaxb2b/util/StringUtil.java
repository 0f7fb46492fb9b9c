package com.elsadex.instaxb2b.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.regex.Pattern;

public final class StringUtil {

    public static final StringUtil INSTANCE = new StringUtil();

    private StringUtil() {
    }

    // Kanji, katakana, hiragana and full-width digits or letters
    private final boolean isFullWidth(char c) {
        // The pattern is compiled again on every call, so once for each character counted. The
        // range [Ａ-ｚ] also covers the full-width symbols between Ｚ and ａ.
        Iterable listOfElements = (Iterable) CollectionsKt.listOf(new String[]{"([一-龯])", "([ァ-ン])", "([あ-ん])", "([０-９])", "([Ａ-ｚ])"});
        Pattern pattern = Pattern.compile(CollectionsKt.joinToString(listOfElements, "|", "", "", -1, "...", null));
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        String text = String.valueOf(c);
        Intrinsics.checkNotNullParameter(text, "input");
        return pattern.matcher(text).matches();
    }

    // Full-width characters count as two; returns the total and the longest prefix within the limit
    public static Pair<Integer, String> countCharacters(String input, int limit) {
        Intrinsics.checkNotNullParameter(input, "input");
        int length = input.length();
        int count = 0;
        String truncated = "";
        for (int index = 0; index < length; index++) {
            if (INSTANCE.isFullWidth(input.charAt(index))) {
                count += 2;
            } else {
                count++;
            }
            if (count <= limit) {
                truncated = input.substring(0, index + 1);
                Intrinsics.checkNotNullExpressionValue(truncated, "substring(...)");
            }
        }
        // For example, "abあ" with limit 3 counts 1, 2, then 4, giving 4 and "ab". If even the
        // first character exceeds the limit, an empty string is returned. Empty input
        // gives 0 and "".
        return new Pair<>(count, truncated);
    }
}
