/*
 * Checks an 18-character identity number in a fixed order: length, digits, birth date, date range,
 * region prefix, then a weighted check character. It stops at the first failure. The order
 * matters, because the later steps parse the first 17 characters as digits, which works only once
 * the digit check has passed.
 */
package com.selnolin.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 身份证号校验
 */
public class ExcelCreateUserAction {

    // 省级行政区代码（号码前两位）
    private static final List<String> AREA_CODES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91");
    /**
     * One weight for each of the first 17 digits, used in the weighted sum below.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11, which runs from 0 to 10, so each remainder has exactly one expected
     * last character.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验 18 位身份证号：格式、地区码、出生日期和末位校验码。
     * 通过时返回空串，否则返回错误提示。
     */
    public static String IDCardValidate(String IDStr) throws ParseException {
        if (IDStr == null || IDStr.length() != 18) {
            return "身份证号码长度应该为18位！";
        }
        String first17 = IDStr.substring(0, 17);
        if (!first17.matches("\\d{17}")) {
            return "身份证号码除最后一位外，都应为数字！";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as month 13 or February 30 instead of rolling them
        // into the next month.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date birthday = format.parse(first17.substring(6, 14), position);
        // The index must end at 8, proving that all eight date digits were used.
        if (birthday == null || position.getIndex() != 8) {
            return "身份证生日无效！";
        }
        // Characters 7 to 10 are the year; years before 1900 and dates after now are refused.
        if (Integer.parseInt(first17.substring(6, 10)) < 1900 || birthday.after(new Date())) {
            return "身份证生日不在有效范围！";
        }
        if (!AREA_CODES.contains(first17.substring(0, 2))) {
            return "身份证地区编码错误！";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Subtracting '0' turns each character into its digit, which holds because the first
            // 17 passed the digit check.
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: if sum % 11 is 2, the last character must be X; toUpperCase lets a lower-case x
        // pass too.
        if (Character.toUpperCase(IDStr.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证无效，不是合法的身份证号码！";
        }
        return "";
    }
}
