/*
 * Gives the call screen its observable values. The call state, call info, encryption state and
 * remote text getters fetch the core service's LiveData from the app on every call, so observers
 * attach to the objects the core itself updates. A value written through setCallState is therefore
 * seen by every other observer of the core. The mute, video privacy and encrypted flags live only
 * in this ViewModel. Of these, only the mute flag has a setter here; the other two are written
 * through the MutableLiveData their getters return. The answer methods act on the connector passed
 * in, not on the app's.
 */
package com.ralberel.sli.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralberel.sli.CommunicationServiceConnector;
import com.ralberel.sli.CoreServicesConnector;
import com.ralberel.sli.MVRSApp;
import com.ralberel.sli.model.CallInfo;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

/**
 * State of the in-call screen: call state, encryption state, remote text and call info are the
 * core's LiveData; mute, video privacy and the encrypted flag are this screen's, unset at first.
 */
@HiltViewModel
public class VideoConferenceViewModel extends ViewModel {
    /**
     * Injected by Hilt; used only to reach the core service each time a core getter runs.
     */
    private final MVRSApp app;
    private final MutableLiveData<Boolean> micMuted = new MutableLiveData<>();
    private final MutableLiveData<Boolean> videoPrivacy = new MutableLiveData<>();
    private final MutableLiveData<Boolean> callEncrypted = new MutableLiveData<>();

    @Inject
    VideoConferenceViewModel(MVRSApp app) {
        this.app = app;
    }

    public MutableLiveData<CoreServicesConnector.CallState> getCallState() {
        // Looked up on each call rather than cached, so the core's current object is always
        // returned.
        return app.getCoreService().getCallState();
    }

    public void setCallState(CoreServicesConnector.CallState callState) {
        // Writes into the core's shared LiveData. LiveData.setValue must be called on the main
        // thread.
        getCallState().setValue(callState);
    }

    public MutableLiveData<CallInfo> getCurrentCallInfo() {
        // Reached through the core's communication service, not the core itself.
        return app.getCoreService().getCommService().getCurrentCallInfo();
    }

    public MutableLiveData<Integer> getEncryptedState() {
        return app.getCoreService().getEncryptedState();
    }

    public MutableLiveData<String> getRemoteText() {
        return app.getCoreService().getRemoteText();
    }

    /**
     * Holds no value until setMicMuted runs, so an observer gets its first callback only then.
     */
    public MutableLiveData<Boolean> getMicMuted() {
        return micMuted;
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    public void setMicMuted(boolean muted) {
        micMuted.setValue(muted);
    }

    public MutableLiveData<Boolean> getVideoPrivacy() {
        return videoPrivacy;
    }

    /**
     * Has no setter here; callers set it through the returned MutableLiveData.
     */
    public MutableLiveData<Boolean> getCallEncrypted() {
        return callEncrypted;
    }

    public void hangUpAndAnswerCall(CommunicationServiceConnector commService) {
        // Delegates entirely to the passed connector; it keeps no state and does not touch
        // getCallState.
        commService.hangUpAndAnswer();
    }

    public void holdAndAnswerCall(CommunicationServiceConnector commService) {
        // Like hangUpAndAnswerCall, only forwards to the given connector.
        commService.holdAndAnswer();
    }
}
