// Replacement for the NetMonster core library (not served by any registry): a CDMA cell: its
// identity, band and signal; a value Android does not give is null.
package cz.mroczis.netmonster.core.model.cell;

import cz.mroczis.netmonster.core.model.Network;
import cz.mroczis.netmonster.core.model.signal.SignalCdma;

public class CellCdma extends BaseCell {

    private final Integer sid;
    private final Integer nid;
    private final Integer bid;
    private final Integer lat;
    private final Integer lon;
    private final SignalCdma signal;

    public CellCdma(Integer sid, Integer nid, Integer bid, Integer lat, Integer lon, SignalCdma signal,
            Network network, int subscriptionId, long timestamp) {
        super(network, subscriptionId, timestamp);
        this.sid = sid;
        this.nid = nid;
        this.bid = bid;
        this.lat = lat;
        this.lon = lon;
        this.signal = signal;
    }

    public Integer getSid() {
        return sid;
    }

    public Integer getNid() {
        return nid;
    }

    public Integer getBid() {
        return bid;
    }

    public Integer getLat() {
        return lat;
    }

    public Integer getLon() {
        return lon;
    }

    public SignalCdma getSignal() {
        return signal;
    }

    @Override
    public <T> T let(ICellProcessor<T> processor) {
        return processor.processCdma(this);
    }
}
