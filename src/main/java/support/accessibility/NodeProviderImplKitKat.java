/*
 * Builds a focus-capable platform provider around the compat object for KitKat.
 */
package support.accessibility;

/**
 * KitKat node provider implementation: a platform AccessibilityNodeProvider that also finds
 * focus (FocusProviderBridge) and asks the compat object.
 */
class NodeProviderImplKitKat extends NodeProviderImplBase {

    @Override
    public Object createProvider(NodeProviderCompat compat) {
        // Each call makes a new bridge and a new callback, and passes this implementation to the
        // callback along with compat.
        return new FocusProviderBridge(new KitKatProviderCallback(this, compat));
    }
}
