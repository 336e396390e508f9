// Replacement for the NetMonster core library (not served by any registry): what each band class
// shares, and the lookup over its small table of common bands.
package cz.mroczis.netmonster.core.model.band;

abstract class Band {

    final int channel;
    private final int number;
    private final String name;

    Band(int channel, int number, String name) {
        this.channel = channel;
        this.number = number;
        this.name = name;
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

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
