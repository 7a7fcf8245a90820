// Stand-in for the native videophone engine's SWIG layer: the speaker output (no sound here).
package com.ralberel.sli.videophone;

public class IstiAudioOutput {
    private static final IstiAudioOutput INSTANCE = new IstiAudioOutput();

    public static IstiAudioOutput InstanceGet() {
        return INSTANCE;
    }

    public void AudioOut(int enable) {}
}
