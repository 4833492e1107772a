/*
 * Static string utilities for locale-aware formatting, joining and search highlighting. The
 * highlighting path runs normalize, splitWords and matchRanges, and highlightMatches then turns
 * the resulting offset pairs into spans on the original text. Those offsets fit the original only
 * because normalize returns the source unchanged whenever its cleaned form would differ in length.
 * simplify builds on normalize and collapseWhitespace.
 */
package com.sysator.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Func0;

public class TextHelper {

    private static final byte[] HEX_DIGITS = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

    public static String floatToString(float value) {
        return String.valueOf(value).replace(",", ".");
    }

    /**
     * Null entries are skipped without adding a separator, e.g. ["a", null, "b"] with "," gives
     * "a,b"; an empty list gives "".
     */
    public static String join(List<String> strings, String separator) {
        StringBuilder builder = new StringBuilder("");

        boolean isFirst = true;
        for (String s : strings) {
            if (s != null) {
                if (!isFirst) {
                    builder.append(separator);
                }
                builder.append(s);
                isFirst = false;
            }
        }

        return builder.toString();
    }

    public static String formatInvariant(String format, Object... params) {
        // Locale.US keeps digits and the decimal mark fixed whatever the device locale is.
        return String.format(Locale.US, format, params);
    }

    public static String formatLocalized(String format, Object... params) {
        return String.format(Locale.getDefault(), format, params);
    }


    public static String capitalize(String string) {
        return capitalize(string, Locale.getDefault());
    }

    public static String capitalize(String string, Locale locale) {
        // Null and empty strings come back as given; otherwise only the first char is upper-cased,
        // e.g. "hello" gives "Hello".
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        return string.substring(0, 1).toUpperCase(locale) + string.substring(1);
    }

    /** Normalize the string by removing accent and using default locale to remove case */
    public static String normalize(CharSequence source) {
        final String normalized = normalizeImpl(source);
        // Falling back to the source when lengths differ keeps every index valid for the original
        // text; e.g. "Café" becomes "cafe" (4 = 4 chars), but if stripping or lower-casing changes
        // the length, the original comes back not lower-cased.
        return source.length() != normalized.length() ? source.toString() : normalized;
    }

    private static String normalizeImpl(CharSequence source) {
        final String nfdString = Normalizer.normalize(source, Normalizer.Form.NFD);

        // Drop the combining marks left over from the NFD decomposition
        final String cleanString = nfdString.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        // Lower-casing can change the length of some characters, which the length check in
        // normalize catches.
        return cleanString.toLowerCase(Locale.getDefault());
    }

    /**
     * Simplify the string by normalizing it, removing all special characters and collapsing
     * whitespace
     */
    public static String simplify(CharSequence source) {
        final String normalized = normalize(source);

        // Keeps only letters, separator characters and digits, e.g. "d'ete!" becomes "dete".
        final String noSpecials = normalized.replaceAll("[^\\p{L}\\p{Z}\\p{N}]", "");

        return collapseWhitespace(noSpecials);
    }

    public static String collapseWhitespace(String source) {
        final String trimmed = source.trim();
        // Trimming first stops the ends from turning into single spaces; each remaining run of
        // whitespace, such as a space and a tab, becomes one space.
        return trimmed.replaceAll("\\s+", " ");
    }

    public static String[] splitWords(String source) {
        // Each single non-word char is a separator, so two in a row leave an empty string between
        // them; matchRanges relies on this to count exactly one char per separator.
        return source.split("\\W");
    }

    public static List<String> toNonEmptyList(String[] source) {
        final List<String> result = new ArrayList<>(source.length);

        for (String value : source) {
            // Drops null and empty entries, such as those splitWords leaves between adjacent
            // separators, keeping the order.
            if (!TextUtils.isEmpty(value)) {
                result.add(value);
            }
        }

        return result;
    }

    /**
     * Returns flat start/end pairs of word prefixes matching any word of match, e.g. text "Main
     * St" with match "st" gives words main and st; main fails, textIndex reaches 5, st adds 5 and
     * 7, so [5, 7]. A word matched by several chunks adds one pair per chunk.
     */
    public static List<Integer> matchRanges(CharSequence text, CharSequence match) {
        final String normalizedSource = normalize(text);
        final String normalizedMatch = normalize(match);

        final List<Integer> output = new ArrayList<>();

        final String[] words = splitWords(normalizedSource);
        int textIndex = 0;
        for (String word : words) {
            for (String matchChunk : splitWords(normalizedMatch)) {
                // A prefix test, so a chunk matches only at the start of a word.
                if (word.startsWith(matchChunk)) {
                    output.add(textIndex);
                    output.add(textIndex + matchChunk.length());
                }
            }
            textIndex += word.length() + 1; // +1 to account for space or punctuation
        }

        return output;
    }

    public static CharSequence highlightMatches(CharSequence text,
            CharSequence match,
            Func0<CharacterStyle> style) {
        final SpannableStringBuilder result = new SpannableStringBuilder(text);
        final List<Integer> ranges = matchRanges(text, match);

        // Stepping by two reads each start/end pair, and the i + 1 bound stops before a lone
        // trailing value.
        for (int i = 0; i + 1 < ranges.size(); i = i + 2) {
            // style.call() supplies a fresh span per range because setting a span object already
            // attached to this text moves it instead of adding a copy; INCLUSIVE_INCLUSIVE lets
            // each span grow over text inserted at its ends.
            result.setSpan(style.call(), ranges.get(i), ranges.get(i + 1), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return result;
    }

}
