// Replacement for the NetMonster core library (not served by any registry): what every
// cell kind has: its network, subscription and time.
package cz.mroczis.netmonster.core.model.cell;

import cz.mroczis.netmonster.core.model.Network;

abstract class BaseCell implements ICell {

    private final Network network;
    private final int subscriptionId;
    private final long timestamp;

    BaseCell(Network network, int subscriptionId, long timestamp) {
        this.network = network;
        this.subscriptionId = subscriptionId;
        this.timestamp = timestamp;
    }

    @Override
    public Network getNetwork() {
        return network;
    }

    @Override
    public int getSubscriptionId() {
        return subscriptionId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
