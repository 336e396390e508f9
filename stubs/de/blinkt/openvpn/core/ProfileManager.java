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
        // Context is ignored; ics-openvpn also saves the profile to storage.
        sTemporaryProfile = profile;
    }

    public static synchronized void updateLRU(Context context, VpnProfile profile) {
        sLastUsedProfile = profile;
    }
}
