// Replacement for the NetMonster core library (not served by any registry): a TD-SCDMA band by UARFCN.
package cz.mroczis.netmonster.core.model.band;

public class BandTdscdma extends Band {

    private static final int[][] BANDS = {
            {34, 10054, 10121},
            {39, 9404, 9596},
            {40, 11504, 11996}
    };
    private static final String[] NAMES = {"2000", "1900", "2300"};

    private BandTdscdma(int downlinkUarfcn, int row) {
        super(downlinkUarfcn, BANDS[row][0], NAMES[row]);
    }

    /** The band of a channel number, or null when the channel is in none of the table's bands. */
    public static BandTdscdma of(int downlinkUarfcn) {
        int row = find(BANDS, downlinkUarfcn);
        return row < 0 ? null : new BandTdscdma(downlinkUarfcn, row);
    }

    public int getDownlinkUarfcn() {
        return channel;
    }

    public int getChannelNumber() {
        return channel;
    }
}
