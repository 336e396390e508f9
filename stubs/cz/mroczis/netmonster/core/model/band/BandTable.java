// Replacement for the NetMonster core library (not served by any registry): the lookup behind
// each band class, over a small table of common bands.
package cz.mroczis.netmonster.core.model.band;

final class BandTable {

    private BandTable() {
    }

    /** Each row is {band number, first channel, last channel}; gives the row's index, or -1. */
    static int find(int[][] rows, int channel) {
        for (int i = 0; i < rows.length; i++) {
            if (channel >= rows[i][1] && channel <= rows[i][2]) {
                return i;
            }
        }
        return -1;
    }
}
