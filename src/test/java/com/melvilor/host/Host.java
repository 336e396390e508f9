/*
 * Stands in for the uni-app runtime in Robolectric tests. activity builds a resumed Activity and
 * attach gives a module its instance. The answer methods read what the module last asked of that
 * Activity's shadow and call the module's result hooks, so a test calls a module method first and
 * answers afterwards. Js records every payload in the order it arrives, and await drives the main
 * looper until enough payloads are there. Permissions granted through grant stay on the shared
 * application for the rest of the test.
 */
package com.melvilor.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Does the uni-app runtime's part under Robolectric: an Activity for the modules, their instance,
 * JS callbacks that print what comes back, and the permission and activity results forwarded as
 * the runtime forwards them.
 */
public final class Host {

    private Host() {
    }

    public static Activity activity() {
        // setup takes the Activity through create, start and resume, so modules always get one in
        // the resumed state.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Hands the module its instance, as the runtime does when JS first requires it. */
    public static <T extends UniModule> T attach(T module, Activity activity) {
        // Writes the field directly; a module used before this call has no instance.
        module.mUniSDKInstance = new UniSDKInstance(activity);
        return module;
    }

    public static void grant(String... permissions) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(permissions);
    }

    /**
     * Answers the activity's last permission request as the user would, granting them all or none,
     * and forwards the answer to the module. Returns false when nothing was requested.
     */
    public static boolean answerPermissions(Activity activity, UniModule module, boolean granted) {
        // Only the most recent request is read, so if a module asks twice before an answer, the
        // earlier request is never answered here.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        // Granting on the shadow application first makes the module's later permission checks
        // agree with the results passed below; a denial grants nothing and leaves earlier grants
        // in place.
        if (granted) {
            grant(request.requestedPermissions);
        }
        // Every entry gets the same value, e.g. two requested permissions with granted=false give
        // {DENIED, DENIED}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Answers the activity's last startActivityForResult and forwards it to the module. */
    public static Intent answerActivity(Activity activity, UniModule module, int resultCode, Intent data) {
        // Takes the next queued start from the shadow, so each call consumes one start; with none
        // queued the module is not called and null is returned.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            module.onActivityResult(started.requestCode, resultCode, data);
            return started.intent;
        }
        return null;
    }

    /**
     * Runs the main looper, where task listeners answer, until the callback holds the given number
     * of payloads or ten seconds pass.
     */
    public static void await(Js js, int payloads) throws InterruptedException {
        // At most 1000 rounds of an idle plus a 10 ms sleep, about ten seconds; reaching the limit
        // returns quietly without failing, so callers check the count themselves.
        for (int i = 0; i < 1000 && js.payloads.size() < payloads; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** A JS callback that prints each payload and keeps them in order. */
    public static final class Js implements UniJSCallback {
        public final String name;
        public final List<Object> payloads = new ArrayList<>();
        public boolean keptAlive;

        public Js(String name) {
            this.name = name;
        }

        @Override
        public void invoke(Object data) {
            payloads.add(data);
            System.out.println(name + " <- " + data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            // Stays true once any keep-alive invoke has happened; it is never reset.
            keptAlive = true;
            invoke(data);
        }

        public Object last() {
            // Null when nothing has arrived yet, which a caller cannot tell apart from a null
            // payload.
            return payloads.isEmpty() ? null : payloads.get(payloads.size() - 1);
        }
    }
}
