// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// The timeout of a pending ad load: no Unity ad load is ever pending here, so none times out.
package com.unity3d.services.ads.operation.load;

public final class LoadModuleDecoratorTimeout {
    private LoadModuleDecoratorTimeout() {}

    public static void a(LoadOperationState state) {
    }
}
