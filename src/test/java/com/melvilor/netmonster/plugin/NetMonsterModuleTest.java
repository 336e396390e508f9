/*
 * Checks the cell monitor's polling. setUp gives each test a fresh module initialised with a 1000
 * ms interval and the "cells" callback. Each test then reports cells and settles permissions, and
 * start plus looper time decide how many payloads arrive. A start with the permissions already
 * held sends one payload at once and one per interval after that, until stop or onActivityDestroy;
 * without them, start asks and waits for the answer.
 */
package com.melvilor.netmonster.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvilor.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetMonsterModuleTest {

    private Activity activity;
    private NetMonsterModule module;
    private Host.Js ticks;

    @Before
    public void setUp() {
        activity = Host.activity();
        module = Host.attach(new NetMonsterModule(), activity);
        ticks = new Host.Js("cells");
        module.init(1000, ticks);
    }

    @Test
    public void sendsTheCellsOnEachTickUntilStoppedOrThePageIsDestroyed() {
        Cells.report(Cells.lte(1300), Cells.gsm());
        Host.grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The permissions are granted first, so start sends the first array at once and
        // ticks.last() needs no looper time.
        module.start();
        JSONArray cells = (JSONArray) ticks.last();
        JSONObject lte = cells.getJSONObject(0);
        assertEquals(123456, lte.get("eci"));
        assertEquals("26201123456", lte.get("ecgi"));
        // The 5_000_000_000 ns set by Cells.lte, converted to milliseconds.
        assertEquals(5000L, lte.get("timestamp"));
        assertEquals("de", lte.getJSONObject("network").get("iso"));
        // Channel 1300 gives band 3 here; the test with channel 60000 expects no band key at all.
        assertEquals(3, lte.getJSONObject("band").get("number"));
        assertEquals(-95, lte.getJSONObject("signal").get("rsrp"));
        assertEquals(12, lte.getJSONObject("signal").get("sinr"));
        assertNull(lte.getJSONObject("signal").get("cqi"));
        JSONObject gsm = cells.getJSONObject(1);
        assertEquals(999, gsm.get("cid"));
        assertEquals("GSM 900", gsm.getJSONObject("band").get("name"));

        // 999 ms is one short of the interval, so there is no second tick yet; the next 1 ms
        // reaches 1000 and brings it.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(1, ticks.payloads.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(2, ticks.payloads.size());
        module.stop();
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        assertEquals(2, ticks.payloads.size());
        module.start();
        // The restart sends one payload at once (count 3), and destroying the page right after
        // cancels the next tick, so 10 s later the count is still 3.
        module.onActivityDestroy();
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        assertEquals(3, ticks.payloads.size());
    }

    @Test
    public void noCellsStillSendsAnEmptyArrayAndAnUnknownChannelHasNoBand() {
        Cells.report();
        Host.grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        module.start();
        // An empty report still gives a payload: an empty array.
        assertTrue(((JSONArray) ticks.last()).isEmpty());
        // The cell list is swapped between ticks, and the tick after 1000 ms reads the new one.
        Cells.report(Cells.lte(60000));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(((JSONArray) ticks.last()).getJSONObject(0).containsKey("band"));
    }

    @Test
    public void pollingWaitsForTheGrantAndADenialStartsNothing() {
        Cells.report(Cells.gsm());
        module.start();
        // True shows that start had requested permissions; denying them sends nothing.
        assertTrue(Host.answerPermissions(activity, module, false));
        module.start();
        // Location granted, phone state denied.
        int granted = PackageManager.PERMISSION_GRANTED;
        // One denied entry among three is enough to start nothing; only the results are given,
        // with a null permissions array.
        module.onRequestPermissionsResult(1000, null, new int[]{granted, granted, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertTrue(ticks.payloads.isEmpty());
        module.start();
        // Once everything is granted, the answer starts polling at once, giving exactly one
        // payload before any looper time.
        Host.answerPermissions(activity, module, true);
        assertEquals(1, ticks.payloads.size());
    }
}
