// Replacement for the ics-openvpn engine (not served by any registry): the levels a connection goes
// through.
package de.blinkt.openvpn.core;

/**
 * ics-openvpn has more levels, such as LEVEL_START and LEVEL_AUTH_FAILED.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_CONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_NOTCONNECTED
}
