// Replacement for the ics-openvpn engine (not served by any registry): keeps the temporary profile and
// the last used one.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {

    private static VpnProfile sTemporaryProfile;
    private static VpnProfile sLastUsedProfile;

    private ProfileManager() {
    }

    public static synchronized void setTemporaryProfile(Context context, VpnProfile profile) {
        VpnStatus.sAppContext = context.getApplicationContext();
        sTemporaryProfile = profile;
    }

    public static synchronized void updateLRU(Context context, VpnProfile profile) {
        VpnStatus.sAppContext = context.getApplicationContext();
        sLastUsedProfile = profile;
    }

    /** The profile a tunnel would run: the temporary one, else the last used. */
    static synchronized VpnProfile runningCandidate() {
        return sTemporaryProfile != null ? sTemporaryProfile : sLastUsedProfile;
    }
}
