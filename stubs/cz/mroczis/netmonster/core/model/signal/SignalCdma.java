// Replacement for the NetMonster core library (not served by any registry): signal values read from
// Android; a value Android reports as unavailable is null.
package cz.mroczis.netmonster.core.model.signal;

public class SignalCdma {

    private final Integer cdmaRssi;
    private final Integer cdmaEcio;
    private final Integer evdoRssi;
    private final Integer evdoEcio;
    private final Integer evdoSnr;
    private final Integer dbm;

    public SignalCdma(Integer cdmaRssi, Integer cdmaEcio, Integer evdoRssi, Integer evdoEcio, Integer evdoSnr, Integer dbm) {
        this.cdmaRssi = cdmaRssi;
        this.cdmaEcio = cdmaEcio;
        this.evdoRssi = evdoRssi;
        this.evdoEcio = evdoEcio;
        this.evdoSnr = evdoSnr;
        this.dbm = dbm;
    }

    public Integer getCdmaRssi() {
        return cdmaRssi;
    }

    public Integer getCdmaEcio() {
        return cdmaEcio;
    }

    public Integer getEvdoRssi() {
        return evdoRssi;
    }

    public Integer getEvdoEcio() {
        return evdoEcio;
    }

    public Integer getEvdoSnr() {
        return evdoSnr;
    }

    public Integer getDbm() {
        return dbm;
    }
}
