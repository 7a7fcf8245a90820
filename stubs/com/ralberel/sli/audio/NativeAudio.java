// Stand-in for the native audio layer (a JNI library in the real app): it only tracks whether it
// was set up.
package com.ralberel.sli.audio;

import android.content.pm.ApplicationInfo;

public class NativeAudio {
    private String nativeLibraryDir;

    public void initNative(ApplicationInfo applicationInfo) {
        nativeLibraryDir = applicationInfo.nativeLibraryDir;
    }

    public void destroy() {
        nativeLibraryDir = null;
    }
}
