/*
 * Lets each API level decide which platform provider object, if any, stands behind a
 * NodeProviderCompat.
 */
package support.accessibility;

/**
 * Makes the platform node provider object that stands behind a NodeProviderCompat.
 */
interface NodeProviderImpl {

    Object createProvider(NodeProviderCompat compat);
}
