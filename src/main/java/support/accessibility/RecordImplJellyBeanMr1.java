package support.accessibility;

/**
 * Jelly Bean MR1 record implementation: the record calls it uses are the Ice Cream Sandwich
 * ones on android.view.accessibility.AccessibilityRecord.
 */
class RecordImplJellyBeanMr1 extends RecordImplIcs {
}
