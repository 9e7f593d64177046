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
        List list = compat.getNodeInfoList();
        if(list == null)
            return null;
        List list1 = new ArrayList();
        int i = list.size();
        for(int j = 0; j < i; j++)
            list1.add(((ProviderNode)list.get(j)).getInfo());

        return list1;
    }

    @Override
    public final boolean performAction(){
        return compat.supportsPerformAction();
    }

    @Override
    public final Object createNode(){
        ProviderNode info = compat.createNodeInfo();
        return info != null ? info.getInfo() : null;
    }

    @Override
    public final Object findFocus(){
        ProviderNode info = compat.createFocusNodeInfo();
        return info != null ? info.getInfo() : null;
    }

    final NodeProviderImplKitKat nodeProvider;
    final NodeProviderCompat compat;
}
