/*
 * Answers FocusProviderBridge's calls by getting ProviderNode objects from the NodeProviderCompat
 * and unwrapping each one with getInfo. It matches JellyBeanProviderCallback and adds findFocus on
 * top.
 */
package support.accessibility;

import java.util.ArrayList;
import java.util.List;

final class KitKatProviderCallback
    implements FocusProviderCallback
{

    KitKatProviderCallback(NodeProviderImplKitKat impl, NodeProviderCompat provider){
        nodeProvider = impl;
        compat = provider;
    }

    @Override
    public final List findNodesByText(){
        // A null list is passed on as null; otherwise each node is unwrapped in order.
        List nodes = compat.getNodeInfoList();
        if(nodes == null)
            return null;
        List infos = new ArrayList();
        int count = nodes.size();
        for(int index = 0; index < count; index++)
            infos.add(((ProviderNode)nodes.get(index)).getInfo());

        return infos;
    }

    @Override
    public final boolean performAction(){
        return compat.supportsPerformAction();
    }

    @Override
    public final Object createNode(){
        ProviderNode node = compat.createNodeInfo();
        // A null node gives null instead of a call to getInfo.
        return node != null ? node.getInfo() : null;
    }

    @Override
    public final Object findFocus(){
        // The focused node comes from createFocusNodeInfo, and a null result stays null.
        ProviderNode node = compat.createFocusNodeInfo();
        return node != null ? node.getInfo() : null;
    }

    final NodeProviderImplKitKat nodeProvider;
    final NodeProviderCompat compat;
}
