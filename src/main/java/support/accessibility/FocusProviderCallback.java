/*
 * Argument-free callback contract for FocusProviderBridge: the ProviderCallback calls plus
 * findFocus.
 */
package support.accessibility;

import java.util.List;

interface FocusProviderCallback
{
    Object createNode();
    Object findFocus();
    List findNodesByText();
    boolean performAction();
}
