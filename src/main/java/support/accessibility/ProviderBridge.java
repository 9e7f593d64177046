package support.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class ProviderBridge extends AccessibilityNodeProvider
{

    ProviderBridge(ProviderCallback providercallback)
    {
        super();
        callback = providercallback;
    }

    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i){
        return (AccessibilityNodeInfo)callback.createNode();
    }

    public final List findAccessibilityNodeInfosByText(String s, int i)
    {
        return callback.findNodesByText();
    }

    public final boolean performAction(int i, int j, Bundle bundle){
        return callback.performAction();
    }

    final ProviderCallback callback;
}
