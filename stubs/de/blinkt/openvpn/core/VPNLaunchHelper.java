// Replacement for the ics-openvpn engine (not served by any registry): starts a profile. The
// tunnel is a device-level engine and is not rebuilt: this plain stand-in opens no tunnel. It
// reports the profile's states through VpnStatus, naming the profile's server.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.TreeSet;

public class VPNLaunchHelper {

    private VPNLaunchHelper() {
    }

    public static void startOpenVpn(VpnProfile profile, Context context, String startReason, boolean replaceRunning) {
        String server = profile.mServerName + ":" + profile.mServerPort;
        // startReason and replaceRunning are never read, and the state jumps to connected with no
        // server reply; ics-openvpn passes them on when it starts its service.
        VpnStatus.logInfo("Starting " + profile.mName + " to " + server + " (stand-in: no tunnel is opened); routes "
                + profile.mRoutes + ", DNS " + profile.mDnsServers + ", allowed apps " + new TreeSet<>(profile.mAllowedAppsVpn));
        VpnStatus.updateStateString("CONNECTING", "Connecting to " + server, 0,
                ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        VpnStatus.setConnectedVPN(profile.getUUIDString());
        VpnStatus.updateStateString("CONNECTED", "Connected to " + server, 0, ConnectionStatus.LEVEL_CONNECTED);
    }

    /** Reports that the running profile, if any, is stopped. */
    public static void stopRunning() {
        VpnStatus.setConnectedVPN("");
        VpnStatus.updateStateString("NOPROCESS", "Not connected", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
