// Replacement for the NetMonster core library (not served by any registry): one cell that the
// phone sees, of any technology.
package cz.mroczis.netmonster.core.model.cell;

import cz.mroczis.netmonster.core.model.Network;

public interface ICell {

    Network getNetwork();

    int getSubscriptionId();

    long getTimestamp();

    /** Calls the processor's method for this cell's technology and gives its result. */
    <T> T let(ICellProcessor<T> processor);
}
