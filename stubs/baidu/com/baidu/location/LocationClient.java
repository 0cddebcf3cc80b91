// Stand-in for Baidu's location SDK class of the same name (no registry serves it).
// The app only constructs it and never starts it, so it does nothing.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }
}
