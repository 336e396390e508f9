// Replacement for the NetMonster core library (not served by any registry): a GSM cell: its
// identity, band and signal; a value Android does not give is null.
package cz.mroczis.netmonster.core.model.cell;

import cz.mroczis.netmonster.core.model.Network;
import cz.mroczis.netmonster.core.model.band.BandGsm;
import cz.mroczis.netmonster.core.model.signal.SignalGsm;

public class CellGsm extends BaseCell {

    private final Integer cid;
    private final Integer lac;
    private final Integer bsic;
    private final BandGsm band;
    private final SignalGsm signal;

    public CellGsm(Integer cid, Integer lac, Integer bsic, BandGsm band, SignalGsm signal,
            Network network, int subscriptionId, long timestamp) {
        super(network, subscriptionId, timestamp);
        this.cid = cid;
        this.lac = lac;
        this.bsic = bsic;
        this.band = band;
        this.signal = signal;
    }

    public Integer getCid() {
        return cid;
    }

    public Integer getLac() {
        return lac;
    }

    public Integer getBsic() {
        return bsic;
    }

    public BandGsm getBand() {
        return band;
    }

    public SignalGsm getSignal() {
        return signal;
    }

    @Override
    public <T> T let(ICellProcessor<T> processor) {
        return processor.processGsm(this);
    }
}
