/*
 * Builds a coloured string from a pattern in one pass. from takes the text, and the chained
 * setters choose the two separator characters and the two colours. format copies every other
 * character and switches between outside and inside at each expected separator, giving each run
 * between switches one colour span.
 */
package com.selnolin.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 给字符串分段上色：分隔符（如 "{}"）里的文字用 innerColor，其余用 outerColor，分隔符本身去掉。
 * 例：ColorPhrase.from("养{猪}技术").withSeparator("{}").innerColor(a).outerColor(b).format()
 */
public class ColorPhrase {
    private final CharSequence pattern;
    /**
     * Defaults, so withSeparator is needed only for other characters.
     */
    private char leftSeparator = '{';
    private char rightSeparator = '}';
    /**
     * Both colours stay 0 until set, which as an ARGB colour is fully transparent.
     */
    private int innerColor;
    private int outerColor;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    // 两个字符：左分隔符和右分隔符
    public ColorPhrase withSeparator(String separator) {
        // separator needs at least two characters, or charAt throws; any characters beyond the
        // second are ignored.
        leftSeparator = separator.charAt(0);
        rightSeparator = separator.charAt(1);
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // Only the separator that would switch state matches: outside, a right separator is
            // kept as text, and inside, a left one is kept. Example: "a{b}c" gives "abc", with the
            // outer colour on a, the inner on b and the outer on c.
            if (c == (inner ? rightSeparator : leftSeparator)) {
                // Skips empty runs, such as a separator at the very start or two separators side
                // by side.
                if (start < builder.length()) {
                    builder.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor),
                            start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                inner = !inner;
                start = builder.length();
            } else {
                builder.append(c);
            }
        }
        // Closes the last run; a left separator that is never closed leaves the tail in the inner
        // colour.
        if (start < builder.length()) {
            builder.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
