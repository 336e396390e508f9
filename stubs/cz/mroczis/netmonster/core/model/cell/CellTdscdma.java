// Replacement for the NetMonster core library (not served by any registry): a TD-SCDMA cell: its
// identity, band and signal; a value Android does not give is null.
package cz.mroczis.netmonster.core.model.cell;

import cz.mroczis.netmonster.core.model.Network;
import cz.mroczis.netmonster.core.model.band.BandTdscdma;
import cz.mroczis.netmonster.core.model.signal.SignalTdscdma;

public class CellTdscdma extends BaseCell {

    private final Integer ci;
    private final Integer lac;
    private final Integer cpid;
    private final BandTdscdma band;
    private final SignalTdscdma signal;

    public CellTdscdma(Integer ci, Integer lac, Integer cpid, BandTdscdma band, SignalTdscdma signal,
            Network network, int subscriptionId, long timestamp) {
        super(network, subscriptionId, timestamp);
        this.ci = ci;
        this.lac = lac;
        this.cpid = cpid;
        this.band = band;
        this.signal = signal;
    }

    public Integer getCi() {
        return ci;
    }

    public Integer getLac() {
        return lac;
    }

    public Integer getCpid() {
        return cpid;
    }

    public BandTdscdma getBand() {
        return band;
    }

    public SignalTdscdma getSignal() {
        return signal;
    }

    @Override
    public <T> T let(ICellProcessor<T> processor) {
        return processor.processTdscdma(this);
    }
}
