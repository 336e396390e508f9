// Replacement for the NetMonster core library (not served by any registry): the options the
// module passes to the factory. This replacement reads cells the one way it knows, so the flag is
// only kept.
package cz.mroczis.netmonster.core.model;

public class NetMonsterConfig {

    private final boolean enabled;

    public NetMonsterConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
