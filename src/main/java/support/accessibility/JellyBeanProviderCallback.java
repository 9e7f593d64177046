package support.accessibility;

import java.util.ArrayList;
import java.util.List;

final class JellyBeanProviderCallback implements ProviderCallback
{

    JellyBeanProviderCallback(NodeProviderImplJellyBean nodeProvider, NodeProviderCompat provider)
    {
        this.nodeProvider = nodeProvider;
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



    final NodeProviderImplJellyBean nodeProvider;
    final NodeProviderCompat compat;
}
