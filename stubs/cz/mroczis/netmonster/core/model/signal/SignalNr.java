// Replacement for the NetMonster core library (not served by any registry): signal values read from
// Android; a value Android reports as unavailable is null.
package cz.mroczis.netmonster.core.model.signal;

/**
 * Keeps each NR signal value exactly as passed to the constructor, nulls included, and defines no
 * equals or hashCode, so instances compare by identity.
 */
public class SignalNr {

    private final Integer csiRsrq;
    private final Integer csiSinr;
    private final Integer csiRsrp;
    private final Integer ssRsrp;
    private final Integer ssRsrq;
    private final Integer ssSinr;
    private final Integer dbm;
    private final Integer csiRsrpAsu;
    private final Integer ssRsrpAsu;

    public SignalNr(Integer csiRsrq, Integer csiSinr, Integer csiRsrp, Integer ssRsrp, Integer ssRsrq, Integer ssSinr, Integer dbm, Integer csiRsrpAsu, Integer ssRsrpAsu) {
        this.csiRsrq = csiRsrq;
        this.csiSinr = csiSinr;
        this.csiRsrp = csiRsrp;
        this.ssRsrp = ssRsrp;
        this.ssRsrq = ssRsrq;
        this.ssSinr = ssSinr;
        this.dbm = dbm;
        this.csiRsrpAsu = csiRsrpAsu;
        this.ssRsrpAsu = ssRsrpAsu;
    }

    public Integer getCsiRsrq() {
        return csiRsrq;
    }

    public Integer getCsiSinr() {
        return csiSinr;
    }

    public Integer getCsiRsrp() {
        return csiRsrp;
    }

    public Integer getSsRsrp() {
        return ssRsrp;
    }

    public Integer getSsRsrq() {
        return ssRsrq;
    }

    public Integer getSsSinr() {
        return ssSinr;
    }

    public Integer getDbm() {
        return dbm;
    }

    public Integer getCsiRsrpAsu() {
        return csiRsrpAsu;
    }

    public Integer getSsRsrpAsu() {
        return ssRsrpAsu;
    }
}
