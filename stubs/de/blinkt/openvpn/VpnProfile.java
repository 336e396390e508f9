// Replacement for the ics-openvpn engine (not served by any registry): a connection profile, as
// ConfigParser reads it from config text.
package de.blinkt.openvpn;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class VpnProfile {

    private final UUID mUuid = UUID.randomUUID();

    public String mName;
    public String mProfileCreator;
    public String mUsername;
    public String mPassword;
    public String mServerName;
    public String mServerPort = "1194";
    public boolean mAuthUserPass;
    public final List<String> mRoutes = new ArrayList<>();
    public final List<String> mDnsServers = new ArrayList<>();
    /** Apps allowed to use the VPN; empty means all. */
    public final HashSet<String> mAllowedAppsVpn = new HashSet<>();

    public VpnProfile(String name) {
        mName = name;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    /** R.string.no_error_found, or the string id of what is wrong. */
    public int checkProfile(Context context) {
        // This stub checks only that a server is named; ics-openvpn's checkProfile also checks
        // keys, certificates and connection settings.
        if (TextUtils.isEmpty(mServerName)) {
            return R.string.no_remote_defined;
        }
        return R.string.no_error_found;
    }

    /** 0 when nothing is missing, else the string id of the missing username or password. */
    public int needUserPWInput(String transientCertOrPkcs12Password, String transientAuthPassword) {
        // The first argument is never read here, while ics-openvpn also asks for a private-key or
        // PKCS12 password when the profile needs one.
        if (mAuthUserPass && TextUtils.isEmpty(mUsername)) {
            return R.string.missing_username;
        }
        if (mAuthUserPass && TextUtils.isEmpty(mPassword) && TextUtils.isEmpty(transientAuthPassword)) {
            return R.string.missing_password;
        }
        return 0;
    }
}
