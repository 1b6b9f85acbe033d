// Stand-in for the InMobi 10.x SDK's com.inmobi.ads.controllers.AdController (the SDK is not served), as the project's
// decompiled dispatchers call it: no InMobi ad controller exists here, so none is ever dispatched to.
package com.inmobi.ads.controllers;

public final class AdController {
    private AdController() {}

    public static final class Listener {
        private Listener() {}

        public static void dispatch(AdController controller) {
        }
    }
}
