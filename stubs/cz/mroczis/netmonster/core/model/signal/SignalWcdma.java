// Replacement for the NetMonster core library (not served by any registry): signal values read from
// Android; a value Android reports as unavailable is null.
package cz.mroczis.netmonster.core.model.signal;

/**
 * Keeps each WCDMA signal value exactly as passed in, nulls included, with no equals or hashCode,
 * so instances compare by identity.
 */
public class SignalWcdma {

    private final Integer rssi;
    private final Integer bitErrorRate;
    private final Integer ecno;
    private final Integer rscp;
    private final Integer ecio;
    private final Integer dbm;
    private final Integer rscpAsu;
    private final Integer rssiAsu;

    public SignalWcdma(Integer rssi, Integer bitErrorRate, Integer ecno, Integer rscp, Integer ecio, Integer dbm, Integer rscpAsu, Integer rssiAsu) {
        this.rssi = rssi;
        this.bitErrorRate = bitErrorRate;
        this.ecno = ecno;
        this.rscp = rscp;
        this.ecio = ecio;
        this.dbm = dbm;
        this.rscpAsu = rscpAsu;
        this.rssiAsu = rssiAsu;
    }

    public Integer getRssi() {
        return rssi;
    }

    public Integer getBitErrorRate() {
        return bitErrorRate;
    }

    public Integer getEcno() {
        return ecno;
    }

    public Integer getRscp() {
        return rscp;
    }

    public Integer getEcio() {
        return ecio;
    }

    public Integer getDbm() {
        return dbm;
    }

    public Integer getRscpAsu() {
        return rscpAsu;
    }

    public Integer getRssiAsu() {
        return rssiAsu;
    }
}
