// Replacement for the NetMonster core library (not served by any registry): signal values read from
// Android; a value Android reports as unavailable is null.
package cz.mroczis.netmonster.core.model.signal;

public class SignalTdscdma {

    private final Integer rssi;
    private final Integer rscp;
    private final Integer dbm;
    private final Integer bitErrorRate;
    private final Integer rscpAsu;
    private final Integer rssiAsu;

    public SignalTdscdma(Integer rssi, Integer rscp, Integer dbm, Integer bitErrorRate, Integer rscpAsu, Integer rssiAsu) {
        this.rssi = rssi;
        this.rscp = rscp;
        this.dbm = dbm;
        this.bitErrorRate = bitErrorRate;
        this.rscpAsu = rscpAsu;
        this.rssiAsu = rssiAsu;
    }

    public Integer getRssi() {
        return rssi;
    }

    public Integer getRscp() {
        return rscp;
    }

    public Integer getDbm() {
        return dbm;
    }

    public Integer getBitErrorRate() {
        return bitErrorRate;
    }

    public Integer getRscpAsu() {
        return rscpAsu;
    }

    public Integer getRssiAsu() {
        return rssiAsu;
    }
}
