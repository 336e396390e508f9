// Replacement for the NetMonster core library (not served by any registry): an LTE band by downlink EARFCN.
package cz.mroczis.netmonster.core.model.band;

public class BandLte extends Band {

    private static final int[][] BANDS = {
            {1, 0, 599},
            {3, 1200, 1949},
            {7, 2750, 3449},
            {8, 3450, 3799},
            {20, 6150, 6449},
            {28, 9210, 9659},
            {38, 37750, 38249},
            {39, 38250, 38649},
            {40, 38650, 39649},
            {41, 39650, 41589}
    };
    private static final String[] NAMES = {"2100", "1800", "2600", "900", "800", "700", "TD 2600", "TD 1900", "TD 2300", "TD 2500"};

    private BandLte(int downlinkEarfcn, int row) {
        super(downlinkEarfcn, BANDS[row][0], NAMES[row]);
    }

    /** The band of a channel number, or null when the channel is in none of the table's bands. */
    public static BandLte of(int downlinkEarfcn) {
        int row = find(BANDS, downlinkEarfcn);
        return row < 0 ? null : new BandLte(downlinkEarfcn, row);
    }

    public int getDownlinkEarfcn() {
        return channel;
    }

    public int getChannelNumber() {
        return channel;
    }
}
