// Stand-in for the native audio layer (a JNI library in the real app): no sound here.
package com.ralberel.sli.audio;

import android.content.pm.ApplicationInfo;

public class NativeAudio {
    public void initNative(ApplicationInfo applicationInfo) {}

    public void destroy() {}
}
