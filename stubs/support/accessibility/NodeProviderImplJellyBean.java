/*
 * Stand-in for the support library's Jelly Bean node-provider implementation (support-v4 r7 has
 * none): a platform AccessibilityNodeProvider (ProviderBridge) that asks the compat object.
 */
package support.accessibility;

class NodeProviderImplJellyBean extends NodeProviderImplBase {

	@Override
	public Object createProvider(NodeProviderCompat compat) {
		return new ProviderBridge(new JellyBeanProviderCallback(this, compat));
	}
}
