// Stand-in for the native videophone engine's SWIG layer: one call, kept by ConferenceManager.
package com.ralberel.sli.videophone;

public class IstiCall {
    // The stand-in's own call states; the app compares with CALLING and HELD.
    public static final int IDLE = 1;
    public static final int CALLING = 2;
    public static final int INCOMING = 4;
    public static final int CONNECTED = 8;
    public static final int HELD = 16;
    public static final int DISCONNECTED = 32;

    private final String dialString;
    private final String remoteName;
    private int state;
    private int videoPlaybackMute;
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

    public int encryptionStateGet() {
        return 0;
    }

    public int VideoPlaybackMuteGet() {
        return videoPlaybackMute;
    }

    void VideoPlaybackMuteSet(int mute) {
        videoPlaybackMute = mute;
    }

    public int DtmfSupportedGet() {
        return 1;
    }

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

    /** The text sent since the far end last dropped it (T.140 characters). */
    public String sentText() {
        return sentText.toString();
    }

    public String sentDtmf() {
        return sentDtmf.toString();
    }
}
