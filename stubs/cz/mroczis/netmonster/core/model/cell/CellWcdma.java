// Replacement for the NetMonster core library (not served by any registry): a UMTS cell: its
// identity, band and signal; a value Android does not give is null.
package cz.mroczis.netmonster.core.model.cell;

import cz.mroczis.netmonster.core.model.Network;
import cz.mroczis.netmonster.core.model.band.BandWcdma;
import cz.mroczis.netmonster.core.model.signal.SignalWcdma;

public class CellWcdma extends BaseCell {

    private final Integer ci;
    private final Integer lac;
    private final Integer psc;
    private final BandWcdma band;
    private final SignalWcdma signal;

    public CellWcdma(Integer ci, Integer lac, Integer psc, BandWcdma band, SignalWcdma signal,
            Network network, int subscriptionId, long timestamp) {
        super(network, subscriptionId, timestamp);
        this.ci = ci;
        this.lac = lac;
        this.psc = psc;
        this.band = band;
        this.signal = signal;
    }

    public Integer getCi() {
        return ci;
    }

    public Integer getLac() {
        return lac;
    }

    public Integer getPsc() {
        return psc;
    }

    public BandWcdma getBand() {
        return band;
    }

    public SignalWcdma getSignal() {
        return signal;
    }

    @Override
    public <T> T let(ICellProcessor<T> processor) {
        return processor.processWcdma(this);
    }
}
