/*
 * Supplies the fallback createProvider, which the level-specific subclasses override.
 */
package support.accessibility;

/**
 * Node provider implementation for platforms before Jelly Bean, which have no platform
 * provider: it makes none.
 */
class NodeProviderImplBase implements NodeProviderImpl {

    @Override
    public Object createProvider(NodeProviderCompat compat) {
        // The compat object gets no platform provider on these levels.
        return null;
    }
}
