/*
 * Wraps the compat object in a callback and a bridge, so platform node requests reach it.
 */
package support.accessibility;

/**
 * Jelly Bean node provider implementation: a platform AccessibilityNodeProvider (ProviderBridge)
 * that asks the compat object.
 */
class NodeProviderImplJellyBean extends NodeProviderImplBase {

    @Override
    public Object createProvider(NodeProviderCompat compat) {
        // Each call makes a new bridge, so every compat object gets its own provider.
        return new ProviderBridge(new JellyBeanProviderCallback(this, compat));
    }
}
