/*
 * Checks that Md5Util.md5 gives the lowercase hex MD5 of "abc".
 */
package com.valnonor.sdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {

    @Test
    public void givesTheLowerCaseHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
    }
}
