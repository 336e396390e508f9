/*
 * Checks that a known operator code maps to its carrier name and that an unknown code is echoed
 * inside the fallback text.
 */
package com.melvilor.util.uniplugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimOperatorUtilTest {

    @Test
    public void namesAKnownCodeAndEmbedsAnUnknownOne() {
        assertEquals("中国联通", SimOperatorUtil.getOperatorName("46001"));
        assertEquals("unknown mobile carrier(99999)", SimOperatorUtil.getOperatorName("99999"));
    }
}
