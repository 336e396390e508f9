// Replacement for the ics-openvpn engine (not served by any registry): reads OpenVPN config text:
// remote, port, route, dhcp-option DNS, auth-user-pass and inline blocks such as <ca>.
// Other known client options are accepted and left to the tunnel; malformed ones throw
// ConfigParseError.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class ConfigParser {

    private static final Pattern IPV4 = Pattern.compile("(\\d{1,3})(\\.\\d{1,3}){3}");

    private final List<String[]> mOptions = new ArrayList<>();

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        int number = 0;
        while ((line = in.readLine()) != null) {
            number++;
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#") || text.startsWith(";")) {
                continue;
            }
            if (text.startsWith("<") && text.endsWith(">") && !text.startsWith("</")) {
                String tag = text.substring(1, text.length() - 1);
                StringBuilder body = new StringBuilder();
                while (true) {
                    String inner = in.readLine();
                    if (inner == null) {
                        throw new ConfigParseError("Unterminated <" + tag + "> block");
                    }
                    number++;
                    if (inner.trim().equals("</" + tag + ">")) {
                        break;
                    }
                    body.append(inner).append('\n');
                }
                mOptions.add(new String[]{tag, body.toString()});
                continue;
            }
            if (text.startsWith("--")) {
                text = text.substring(2);
            }
            // Words are split on whitespace only, so a quoted argument with spaces is cut apart
            // and its quotes are kept, unlike ics-openvpn, which reads quoted and escaped
            // arguments.
            String[] words = text.split("\\s+");
            if (!words[0].matches("[a-z0-9-]+")) {
                throw new ConfigParseError("Line " + number + ": not an option: " + line);
            }
            mOptions.add(words);
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        VpnProfile profile = new VpnProfile("converted Profile");
        for (String[] option : mOptions) {
            String[] args = Arrays.copyOfRange(option, 1, option.length);
            switch (option[0]) {
                case "remote":
                    need(option, 1, 3);
                    // Only the first remote is kept and later ones are dropped, while ics-openvpn
                    // turns each remote line into its own connection entry.
                    if (profile.mServerName == null) {
                        profile.mServerName = args[0];
                        if (args.length > 1) {
                            profile.mServerPort = port(args[1]);
                        }
                    }
                    break;
                case "port":
                    need(option, 1, 1);
                    profile.mServerPort = port(args[0]);
                    break;
                case "route":
                    need(option, 1, 3);
                    if (!IPV4.matcher(args[0]).matches() || (args.length > 1 && !IPV4.matcher(args[1]).matches())) {
                        throw new ConfigParseError("Bad route: " + String.join(" ", args));
                    }
                    profile.mRoutes.add(args[0] + "/" + (args.length > 1 ? args[1] : "255.255.255.255"));
                    break;
                case "dhcp-option":
                    need(option, 1, 2);
                    if ("DNS".equals(args[0])) {
                        need(option, 2, 2);
                        profile.mDnsServers.add(args[1]);
                    }
                    break;
                case "auth-user-pass":
                    profile.mAuthUserPass = true;
                    break;
                default:
                    // client, dev, proto, nobind, cipher, verb, certificates and the like are the
                    // tunnel's business.
                    break;
            }
        }
        return profile;
    }

    private static void need(String[] option, int min, int max) throws ConfigParseError {
        int count = option.length - 1;
        if (count < min || count > max) {
            throw new ConfigParseError(option[0] + " takes " + min + " to " + max + " arguments, got " + count);
        }
    }

    private static String port(String value) throws ConfigParseError {
        try {
            int port = Integer.parseInt(value);
            if (port >= 1 && port <= 65535) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new ConfigParseError("Bad port: " + value);
    }
}
