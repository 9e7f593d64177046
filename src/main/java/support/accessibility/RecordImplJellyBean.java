/*
 * Adds nothing to RecordImplJellyBeanMr1 and inherits its behaviour unchanged.
 */
package support.accessibility;

final class RecordImplJellyBean extends RecordImplJellyBeanMr1
{
}
