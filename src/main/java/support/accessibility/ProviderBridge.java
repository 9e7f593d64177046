/*
 * Adapts the platform AccessibilityNodeProvider to a ProviderCallback for node creation, text
 * search and actions; findFocus is not overridden. Arguments are dropped because the callback
 * methods take none, and results are cast to AccessibilityNodeInfo.
 */
package support.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class ProviderBridge extends AccessibilityNodeProvider
{

    ProviderBridge(ProviderCallback providerCallback)
    {
        super();
        callback = providerCallback;
    }

    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId){
        return (AccessibilityNodeInfo)callback.createNode();
    }

    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId)
    {
        return callback.findNodesByText();
    }

    public final boolean performAction(int virtualViewId, int action, Bundle arguments){
        return callback.performAction();
    }

    /**
     * Set once in the constructor and used by every override.
     */
    final ProviderCallback callback;
}
