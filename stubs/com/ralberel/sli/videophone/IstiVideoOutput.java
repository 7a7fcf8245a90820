// Stand-in for the native videophone engine's SWIG layer: the remote video output (no video here).
package com.ralberel.sli.videophone;

public class IstiVideoOutput {
    private static final IstiVideoOutput INSTANCE = new IstiVideoOutput();

    public static IstiVideoOutput InstanceGet() {
        return INSTANCE;
    }

    public void OrientationChanged() {}
}
