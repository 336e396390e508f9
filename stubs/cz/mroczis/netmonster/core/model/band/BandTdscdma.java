// Replacement for the NetMonster core library (not served by any registry): a TD-SCDMA band by UARFCN.
package cz.mroczis.netmonster.core.model.band;

public class BandTdscdma {

    private static final int[][] BANDS = {
            {34, 10054, 10121},
            {39, 9404, 9596},
            {40, 11504, 11996}
    };
    private static final String[] NAMES = {"2000", "1900", "2300"};

    private final int downlinkUarfcn;
    private final int number;
    private final String name;

    private BandTdscdma(int downlinkUarfcn, int row) {
        this.downlinkUarfcn = downlinkUarfcn;
        this.number = BANDS[row][0];
        this.name = NAMES[row];
    }

    /** The band of a channel number, or null when the channel is in none of the table's bands. */
    public static BandTdscdma of(int downlinkUarfcn) {
        int row = BandTable.find(BANDS, downlinkUarfcn);
        return row < 0 ? null : new BandTdscdma(downlinkUarfcn, row);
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
