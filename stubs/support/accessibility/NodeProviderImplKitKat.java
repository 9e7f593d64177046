/*
 * Stand-in for the support library's KitKat node-provider implementation (support-v4 r7 has
 * none): a platform AccessibilityNodeProvider that also finds focus (FocusProviderBridge) and asks
 * the compat object.
 */
package support.accessibility;

class NodeProviderImplKitKat extends NodeProviderImplBase {

	@Override
	public Object createProvider(NodeProviderCompat compat) {
		return new FocusProviderBridge(new KitKatProviderCallback(this, compat));
	}
}
