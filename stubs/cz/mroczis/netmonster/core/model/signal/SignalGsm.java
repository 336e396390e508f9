// Replacement for the NetMonster core library (not served by any registry): signal values read from
// Android; a value Android reports as unavailable is null.
package cz.mroczis.netmonster.core.model.signal;

public class SignalGsm {

    private final Integer rssi;
    private final Integer bitErrorRate;
    private final Integer dbm;
    private final Integer asu;
    private final Integer timingAdvance;

    public SignalGsm(Integer rssi, Integer bitErrorRate, Integer dbm, Integer asu, Integer timingAdvance) {
        this.rssi = rssi;
        this.bitErrorRate = bitErrorRate;
        this.dbm = dbm;
        this.asu = asu;
        this.timingAdvance = timingAdvance;
    }

    public Integer getRssi() {
        return rssi;
    }

    public Integer getBitErrorRate() {
        return bitErrorRate;
    }

    public Integer getDbm() {
        return dbm;
    }

    public Integer getAsu() {
        return asu;
    }

    public Integer getTimingAdvance() {
        return timingAdvance;
    }
}
