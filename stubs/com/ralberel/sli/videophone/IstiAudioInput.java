// Stand-in for the native videophone engine's SWIG layer: the microphone input.
package com.ralberel.sli.videophone;

public class IstiAudioInput {
    private static final IstiAudioInput INSTANCE = new IstiAudioInput();
    private int privacy;

    public static IstiAudioInput InstanceGet() {
        return INSTANCE;
    }

    public void PrivacySet(int privacy) {
        this.privacy = privacy;
    }

    public int PrivacyGet() {
        return privacy;
    }
}
