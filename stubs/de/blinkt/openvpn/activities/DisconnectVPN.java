// Replacement for the ics-openvpn engine (not served by any registry): the activity that ends the VPN.
// It stops the running profile, reports not connected and closes.
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.os.Bundle;

import de.blinkt.openvpn.core.VPNLaunchHelper;

public class DisconnectVPN extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VPNLaunchHelper.stopRunning();
        // This stub stops at once and shows nothing, unlike ics-openvpn, whose activity asks the
        // user to confirm before stopping the service.
        finish();
    }
}
