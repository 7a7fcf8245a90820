// Stand-in for the native videophone engine's SWIG layer: a text message received on a call.
package com.ralberel.sli.videophone;

public class SstiTextMsg {
    public IstiCall poCall;
    public short[] pwszMessage;

    public SstiTextMsg(IstiCall poCall, short[] pwszMessage) {
        this.poCall = poCall;
        this.pwszMessage = pwszMessage;
    }
}
