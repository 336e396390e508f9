// Replacement for the NetMonster core library (not served by any registry): an NR cell: its
// identity, band and signal; a value Android does not give is null.
package cz.mroczis.netmonster.core.model.cell;

import cz.mroczis.netmonster.core.model.Network;
import cz.mroczis.netmonster.core.model.band.BandNr;
import cz.mroczis.netmonster.core.model.signal.SignalNr;

public class CellNr extends BaseCell {

    private final Long nci;
    private final Integer tac;
    private final Integer pci;
    private final BandNr band;
    private final SignalNr signal;

    public CellNr(Long nci, Integer tac, Integer pci, BandNr band, SignalNr signal,
            Network network, int subscriptionId, long timestamp) {
        super(network, subscriptionId, timestamp);
        this.nci = nci;
        this.tac = tac;
        this.pci = pci;
        this.band = band;
        this.signal = signal;
    }

    public Long getNci() {
        return nci;
    }

    public Integer getTac() {
        return tac;
    }

    public Integer getPci() {
        return pci;
    }

    public BandNr getBand() {
        return band;
    }

    public SignalNr getSignal() {
        return signal;
    }

    @Override
    public <T> T let(ICellProcessor<T> processor) {
        return processor.processNr(this);
    }
}
