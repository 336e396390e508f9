// Replacement for the NetMonster core library (not served by any registry): signal values read from
// Android; a value Android reports as unavailable is null.
package cz.mroczis.netmonster.core.model.signal;

public class SignalLte {

    private final Integer rssi;
    private final Integer rsrp;
    private final Integer rsrq;
    private final Integer snr;
    private final Integer cqi;
    private final Integer dbm;
    private final Integer rsrpAsu;
    private final Integer rssiAsu;
    private final Integer timingAdvance;

    public SignalLte(Integer rssi, Integer rsrp, Integer rsrq, Integer snr, Integer cqi, Integer dbm, Integer rsrpAsu, Integer rssiAsu, Integer timingAdvance) {
        this.rssi = rssi;
        this.rsrp = rsrp;
        this.rsrq = rsrq;
        this.snr = snr;
        this.cqi = cqi;
        this.dbm = dbm;
        this.rsrpAsu = rsrpAsu;
        this.rssiAsu = rssiAsu;
        this.timingAdvance = timingAdvance;
    }

    public Integer getRssi() {
        return rssi;
    }

    public Integer getRsrp() {
        return rsrp;
    }

    public Integer getRsrq() {
        return rsrq;
    }

    public Integer getSnr() {
        return snr;
    }

    public Integer getCqi() {
        return cqi;
    }

    public Integer getDbm() {
        return dbm;
    }

    public Integer getRsrpAsu() {
        return rsrpAsu;
    }

    public Integer getRssiAsu() {
        return rssiAsu;
    }

    public Integer getTimingAdvance() {
        return timingAdvance;
    }
}
