// Replacement for the NetMonster core library (not served by any registry): an LTE cell: its
// identity, band and signal; a value Android does not give is null.
package cz.mroczis.netmonster.core.model.cell;

import cz.mroczis.netmonster.core.model.Network;
import cz.mroczis.netmonster.core.model.band.BandLte;
import cz.mroczis.netmonster.core.model.signal.SignalLte;

public class CellLte extends BaseCell {

    private final Integer eci;
    private final String ecgi;
    private final Integer tac;
    private final Integer pci;
    private final BandLte band;
    private final SignalLte signal;

    public CellLte(Integer eci, String ecgi, Integer tac, Integer pci, BandLte band, SignalLte signal,
            Network network, int subscriptionId, long timestamp) {
        super(network, subscriptionId, timestamp);
        this.eci = eci;
        this.ecgi = ecgi;
        this.tac = tac;
        this.pci = pci;
        this.band = band;
        this.signal = signal;
    }

    public Integer getEci() {
        return eci;
    }

    public String getEcgi() {
        return ecgi;
    }

    public Integer getTac() {
        return tac;
    }

    public Integer getPci() {
        return pci;
    }

    public BandLte getBand() {
        return band;
    }

    public SignalLte getSignal() {
        return signal;
    }

    @Override
    public <T> T let(ICellProcessor<T> processor) {
        return processor.processLte(this);
    }
}
