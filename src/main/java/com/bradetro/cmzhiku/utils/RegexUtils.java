/*
 * Format checks built on String.matches, which must match the whole string, so no anchors are
 * needed. A null input gives false.
 */
package com.bradetro.cmzhiku.utils;

public class RegexUtils {

    /**
     * 11 位手机号
     */
    public static boolean checkMobile(String mobile) {
        // A "1" followed by ten digits. Any second digit passes, so "13800000000" and
        // "10000000000" both match.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean checkPassWord(String pass) {
        return pass != null && pass.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * 昵称：1-16 位中文、字母、数字或下划线
     */
    public static boolean checkName(String name) {
        // In Java, \w covers only ASCII letters, digits and underscore, so other scripts fail
        // unless in the CJK range listed.
        return name != null && name.matches("[\\u4e00-\\u9fa5\\w]{1,16}");
    }

    /**
     * 15 或 18 位身份证号
     */
    public static boolean checkIdCard(String id) {
        // Checks shape only: 15 digits, or 17 digits plus a digit or X. Dates and the check
        // character are not verified.
        return id != null && id.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
