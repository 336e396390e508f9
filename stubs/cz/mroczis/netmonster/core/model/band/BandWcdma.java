// Replacement for the NetMonster core library (not served by any registry): a UMTS band by downlink UARFCN.
package cz.mroczis.netmonster.core.model.band;

public class BandWcdma {

    private static final int[][] BANDS = {
            {1, 10562, 10838},
            {2, 9662, 9938},
            {5, 4357, 4458},
            {8, 2937, 3088}
    };
    private static final String[] NAMES = {"2100", "1900 PCS", "850", "900"};

    private final int downlinkUarfcn;
    private final int number;
    private final String name;

    private BandWcdma(int downlinkUarfcn, int row) {
        this.downlinkUarfcn = downlinkUarfcn;
        this.number = BANDS[row][0];
        this.name = NAMES[row];
    }

    /** The band of a channel number, or null when the channel is in none of the table's bands. */
    public static BandWcdma of(int downlinkUarfcn) {
        int row = BandTable.find(BANDS, downlinkUarfcn);
        return row < 0 ? null : new BandWcdma(downlinkUarfcn, row);
    }

    public int getDownlinkUarfcn() {
        return downlinkUarfcn;
    }

    public int getChannelNumber() {
        return downlinkUarfcn;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
