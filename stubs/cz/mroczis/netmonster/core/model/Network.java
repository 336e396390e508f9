// Replacement for the NetMonster core library (not served by any registry): a network's codes; iso
// is the country of the mcc when Android tells it, else null.
package cz.mroczis.netmonster.core.model;

public class Network {

    private final String mcc;
    private final String mnc;
    private final String iso;

    public Network(String mcc, String mnc, String iso) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.iso = iso;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getIso() {
        return iso;
    }
}
