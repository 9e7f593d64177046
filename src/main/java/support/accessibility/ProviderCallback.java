/*
 * Argument-free contract that ProviderBridge forwards to: create a node, find nodes by text, and
 * perform an action.
 */
package support.accessibility;

import java.util.List;

interface ProviderCallback
{
    Object createNode();
    List findNodesByText();
    boolean performAction();
}
