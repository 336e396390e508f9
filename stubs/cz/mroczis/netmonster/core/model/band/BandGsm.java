// Replacement for the NetMonster core library (not served by any registry): a GSM band by ARFCN.
package cz.mroczis.netmonster.core.model.band;

public class BandGsm {

    private static final int[][] BANDS = {
            {900, 0, 124},
            {850, 128, 251},
            {1800, 512, 885},
            {900, 975, 1023}
    };
    private static final String[] NAMES = {"GSM 900", "GSM 850", "DCS 1800", "E-GSM 900"};

    private final int arfcn;
    private final int number;
    private final String name;

    private BandGsm(int arfcn, int row) {
        this.arfcn = arfcn;
        this.number = BANDS[row][0];
        this.name = NAMES[row];
    }

    /** The band of a channel number, or null when the channel is in none of the table's bands. */
    public static BandGsm of(int arfcn) {
        int row = BandTable.find(BANDS, arfcn);
        return row < 0 ? null : new BandGsm(arfcn, row);
    }

    public int getArfcn() {
        return arfcn;
    }

    public int getChannelNumber() {
        return arfcn;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
