/*
 * Locates the dot character in text, either as its first index from a start position or as the
 * part after its last occurrence. indexOf uses String.indexOf for a case-sensitive String and
 * otherwise scans position by position, comparing the one-character pattern at each index.
 */
package text;

import ranges.IntProgression;
import ranges.IntRange;

/**
 * A collection of string helper functions
 */
public abstract class StringsKt extends StringsBase {
    /**
     * Returns the index within this char sequence of the first '.' at or after the specified [startIndex],
     * or -1 if there is none.
     */
    public static final int indexOf(
            CharSequence sequence,
            int startIndex,
            boolean ignoreCase) {

        // The fast path below applies only to a String searched case-sensitively; anything else is
        // scanned index by index.
        if (ignoreCase || !(sequence instanceof String)) {
            IntProgression indices;
            int endIndex = sequence.length();
            // A negative start is clamped to 0; for example, startIndex -3 on "a.b" starts at 0
            // and finds the dot at 1.
            int index = startIndex < 0 ? 0 : startIndex;
            indices = new IntRange(index, endIndex > sequence.length() ? sequence.length() : endIndex, 1);
            if (sequence instanceof String) {
                // A start beyond the range's last index skips the loop and returns -1.
                if (index <= indices.last) {
                    while (true) {
                        String string = (String) sequence;
                        int length = ".".length();
                        if (!ignoreCase ? ".".regionMatches(0, string, index, length) : ".".regionMatches(ignoreCase, 0, string, index, length)) {
                            return index;
                        }
                        if (index == indices.last) {
                            break;
                        }
                        index++;
                    }
                }
            } else if (index <= indices.last) {
                while (true) {
                    int length = ".".length();
                    // This bounds check skips any position where the pattern would run past the
                    // end, so no character beyond the sequence is read.
                    if (index >= 0 && ".".length() - length >= 0 && index <= sequence.length() - length) {
                        boolean matches = true;
                        for (int offset = 0; offset < length; ++offset) {
                            char c1 = ".".charAt(offset);
                            char c2 = sequence.charAt(index + offset);
                            if (c1 != c2) {
                                if (!ignoreCase) {
                                    matches = false;
                                    break;
                                }
                                // Characters also match when their upper cases are equal, or when
                                // the lower cases of those upper cases are equal.
                                char c1Upper = Character.toUpperCase(c1);
                                char c2Upper = Character.toUpperCase(c2);
                                if (c1Upper != c2Upper && Character.toLowerCase(c1Upper) != Character.toLowerCase(c2Upper)) {
                                    matches = false;
                                    break;
                                }
                            }
                        }
                        if (matches) {
                            return index;
                        }
                    }

                    // The scan ends once the range's last index has been tried, and -1 is returned
                    // if nothing matched.
                    if (index == indices.last) {
                        break;
                    }
                    index++;
                }
            }

            return -1;
        } else {
            // For a case-sensitive String search, String.indexOf treats a negative start as 0 and
            // returns -1 for a start past the end.
            return ((String) sequence).indexOf(".", startIndex);
        }
    }
    /**
     * Returns the substring after the last '.'.
     * If the string does not contain '.', returns the original string.
     */
    public static String substringAfterLast(String string) {
        // Searching back from the final index covers the whole string; on an empty string the
        // start is -1, so the result is -1 and the string is returned unchanged.
        int index = string.lastIndexOf('.', string.length() - 1);
        if (index != -1) {
            // For example, "com.app.Main" has its last dot at 7 and yields "Main", while a
            // trailing dot as in "a." yields an empty string.
            int startIndex = index + 1;
            string = string.substring(startIndex, string.length());
        }
        return string;
    }

}
