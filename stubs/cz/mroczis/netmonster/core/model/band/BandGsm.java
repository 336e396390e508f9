// Replacement for the NetMonster core library (not served by any registry): a GSM band by ARFCN.
package cz.mroczis.netmonster.core.model.band;

public class BandGsm extends Band {

    private static final int[][] BANDS = {
            {900, 0, 124},
            {850, 128, 251},
            {1800, 512, 885},
            {900, 975, 1023}
    };
    private static final String[] NAMES = {"GSM 900", "GSM 850", "DCS 1800", "E-GSM 900"};

    private BandGsm(int arfcn, int row) {
        super(arfcn, BANDS[row][0], NAMES[row]);
    }

    /** The band of a channel number, or null when the channel is in none of the table's bands. */
    public static BandGsm of(int arfcn) {
        int row = find(BANDS, arfcn);
        return row < 0 ? null : new BandGsm(arfcn, row);
    }

    public int getArfcn() {
        return channel;
    }

    public int getChannelNumber() {
        return channel;
    }
}
