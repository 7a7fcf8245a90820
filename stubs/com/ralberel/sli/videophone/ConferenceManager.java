// Stand-in for the native videophone engine's SWIG layer: the engine itself. It keeps the calls and
// their state and tells the registered callback what happens locally; the far end reaches the app
// only through the callback (receiveCall, remoteAnswer, remoteHangUp).
package com.ralberel.sli.videophone;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class ConferenceManager {
    static int preferredWidth;
    static int preferredHeight;

    private final List<IstiCall> calls = new ArrayList<>();
    private VideophoneEngineCallback callback = new VideophoneEngineCallback();
    private String sipUser;
    private String sipPassword;
    private String sipDomain;
    private String deviceToken;
    private boolean subscribed;
    private double geolocationUpdateLimit;
    private boolean geolocationRequested;
    private double[] location;

    public static void setPreferredDisplaySize(int width, int height) {
        preferredWidth = width;
        preferredHeight = height;
    }

    public void setCallback(VideophoneEngineCallback callback) {
        this.callback = callback;
    }

    /** Registers with these credentials and subscribes to the account's events. */
    public void setSipCredentials(String user, String password, String domain) {
        sipUser = user;
        sipPassword = password;
        sipDomain = domain;
        subscribed = true;
    }

    /** Minimum move, in metres, before a new location replaces the kept one. */
    public void setGeolocationUpdateLimit(double limit) {
        geolocationUpdateLimit = limit;
    }

    public boolean isGeolocationRequested() {
        return geolocationRequested;
    }

    public void setGeolocationRequested(boolean requested) {
        geolocationRequested = requested;
        if (!requested) {
            location = null;
        }
    }

    public void setDeviceToken(String token) {
        deviceToken = token;
    }

    public void clearPushNotificationSettings() {
        deviceToken = null;
    }

    public void clearSubscriptionEvents() {
        subscribed = false;
    }

    /** Places a call: it starts in CALLING and the callback hears OnOutgoingCall. */
    public synchronized IstiCall dial(String dialString) {
        IstiCall call = new IstiCall(dialString, dialString, IstiCall.CALLING);
        calls.add(call);
        callback.OnOutgoingCall(new IstiCallSharedPtr(call));
        return call;
    }

    /** Answers a ringing incoming call and sets up its conference. */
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

    /** Kept only while geolocation is requested and once it moved at least the update limit. */
    public synchronized void setLocation(double latitude, double longitude) {
        if (!geolocationRequested) {
            return;
        }
        if (location != null) {
            float[] distance = new float[1];
            Location.distanceBetween(location[0], location[1], latitude, longitude, distance);
            if (distance[0] < geolocationUpdateLimit) {
                return;
            }
        }
        location = new double[] {latitude, longitude};
    }

    /** The kept location (latitude, longitude), or null. */
    public synchronized double[] getLocation() {
        return location;
    }

    /** The far end calls in: the call rings and the callback hears OnIncomingCall. */
    public synchronized IstiCall receiveCall(String dialString, String remoteName) {
        IstiCall call = new IstiCall(dialString, remoteName, IstiCall.INCOMING);
        calls.add(call);
        callback.OnIncomingCall(new IstiCallSharedPtr(call));
        return call;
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

    /** The far end hangs up. */
    public void remoteHangUp(IstiCall call) {
        hangUp(call);
    }
}
