/*
 * Checks identity card numbers by length. An 18-character number needs 17 digits plus a digit or
 * X, a real birth date, and a matching check character. A 15-digit number needs only a real birth
 * date.
 */
package com.telreza.qddriver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验：18位号码校验格式、出生日期和校验码（GB 11643）；15位老号码校验格式和出生日期
 */
public class IDVerfity {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean verify(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimmed and upper-cased first, so surrounding spaces and a lowercase x are accepted.
        idCard = idCard.trim().toUpperCase(Locale.US);
        if (idCard.length() == 18) {
            if (!idCard.matches("^\\d{17}[\\dX]$")) {
                return false;
            }
            if (!isBirthday(idCard.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            // The weighted sum of the first 17 digits, modulo 11, picks the expected last
            // character; a sum of 123 gives 123 % 11 = 2, so the last character must be X.
            return CHECK_CODES[sum % 11] == idCard.charAt(17);
        } else if (idCard.length() == 15) {
            if (!idCard.matches("^\\d{15}$")) {
                return false;
            }
            // 15-digit numbers hold a two-digit year at index 6, which is read as 19xx.
            return isBirthday("19" + idCard.substring(6, 12));
        }
        return false;
    }

    /**
     * yyyyMMdd是真实存在的日期，不早于1900年，不晚于今天
     */
    private boolean isBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 19990230 instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            return Integer.parseInt(birthday.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
