// Stand-in for the native videophone engine's SWIG layer: the camera input.
package com.ralberel.sli.videophone;

public class IstiVideoInput {
    private static final IstiVideoInput INSTANCE = new IstiVideoInput();
    private int privacy;

    public static IstiVideoInput InstanceGet() {
        return INSTANCE;
    }

    public void PrivacySet(int privacy) {
        this.privacy = privacy;
    }

    public int PrivacyGet() {
        return privacy;
    }
}
