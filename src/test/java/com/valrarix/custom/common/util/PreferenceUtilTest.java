/*
 * Runs under Robolectric and checks that PreferenceUtil writes and reads back strings, ints,
 * booleans and longs through a Context, and that it returns the caller's default for an absent
 * key. getInstance hands back one shared instance whatever name is passed, so every call works on
 * the file named on the first call, and the last assertion reads that file directly.
 */
package com.valrarix.custom.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    @Test
    public void writesThenReadsEachTypeInTheFirstNamedFile() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtil prefs = PreferenceUtil.getInstance("first");
        assertSame(prefs, PreferenceUtil.getInstance("second"));

        assertTrue(prefs.write(context, "s", "text"));
        assertTrue(prefs.write(context, "i", 42));
        assertTrue(prefs.write(context, "b", true));
        // 1L << 40 is 1099511627776, which is beyond int range, so a long that had been cut down
        // to an int would fail the read below.
        assertTrue(prefs.write(context, "l", 1L << 40));
        assertEquals("text", prefs.read(context, "s", ""));
        assertEquals(42, prefs.read(context, "i", 0));
        assertTrue(prefs.read(context, "b", false));
        assertEquals(1L << 40, prefs.read(context, "l", 0L));
        assertEquals("def", prefs.read(context, "missing", "def"));
        assertEquals(42, context.getSharedPreferences("first", Context.MODE_PRIVATE).getInt("i", 0));
    }
}
