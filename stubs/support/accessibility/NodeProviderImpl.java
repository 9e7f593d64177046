/*
 * Stand-in for the support library's AccessibilityNodeProviderCompat implementation interface
 * (support-v4 r7 has no node provider at all), as this copy (support.accessibility) calls it:
 * makes the platform provider object for a NodeProviderCompat.
 */
package support.accessibility;

interface NodeProviderImpl {

	Object createProvider(NodeProviderCompat compat);
}
