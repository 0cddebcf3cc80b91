// Stand-in for Baidu's location SDK class of the same name (no registry serves it).
// The app only constructs it and never starts it, so it holds the context and does nothing more.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private final Context context;

    public LocationClient(Context context) {
        this.context = context;
    }
}
