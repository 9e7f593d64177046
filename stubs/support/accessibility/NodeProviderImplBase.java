/*
 * Stand-in for the support library's node-provider implementation for platforms before Jelly
 * Bean (support-v4 r7 has none): there is no platform provider, so it makes none.
 */
package support.accessibility;

class NodeProviderImplBase implements NodeProviderImpl {

	@Override
	public Object createProvider(NodeProviderCompat compat) {
		return null;
	}
}
