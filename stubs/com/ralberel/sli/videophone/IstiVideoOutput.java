// Stand-in for the native videophone engine's SWIG layer: the remote video output.
package com.ralberel.sli.videophone;

public class IstiVideoOutput {
    private static final IstiVideoOutput INSTANCE = new IstiVideoOutput();
    private int width;
    private int height;

    public static IstiVideoOutput InstanceGet() {
        return INSTANCE;
    }

    /** Takes up the display size last given to ConferenceManager.setPreferredDisplaySize. */
    public void OrientationChanged() {
        width = ConferenceManager.preferredWidth;
        height = ConferenceManager.preferredHeight;
    }
}
