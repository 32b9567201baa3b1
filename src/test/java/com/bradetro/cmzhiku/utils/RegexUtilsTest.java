/*
 * Pins RegexUtils on boundary cases. A mobile number passes with 11 digits and a leading 1; 10
 * digits, a leading 2 and null all fail. A password fails with a space and at lengths 5 and 17. A
 * name may mix Chinese, letters, digits and underscore but fails when empty or spaced. ID numbers
 * pass with 18 characters ending in X or 15 digits, and fail with 17.
 */
package com.bradetro.cmzhiku.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegexUtilsTest {

    @Test
    public void checksTheFormsTheAccountScreensAccept() {
        assertTrue(RegexUtils.checkMobile("13800000001"));
        assertFalse(RegexUtils.checkMobile("1380000000"));
        assertFalse(RegexUtils.checkMobile("23800000001"));
        assertFalse(RegexUtils.checkMobile(null));

        assertTrue(RegexUtils.checkPassWord("abc123"));
        assertFalse(RegexUtils.checkPassWord("abc12"));
        assertFalse(RegexUtils.checkPassWord("abc 1234"));
        assertFalse(RegexUtils.checkPassWord("12345678901234567"));

        assertTrue(RegexUtils.checkName("传媒_user1"));
        assertFalse(RegexUtils.checkName(""));
        assertFalse(RegexUtils.checkName("名字 有空格"));

        assertTrue(RegexUtils.checkIdCard("11010519491231002X"));
        assertTrue(RegexUtils.checkIdCard("110105491231002"));
        assertFalse(RegexUtils.checkIdCard("11010519491231002"));
    }
}
