// Replacement for the ics-openvpn engine (not served by any registry): the engine's settings, in the
// app's default shared preferences.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private Preferences() {
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // This stub also stores the app context in VpnStatus, which ics-openvpn's version does
        // not.
        VpnStatus.sAppContext = context.getApplicationContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
