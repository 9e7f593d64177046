/*
 * Stand-in for the support library's Jelly Bean MR1 AccessibilityRecord implementation, which
 * this copy (support.accessibility) extends but does not hold: the record calls it uses are the
 * Ice Cream Sandwich ones on android.view.accessibility.AccessibilityRecord.
 */
package support.accessibility;

class RecordImplJellyBeanMr1 extends RecordImplIcs {
}
