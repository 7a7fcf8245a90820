// Stand-in for the native videophone engine's SWIG layer: the engine's event callback.
package com.ralberel.sli.videophone;

public class VideophoneEngineCallback {
    public void OnSipRegistrationFailed(String phoneNumber) {}
    public void OnIncomingCall(IstiCallSharedPtr call) {}
    public void OnOutgoingCall(IstiCallSharedPtr call) {}
    public void OnDisconnectedCall(IstiCallSharedPtr call) {}
    public void OnEncryptionStatusChanged(IstiCallSharedPtr call) {}
    public void OnEstablishingConference(IstiCallSharedPtr call) {}
    public void OnConferencing(IstiCallSharedPtr call) {}
    public void OnCallAnswered(IstiCallSharedPtr call) {}
    public void OnRemoteVideoPrivacyChanged(IstiCallSharedPtr call, boolean enable) {}
    public void OnRemoteTextReceived(SstiTextMsg textMsg) {}
    public void OnInterpreterInfoChanged() {}
    public void OnRemoteRingSignal(int ringCount) {}
    public void OnCallHeldRemote(IstiCallSharedPtr call) {}
    public void OnCallHeldLocal(IstiCallSharedPtr call) {}
    public void OnCallResumedRemote(IstiCallSharedPtr call) {}
    public void OnCallResumedLocal(IstiCallSharedPtr call) {}
}
