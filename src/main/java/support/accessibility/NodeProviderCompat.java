/*
 * Holds a provider object, either given by the caller or made by a NodeProviderImpl chosen once
 * from the API level: 19 and up, then 16 and up, otherwise the base impl. The no-argument
 * constructor passes this to the impl before the provider field is assigned. During that call,
 * provider() still returns null.
 */
package support.accessibility;

import android.os.Build;

import java.util.List;

public final class NodeProviderCompat
{
    private static NodeProviderImpl impl;
    private final Object provider;

    /**
     * Wraps an existing provider without going through impl.
     */
    public NodeProviderCompat(Object provider){
        this.provider=provider;
    }

    public final Object provider(){
        return provider;
    }

    public NodeProviderCompat(){
        provider = impl.createProvider(this);
    }

    // Pick the implementation that fits the running API level.
    static{
        if(Build.VERSION.SDK_INT >= 19)
            impl = new NodeProviderImplKitKat();
        else
        if(Build.VERSION.SDK_INT >= 16)
            impl = new NodeProviderImplJellyBean();
        else
            impl = new NodeProviderImplBase();
    }

    public static boolean supportsPerformAction() {
        return false;
    }
    public static ProviderNode createNodeInfo(){
        return null;
    }
    public static List getNodeInfoList(){
        return null;
    }

    public static ProviderNode createFocusNodeInfo() {
        return null;
    }
}
