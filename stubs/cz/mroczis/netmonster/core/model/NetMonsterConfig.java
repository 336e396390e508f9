// Replacement for the NetMonster core library (not served by any registry): the options the
// module passes to the factory. This replacement reads cells the one way it knows, so it has no
// options to set.
package cz.mroczis.netmonster.core.model;

public class NetMonsterConfig {

    public NetMonsterConfig(boolean enabled) {
    }
}
