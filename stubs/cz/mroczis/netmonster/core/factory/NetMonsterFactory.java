// Replacement for the NetMonster core library (not served by any registry): hands out the cell
// reader for a context.
package cz.mroczis.netmonster.core.factory;

import android.content.Context;

import cz.mroczis.netmonster.core.NetMonster;
import cz.mroczis.netmonster.core.model.NetMonsterConfig;

public final class NetMonsterFactory {

    public static final NetMonsterFactory INSTANCE = new NetMonsterFactory();

    private NetMonsterFactory() {
    }

    public NetMonster get(Context context, NetMonsterConfig config) {
        // Ignores config; NetMonster core's factory applies its options to the reader it builds.
        return new NetMonster(context);
    }
}
