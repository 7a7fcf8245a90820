// Stand-in for the native videophone engine's SWIG layer: one call, kept by ConferenceManager.
package com.ralberel.sli.videophone;

public class IstiCall {
    /** Call states (the stand-in's own values; 2 and 16 are the ones the app compares with). */
    public static final int IDLE = 1;
    public static final int CALLING = 2;
    public static final int INCOMING = 4;
    public static final int CONNECTED = 8;
    public static final int HELD = 16;
    public static final int DISCONNECTED = 32;

    private final String dialString;
    private final String remoteName;
    private int state;
    private String remoteViewSharedText = "";
    private String selfViewSharedText = "";
    private final StringBuilder sentText = new StringBuilder();
    private final StringBuilder sentDtmf = new StringBuilder();

    IstiCall(String dialString, String remoteName, int state) {
        this.dialString = dialString;
        this.remoteName = remoteName;
        this.state = state;
    }

    public String dialStringGet() {
        return dialString;
    }

    public String remoteNameGet() {
        return remoteName;
    }

    public int StateGet() {
        return state;
    }

    void StateSet(int state) {
        this.state = state;
    }

    /** The stand-in carries no media, so nothing is encrypted. */
    public int encryptionStateGet() {
        return 0;
    }

    /** The stand-in carries no remote video, so it is never muted by the far end. */
    public int VideoPlaybackMuteGet() {
        return 0;
    }

    /** DTMF is always accepted (and recorded, see sentDtmf). */
    public int DtmfSupportedGet() {
        return 1;
    }

    /** The far end drops the text shared with it. */
    public void TextShareRemoveRemote() {
        sentText.setLength(0);
    }

    public String getRemoteViewSharedText() {
        return remoteViewSharedText;
    }

    public void setRemoteViewSharedText(String text) {
        remoteViewSharedText = text;
    }

    public String getSelfViewSharedText() {
        return selfViewSharedText;
    }

    public void setSelfViewSharedText(String text) {
        selfViewSharedText = text;
    }

    void textAppend(String text) {
        sentText.append(text);
    }

    void dtmfAppend(char digit) {
        sentDtmf.append(digit);
    }

    /** The text sent on this call since the far end last dropped it, as sent (T.140 characters). */
    public String sentText() {
        return sentText.toString();
    }

    /** The DTMF digits sent on this call. */
    public String sentDtmf() {
        return sentDtmf.toString();
    }
}
