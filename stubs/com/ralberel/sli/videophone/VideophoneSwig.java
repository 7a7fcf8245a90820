// Stand-in for the native videophone engine's SWIG layer: its static helpers.
package com.ralberel.sli.videophone;

public class VideophoneSwig {
    public static IstiCall getObjectFromSharedPointer(IstiCallSharedPtr pointer) {
        return pointer == null ? null : pointer.get();
    }

    public static String remoteNameGet(IstiCall call) {
        return call.remoteNameGet();
    }

    public static String dialStringGet(IstiCall call) {
        return call.dialStringGet();
    }

    public static String uINT16ToJavaString(short[] units) {
        StringBuilder text = new StringBuilder();
        for (short unit : units) {
            if (unit == 0) {
                break;
            }
            text.append((char) unit);
        }
        return text.toString();
    }
}
