/*
 * Static helpers that start and stop OpenVPN sessions through the OpenVPN for Android core
 * library. startVpnInternal parses config text into a VpnProfile, adds the credentials, stores it
 * as the temporary profile and launches it. connectToVpn instead gets the system VPN permission
 * first and starts a given profile once that permission is granted. Depending on two shared
 * preferences, it may also run root commands, and the static mCmfixed flag remembers a successful
 * su call. disconnectFromVpn hands teardown to the library's DisconnectVPN activity.
 */
package com.melvilor.speedplugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Build;

import com.melvilor.speedplugin.request.Callback;
import com.melvilor.speedplugin.request.Request;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.activities.DisconnectVPN;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.Preferences;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.IOException;
import java.io.StringReader;

import org.spongycastle.util.ContextHelper;

public class OpenVpnConnector {

    /**
     * Set once any su command exits with 0 and never reset, so the chown is skipped on later
     * connects in the same process.
     */
    private static boolean mCmfixed = false;

    private OpenVpnConnector() {
    }


    /**
     * 连接到VPN
     *
     * @param context 上下文
     * @param vp      VpnProfile对象
     */
    public static void connectToVpn(Context context, final VpnProfile vp, String data) {
        // prepare returns null when this app already holds VPN permission; otherwise the returned
        // intent must be shown to the user, as done below.
        Intent intent = VpnService.prepare(context);
        final Callback callback = new Callback() {
            @Override
            public void call(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // Starts the profile only when needUserPWInput returns 0; for any other result
                    // the callback does nothing.
                    if (vp.needUserPWInput(null, null) == 0) {
                        ProfileManager.updateLRU(context, vp);
                        VPNLaunchHelper.startOpenVpn(vp, context, "", true);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    VpnStatus.updateStateString("USER_VPN_PERMISSION_CANCELLED", "", R.string.state_user_vpn_permission_cancelled, ConnectionStatus.LEVEL_NOTCONNECTED);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        VpnStatus.logError(R.string.nought_alwayson_warning);
                    }
                }
            }
        };

        SharedPreferences prefs = Preferences.getDefaultSharedPreferences(context);
        boolean useCM9Fix = prefs.getBoolean("useCM9Fix", false);
        boolean loadTunModule = prefs.getBoolean("loadTunModule", false);
        // Both commands run before the permission check, synchronously on the calling thread, each
        // waiting for su to exit.
        if (loadTunModule) execeuteSUcmd("insmod /system/lib/modules/tun.ko");
        if (useCM9Fix && !mCmfixed) execeuteSUcmd("chown system /dev/tun");

        if (intent != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission,
                    ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                // Requires context to be an Activity whenever permission is still needed; Request
                // delivers the dialog's result to callback.
                new Request().with((Activity) context)
                        .setIntent(intent)
                        .setCallback(callback)
                        .start();
            } catch (ActivityNotFoundException ane) {
                VpnStatus.logError(R.string.no_vpn_support_image);
            }
        } else {
            // Permission is already held, so the callback is driven directly as if the dialog had
            // returned RESULT_OK.
            callback.call(Activity.RESULT_OK, null);
        }
    }

    private static void execeuteSUcmd(String command) {
        ProcessBuilder pb = new ProcessBuilder("su", "-c", command);
        try {
            Process p = pb.start();
            int ret = p.waitFor();
            if (ret == 0) {
                mCmfixed = true;
            }
            // Closes the process's pipes.
            p.destroy();
        } catch (InterruptedException | IOException e) {
            VpnStatus.logException("SU command", e);
        }
    }

    public static void startVpnInternal(Context context, String data, String username, String password) {

        ConfigParser cp = new ConfigParser();
        try {
            cp.parseConfig(new StringReader(data));

            VpnProfile vp = cp.convertProfile();
            vp.mName = ContextHelper.getAppName(context);
            // A validation failure is raised as a RuntimeException carrying the localized error
            // text; checkProfile runs again to build that message.
            if (vp.checkProfile(context) != R.string.no_error_found)
                throw new RuntimeException(context.getString(vp.checkProfile(context)));

            vp.mProfileCreator = context.getPackageName();
            vp.mUsername = username;
            vp.mPassword = password;


            ProfileManager.setTemporaryProfile(context, vp);
            VPNLaunchHelper.startOpenVpn(vp, context, "", true);

        } catch (IOException | ConfigParser.ConfigParseError e) {
            // Read and parse errors are rethrown unchecked with only their message, so callers see
            // a RuntimeException rather than the original type.
            throw new RuntimeException(e.getMessage());
        }
    }


    /**
     * 断开VPN连接
     *
     * @param context 上下文
     */
    public static void disconnectFromVpn(Context context) {

        Intent disconnectVPN = new Intent(context, DisconnectVPN.class);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            disconnectVPN.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(disconnectVPN);
    }


}
