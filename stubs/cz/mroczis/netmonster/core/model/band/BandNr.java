// Replacement for the NetMonster core library (not served by any registry): an NR band by
// downlink NR-ARFCN; the frequency is in kHz (3GPP TS 38.104 global raster).
package cz.mroczis.netmonster.core.model.band;

public class BandNr extends Band {

    private static final int[][] BANDS = {
            {28, 151600, 160600},
            {1, 422000, 434000},
            {41, 499200, 537999},
            {78, 620000, 653333},
            {79, 693334, 733333}
    };
    private static final String[] NAMES = {"700", "2100", "2500", "3500", "4700"};

    private final int downlinkFrequency;

    private BandNr(int downlinkArfcn, int row) {
        super(downlinkArfcn, BANDS[row][0], NAMES[row]);
        this.downlinkFrequency = downlinkArfcn < 600000 ? 5 * downlinkArfcn : 3000000 + 15 * (downlinkArfcn - 600000);
    }

    /** The band of a channel number, or null when the channel is in none of the table's bands. */
    public static BandNr of(int downlinkArfcn) {
        int row = find(BANDS, downlinkArfcn);
        return row < 0 ? null : new BandNr(downlinkArfcn, row);
    }

    public int getDownlinkArfcn() {
        return channel;
    }

    public int getDownlinkFrequency() {
        return downlinkFrequency;
    }
}
