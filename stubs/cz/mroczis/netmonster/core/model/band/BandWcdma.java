// Replacement for the NetMonster core library (not served by any registry): a UMTS band by downlink UARFCN.
package cz.mroczis.netmonster.core.model.band;

public class BandWcdma extends Band {

    private static final int[][] BANDS = {
            {1, 10562, 10838},
            {2, 9662, 9938},
            {5, 4357, 4458},
            {8, 2937, 3088}
    };
    private static final String[] NAMES = {"2100", "1900 PCS", "850", "900"};

    private BandWcdma(int downlinkUarfcn, int row) {
        super(downlinkUarfcn, BANDS[row][0], NAMES[row]);
    }

    /** The band of a channel number, or null when the channel is in none of the table's bands. */
    public static BandWcdma of(int downlinkUarfcn) {
        int row = find(BANDS, downlinkUarfcn);
        return row < 0 ? null : new BandWcdma(downlinkUarfcn, row);
    }

    public int getDownlinkUarfcn() {
        return channel;
    }

    public int getChannelNumber() {
        return channel;
    }
}
