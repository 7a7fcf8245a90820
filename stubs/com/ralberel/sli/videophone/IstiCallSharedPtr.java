// Stand-in for the native videophone engine's SWIG layer: a shared pointer to a call.
package com.ralberel.sli.videophone;

public class IstiCallSharedPtr {
    private final IstiCall call;

    public IstiCallSharedPtr(IstiCall call) {
        this.call = call;
    }

    IstiCall get() {
        return call;
    }
}
