// Stand-in for the native videophone engine's SWIG layer: the engine itself. It keeps the calls and
// their state and tells the registered callback what happens locally; the far end reaches the app
// only through the callback (receiveCall, remoteAnswer, remoteHangUp). It carries no media or location.
package com.ralberel.sli.videophone;

import java.util.ArrayList;
import java.util.List;

public class ConferenceManager {
    private final List<IstiCall> calls = new ArrayList<>();
    private VideophoneEngineCallback callback = new VideophoneEngineCallback();
    private boolean geolocationRequested;
    private String sipUser;
    private String sipPassword;
    private String sipDomain;
    private double geolocationUpdateLimit;

    public static void setPreferredDisplaySize(int width, int height) {}

    public void setCallback(VideophoneEngineCallback callback) {
        this.callback = callback;
    }

    /** The registered callback, through which the engine reports what happens. */
    public VideophoneEngineCallback getCallback() {
        return callback;
    }

    /** Registers with these credentials. */
    public void setSipCredentials(String user, String password, String domain) {
        sipUser = user;
        sipPassword = password;
        sipDomain = domain;
    }

    public void setGeolocationUpdateLimit(double limit) {
        geolocationUpdateLimit = limit;
    }

    public boolean isGeolocationRequested() {
        return geolocationRequested;
    }

    public void setGeolocationRequested(boolean requested) {
        geolocationRequested = requested;
    }

    public void setDeviceToken(String token) {}

    public void clearPushNotificationSettings() {}

    public void clearSubscriptionEvents() {}

    public void setLocation(double latitude, double longitude) {}

    public synchronized IstiCall dial(String dialString) {
        IstiCall call = new IstiCall(dialString, dialString, IstiCall.CALLING);
        calls.add(call);
        callback.OnOutgoingCall(new IstiCallSharedPtr(call));
        return call;
    }

    public synchronized void answer(IstiCall call) {
        if (call.StateGet() != IstiCall.INCOMING) {
            return;
        }
        call.StateSet(IstiCall.CONNECTED);
        callback.OnCallAnswered(new IstiCallSharedPtr(call));
        callback.OnEstablishingConference(new IstiCallSharedPtr(call));
        callback.OnConferencing(new IstiCallSharedPtr(call));
    }

    public void reject(IstiCall call) {
        hangUp(call);
    }

    public synchronized void hangUp(IstiCall call) {
        if (calls.remove(call)) {
            call.StateSet(IstiCall.DISCONNECTED);
            callback.OnDisconnectedCall(new IstiCallSharedPtr(call));
        }
    }

    public synchronized void hold(IstiCall call) {
        if (call.StateGet() == IstiCall.CONNECTED) {
            call.StateSet(IstiCall.HELD);
            callback.OnCallHeldLocal(new IstiCallSharedPtr(call));
        }
    }

    public synchronized void resume(IstiCall call) {
        if (call.StateGet() == IstiCall.HELD) {
            call.StateSet(IstiCall.CONNECTED);
            callback.OnCallResumedLocal(new IstiCallSharedPtr(call));
        }
    }

    /** Sends text (T.140) on a call. */
    public void textSend(IstiCall call, String text) {
        call.textAppend(text);
    }

    /** Sends a DTMF tone: 0-9 are the digits, 10 is '*', 11 is '#'. */
    public void dtmfSend(IstiCall call, int tone) {
        call.dtmfAppend(tone == 10 ? '*' : tone == 11 ? '#' : (char) ('0' + tone));
    }

    /** The far end calls in: the call rings and the callback hears OnIncomingCall. */
    public synchronized IstiCall receiveCall(String dialString, String remoteName) {
        IstiCall call = new IstiCall(dialString, remoteName, IstiCall.INCOMING);
        calls.add(call);
        callback.OnIncomingCall(new IstiCallSharedPtr(call));
        return call;
    }

    /** The far end turns its video privacy on or off. */
    public void remoteVideoPrivacy(IstiCall call, boolean enable) {
        call.VideoPlaybackMuteSet(enable ? 1 : 0);
        callback.OnRemoteVideoPrivacyChanged(new IstiCallSharedPtr(call), enable);
    }

    /** The far end picks up a call placed with dial. */
    public synchronized void remoteAnswer(IstiCall call) {
        if (call.StateGet() != IstiCall.CALLING) {
            return;
        }
        call.StateSet(IstiCall.CONNECTED);
        callback.OnEstablishingConference(new IstiCallSharedPtr(call));
        callback.OnConferencing(new IstiCallSharedPtr(call));
    }

    public void remoteHangUp(IstiCall call) {
        hangUp(call);
    }
}
