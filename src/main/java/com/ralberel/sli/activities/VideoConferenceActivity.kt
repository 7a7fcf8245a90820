/*
 * Runs the in-call screen of a video call. It shows remote video through a RalberelMediaPlayer
 * wrapped around the TextureMediaPlayer view, a draggable self-view fed by CameraStreamer, a
 * shared-text panel, a dialpad fragment and a navigation drawer. Work that needs the call engine
 * is sent as integer request codes through getCommServiceAsync and getCoreServiceAsync, and the
 * replies are handled by message.what in onCommServiceConnected and onCoreServiceConnected.
 * LiveData from the view model drives the screen: call-state changes trigger ringing, hold,
 * privacy and encryption checks, and the mute and video switches map onto the native audio and
 * video inputs. Audio routing is built in onStart and torn down, together with the camera, in
 * releaseResources. cameraStreamer exists only after the core service has answered the
 * encoder-and-camera request.
 */
package com.ralberel.sli.activities

import android.app.PictureInPictureParams
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Process
import android.provider.Settings
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.util.Log
import android.util.Rational
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.preference.PreferenceManager
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.google.android.material.navigation.NavigationView
import com.ralberel.sli.CommunicationServiceConnector
import com.ralberel.sli.CoreServicesConnector
import com.ralberel.sli.R
import com.ralberel.sli.audio.NativeAudio
import com.ralberel.sli.databinding.ActivityVideoConferenceBinding
import com.ralberel.sli.databinding.MenuOptionMicrophoneSwitchBinding
import com.ralberel.sli.databinding.MenuOptionVideoSwitchBinding
import com.ralberel.sli.fragments.InCallDialpadFragment
import com.ralberel.sli.lifecycle.VideoConferenceObserver
import com.ralberel.sli.services.CallService
import com.ralberel.sli.utils.Extensions.toEstiBool
import com.ralberel.sli.utils.PermissionUtil
import com.ralberel.sli.utils.VideoStatsUpdater
import com.ralberel.sli.utils.displayWidthAndHeight
import com.ralberel.sli.utils.enableLocalNightMode
import com.ralberel.sli.utils.getScreenRotation
import com.ralberel.sli.utils.getVibrator
import com.ralberel.sli.utils.hideSystemUI
import com.ralberel.sli.utils.logger.Logger
import com.ralberel.sli.video.CameraStreamer
import com.ralberel.sli.video.CstiJavaEncoder
import com.ralberel.sli.video.RalberelMediaPlayer
import com.ralberel.sli.video.TextureMediaPlayer
import com.ralberel.sli.videophone.ConferenceManager
import com.ralberel.sli.videophone.IstiAudioInput
import com.ralberel.sli.videophone.IstiAudioOutput
import com.ralberel.sli.videophone.IstiCall
import com.ralberel.sli.videophone.IstiVideoInput
import com.ralberel.sli.videophone.IstiVideoOutput
import com.ralberel.sli.viewmodels.VideoConferenceViewModel
import com.ralberel.sli.views.CallingOutgoingStatus
import com.ralberel.sli.views.SelfViewSurfaceView

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

@AndroidEntryPoint(com.ralberel.sli.wrappers.RalberelActivity::class)
class VideoConferenceActivity : Hilt_VideoConferenceActivity(), SurfaceHolder.Callback,
    View.OnTouchListener, PermissionUtil.PermissionCallbacks,
    ServiceConnection {
    /**
     * Holds the saved self-view corner position for each orientation under the PREF_* keys, and
     * the video-stats flag read in onCreate. It is lazy, so it is first read after the activity
     * has a context.
     */
    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    /**
     * One editor is reused for every drag release, and selfViewTouchListener commits its changes
     * with apply.
     */
    private val editor: SharedPreferences.Editor by lazy {
        preferences.edit()
    }

    private val viewModel: VideoConferenceViewModel by viewModels()

    /**
     * Set by the call-state observer only after its when block has handled the new state, so
     * during that handling it still holds the previous state.
     */
    var callState: CoreServicesConnector.CallState = CoreServicesConnector.CallState.UNKNOWN

    /**
     * Built in setupBindings around remoteViewLayout. Its decoder is started and stopped by the
     * self-view surface callbacks, not by the remote view's own surface.
     */
    lateinit var videoRemoteView: RalberelMediaPlayer
    lateinit var remoteViewLayout: TextureMediaPlayer
    lateinit var videoSelfView: SelfViewSurfaceView
    lateinit var informationSheet: RelativeLayout
    lateinit var drawer: DrawerLayout

    /**
     * Assigned only in onCoreServiceConnected. Every lifecycle, surface or observer path that
     * touches it therefore depends on the core service having already replied to
     * CORE_ASYNC_INIT_ENCODER_AND_CAMERA.
     */
    lateinit var cameraStreamer: CameraStreamer

    /**
     * Holds a 0 to 3 rotation index. adjustLayout maps Surface constants to it, and
     * onConfigurationChanged stores getScreenRotation directly. Because Surface.ROTATION_0 to
     * ROTATION_270 are 0 to 3, both forms agree, and the orientation listener compares this value
     * with those constants.
     */
    var rotation = 0
    /**
     * Counts COMM_ASYNC_RINGING replies while the current call is in CALLING state. stopRinging
     * resets it to 0, and the first ring starts the progress indicator.
     */
    var ringCount = 0

    lateinit var callStatusView: CallingOutgoingStatus
    lateinit var videoStats: VideoStatsUpdater

    /**
     * Flipped by the switch-camera button. It is passed to the camera when the surface is created,
     * when the orientation changes and when video privacy ends, so the chosen camera survives each
     * of these.
     */
    var useFrontFacingCamera = true
    lateinit var binding: ActivityVideoConferenceBinding

    /**
     * Tracks the wired-headset state from ACTION_HEADSET_PLUG. When no Bluetooth headset is
     * connected, enableAndroidAudioDevice turns the speakerphone off only while this is true.
     */
    private var hasHeadset = false

    /**
     * A copy of the last configuration that onConfigurationChanged diffs the new one against.
     * Storing a copy means the next diff compares against a snapshot taken at that moment.
     */
    var previousConfig: Configuration? = null

    @JvmField
    var screenHeight: Int = 0
    @JvmField
    var screenWidth: Int = 0

    var xDelta = 0f
    var yDelta = 0f

    /**
     * The offset between the dragged view's position and the finger at ACTION_DOWN. Adding it back
     * on each move keeps the view under the same point of the finger, so it does not jump.
     */
    private var dX = 0f
    private var dY = 0f

    /**
     * Looks up the system AudioManager again on every access.
     */
    private val audioManager: AudioManager
        get() = getSystemService(AUDIO_SERVICE) as AudioManager

    /**
     * Not null between setupAudio and destroyAudio. setupAudio uses a non-null value to decide
     * that the old instance must be destroyed first.
     */
    private var nativeAudio: NativeAudio? = null
    /**
     * Assigned on each call to enableAndroidAudioDevice. destroyAudio abandons whichever request
     * was built last, so it relies on enableAndroidAudioDevice having run before it.
     */
    private lateinit var audioFocusRequest: AudioFocusRequestCompat

    lateinit var microphoneBinding: MenuOptionMicrophoneSwitchBinding

    /**
     * One receiver serves several sources. The no-active-calls, Bluetooth ACL and SCO actions are
     * registered through LocalBroadcastManager, while the headset plug is registered with the
     * context. It dispatches on the intent action.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                // The SCO flag follows the connection only for devices whose major class is
                // AUDIO_VIDEO. Other Bluetooth devices, and intents without a device or class,
                // leave routing untouched.
                BluetoothDevice.ACTION_ACL_CONNECTED, BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    val bluetoothConnected = intent.action == BluetoothDevice.ACTION_ACL_CONNECTED
                    val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val bluetoothClass = bluetoothDevice?.bluetoothClass
                    val isAudioVideoDevice =
                        bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO
                    if (bluetoothDevice != null &&
                        bluetoothClass != null &&
                        isAudioVideoDevice
                    ) {
                        audioManager.isBluetoothScoOn = bluetoothConnected
                    }
                }
                // A missing extra is read as DISCONNECTED. Once SCO reports CONNECTED, setupAudio
                // rebuilds the whole audio path, so native audio restarts with the Bluetooth link
                // up.
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                    val state = intent.getIntExtra(
                        AudioManager.EXTRA_SCO_AUDIO_STATE,
                        AudioManager.SCO_AUDIO_STATE_DISCONNECTED
                    )
                    if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                        setupAudio()
                    }
                }
                Intent.ACTION_HEADSET_PLUG -> {
                    // The plug broadcast carries "state" 1 when a headset is plugged in. Routing
                    // is redone only when the value differs from hasHeadset, so a repeated report
                    // of the same state, such as the sticky broadcast delivered at registration,
                    // changes nothing.
                    val isHeadsetPlug = intent.getIntExtra("state", 0) == 1
                    if (isHeadsetPlug != hasHeadset) {
                        hasHeadset = isHeadsetPlug
                        enableAndroidAudioDevice()
                    }
                }
                "com.ralberel.sli.intent.action.COMM_NO_ACTIVE_CALLS" -> {
                    // No active calls, close the video conference activity
                    cameraStreamer.releaseCameraAndPreview()
                    finish()
                }
            }
        }
    }

    /**
     * The span of the shared text that is about to be replaced. The TextWatcher's
     * beforeTextChanged captures it, and onTextChanged reads it to work out which backspaces and
     * characters to send.
     */
    var beforeChange: CharSequence = ""

    /**
     * A 250 ms fade limited to the information sheet. It is lazy because informationSheet is
     * assigned only in setupBindings.
     */
    private val fade: Transition by lazy {
        Fade().setDuration(250).addTarget(informationSheet)
    }

    /**
     * Enabled in onResume and disabled in onPause, so rotation callbacks arrive only while the
     * activity is in the foreground.
     */
    lateinit var orientationListener: OrientationEventListener
    lateinit var inCallDialpadFragment: InCallDialpadFragment

    private lateinit var videoPrivacyBinding: MenuOptionVideoSwitchBinding

    /**
     * Passes the results to PermissionUtil, which calls back onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        /* No-op */
    }

    /**
     * After a camera grant, the self-view is forced visible and the core service is asked again
     * for encoder and camera setup, which builds a new CameraStreamer. adjustLayout then reapplies
     * the camera orientation. Grants for REQUEST_MICROPHONE take no action here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                toggleSelfView(true)
                getCoreServiceAsync(CORE_ASYNC_INIT_ENCODER_AND_CAMERA)
                adjustLayout()
            }
        }
    }

    /**
     * Volume, mute and power keys go straight to the default handling. Back and Escape close the
     * dialpad and the information sheet, and any other key feeds the shared-text field.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_MUTE,
            KeyEvent.KEYCODE_POWER -> return super.onKeyUp(
                keyCode,
                event
            )
            // Delete appends nothing and does not open the shared-text panel. It only reaches the
            // default handling at the end.
            KeyEvent.KEYCODE_DEL -> {
            }
            KeyEvent.KEYCODE_BACK -> {
                showDialpad(false)
                toggleInformationSheet(false)
            }
            KeyEvent.KEYCODE_ESCAPE -> {
                showDialpad(false)
                toggleInformationSheet(false)
            }
            else -> {
                // A focused field receives the key itself; otherwise the key's character, if it
                // has one, is appended here, so typing anywhere goes to the shared text.
                if (!binding.shareTextLayout.myText.hasFocus() && (event?.unicodeChar ?: 0) != 0) {
                    val character = event?.unicodeChar?.toChar()
                    binding.shareTextLayout.myText.append(character.toString())
                }
                // Runs for every other key, even one without a character, so any such key press
                // opens the sheet, focuses the field and raises the keyboard.
                showMySharedText()
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Must run after setContentView, because it reads views from binding. It assigns
     * informationSheet, videoRemoteView, videoSelfView, callStatusView and drawer, which later
     * setup steps and the lazy fade depend on.
     */
    fun setupBindings() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.callerId.lifecycleOwner = this
        binding.callerId.viewModel = viewModel

        informationSheet = binding.informationScreen
        // A touch-down on the sheet or on the call container reaches onTouch, which toggles the
        // sheet. The picture-in-picture handling removes and restores these two listeners.
        informationSheet.setOnTouchListener(this)
        binding.inCallContainer.setOnTouchListener(this)

        remoteViewLayout = binding.videoRemoteView
        videoRemoteView = RalberelMediaPlayer(this)
        videoRemoteView.setMediaPlayer(remoteViewLayout)

        // The video thread priority is raised only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            videoRemoteView.threadPriority = Process.THREAD_PRIORITY_VIDEO
        }

        videoSelfView = binding.videoSelfView
        videoSelfView.setActivity(this)
        // This activity becomes the self-view surface callback, so the creation and destruction of
        // that surface start and stop both the camera and the remote decoder.
        videoSelfView.holder.addCallback(this)
        // The drag-and-snap listener. adjustLayout removes it in RECORD state and sets it back
        // otherwise.
        binding.selfViewContainer.setOnTouchListener(selfViewTouchListener)
        callStatusView = binding.callStatusView

        binding.hangupFab.setOnClickListener(onHangupClickListener())
        binding.moreFab.setOnClickListener(onOptionsSelectedClickListener())
        binding.shareTextLayout.shareCloseButton.setOnClickListener(
            createShareTextClearButtonListener()
        )
        binding.switchCameraFab.setOnClickListener(switchCameraClickListener())

        // The views observe the LiveData itself, not a snapshot, so later mute changes show up in
        // the layout.
        binding.isMuted = viewModel.getMicMuted()
        binding.navView.setNavigationItemSelectedListener(navigationListener())

        binding.callerId.encrypted = viewModel.getCallEncrypted()
        binding.callerId.setLockIconClickListener(onLockClickedListener())

        drawer = binding.drawerLayout

        binding.shareTextLayout.remoteName.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_on_surface
            )
        )
        binding.shareTextLayout.remoteText.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_on_surface
            )
        )

        // Each new activity instance starts unmuted. The binding is already attached at this
        // point, so the bound views pick up the change.
        viewModel.setMicMuted(false)
    }

    /**
     * Answers only when the activity was launched or re-delivered with the answer-call action.
     * Other intents leave the call ringing.
     */
    private fun processAnswerNotification() {
        if (intent?.action == "com.ralberel.sli.intent.action.ANSWER_CALL") {
            getCommServiceAsync(COMM_ASYNC_ANSWER_CALL)
        }
    }

    /**
     * The order matters. The content view comes before setupBindings, the bindings before the
     * menu-item bindings that read binding.navView, and subscribeUI before the core service
     * request whose reply creates cameraStreamer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableLocalNightMode(delegate)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_conference)

        setupBindings()
        setupVideoPrivacyMenuBinding()
        setupMicrophoneBinding()

        // Subscribe to lifecycle changes
        lifecycle.addObserver(VideoConferenceObserver)

        // Make sure we wake the screen and show up over the lock screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // API 27 and above use the activity methods to show over the lock screen and wake the
            // display. Older versions set the equivalent window flags, which also keep the screen
            // on and dismiss the keyguard.
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }

        // Only the no-active-calls action is registered here. The audio actions are registered
        // later, in setupAudio.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                receiver,
                IntentFilter("com.ralberel.sli.intent.action.COMM_NO_ACTIVE_CALLS")
            )

        // Only prompts when the permission is missing. The core service request below goes ahead
        // either way.
        requestCamera()

        // Wrapped so that the listener holds the activity only weakly.
        orientationListener =
            LeaklessOrientationEventListener(
                this,
                SensorManager.SENSOR_DELAY_NORMAL
            )

        // The first snapshot that onConfigurationChanged compares against.
        previousConfig = Configuration(resources.configuration)

        // Subscribe to the viewModel
        subscribeUI()

        // Initialize the encoder and camera through the core service
        getCoreServiceAsync(CORE_ASYNC_INIT_ENCODER_AND_CAMERA)

        // A new instance is created on every onCreate, but it is only attached to the fragment
        // manager below when there is no saved state.
        inCallDialpadFragment = InCallDialpadFragment()

        // Don't do this at every rotation
        if (savedInstanceState == null) {
            // Runs only on a fresh start, so recreating the activity after rotation does not
            // answer, hang up or hold a call a second time from the same intent.
            processCallWaitingIntent()
            processAnswerNotification()

            // The dialpad is added hidden and put on the back stack, so showDialpad normally only
            // has to show or hide it.
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.mtrl_bottom_sheet_slide_in,
                R.anim.mtrl_bottom_sheet_slide_out
            )
                .replace(R.id.dialpad_fragment_container, inCallDialpadFragment)
                .addToBackStack(null)
                .hide(inCallDialpadFragment)
                .commit()
        }

        // The stats overlay starts visible only when the "pref_enable_video_stats" preference is
        // set. It defaults to off.
        val videoStatsVisible = preferences.getBoolean("pref_enable_video_stats", false)
        videoStats = VideoStatsUpdater(
            this,
            binding.layoutStats.root,
            videoRemoteView,
            videoStatsVisible
        )
    }

    /**
     * A ColorStateList uses the first state set that matches. A disabled switch gets a dark gray
     * thumb and track, a checked one a white thumb, and any other a light gray thumb on a gray
     * track. For example, an enabled and checked toggle matches the second thumb entry and shows
     * white.
     */
    private fun setup999BSLMicrophoneSwitch() {
        val thumbStates = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(Color.DKGRAY, Color.WHITE, Color.LTGRAY)
        )
        microphoneBinding.toggle.thumbTintList = thumbStates

        val trackStates = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(Color.DKGRAY, Color.GRAY)
        )
        microphoneBinding.toggle.trackTintList = trackStates
    }

    /**
     * Applies the same thumb and track colors as the microphone switch, here to the video privacy
     * toggle.
     */
    private fun setup999BSLVideoSwitch() {
        val thumbStates = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(Color.DKGRAY, Color.WHITE, Color.LTGRAY)
        )
        videoPrivacyBinding.toggle.thumbTintList = thumbStates

        val trackStates = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(Color.DKGRAY, Color.GRAY)
        )
        videoPrivacyBinding.toggle.trackTintList = trackStates
    }

    /**
     * Hides the system bars again whenever the window gets focus back, for example after a dialog
     * or the keyboard closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI(this)
        }
    }

    /**
     * Whether the permission is permanently denied decides what the dialog's allow button does.
     */
    private fun requestCamera() {
        if (!PermissionUtil.hasPermissions(this, *PermissionUtil.CAMERA_PERMISSIONS)) {
            openCameraPermDialogue(
                PermissionUtil.permissionPermanentlyDenied(
                    this,
                    *PermissionUtil.CAMERA_PERMISSIONS
                )
            )
        }
    }

    /**
     * When the permission is permanently denied, a runtime request would show nothing, so the
     * allow button opens the app's settings page. Otherwise it asks with REQUEST_CAMERA, and a
     * grant comes back to onPermissionsGranted. The deny button only closes the dialog.
     */
    private fun openCameraPermDialogue(permDeny: Boolean) {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.camera_permission_title)
            .setMessage(
                SpannableStringBuilder()
                    .inSpans(StyleSpan(Typeface.BOLD)) {
                        append(getString(R.string.camera_permission_message_title) + "\n")
                    }
                    .append(getString(R.string.camera_permission_message))
            )
            .setNegativeButton(R.string.permission_deny) { _, _ ->
            }
            .setPositiveButton(R.string.permission_allow) { _, _ ->
                if (permDeny) {
                    launchApplicationSettings()
                } else {
                    PermissionUtil.requestPermissions(this, REQUEST_CAMERA, *PermissionUtil.CAMERA_PERMISSIONS)
                }
            }

        builder.show()
    }

    /**
     * The "package" URI points the app-details settings screen at this application.
     */
    private fun launchApplicationSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Binds the action view of the toggle_microphone menu item, so binding.navView must already be
     * inflated. Its isMuted field shares the view model's LiveData.
     */
    private fun setupMicrophoneBinding() {
        microphoneBinding = MenuOptionMicrophoneSwitchBinding.bind(
            binding.navView.menu.findItem(R.id.toggle_microphone).actionView
        )
        microphoneBinding.lifecycleOwner = this
        microphoneBinding.isMuted = viewModel.getMicMuted()
        setup999BSLMicrophoneSwitch()
    }

    private fun registerLocalBroadcast(intentFilter: IntentFilter) {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, intentFilter)
    }

    /**
     * The Bluetooth and SCO actions go through LocalBroadcastManager, while the headset plug is
     * registered with the context itself. onDestroy unregisters the receiver from both.
     */
    private fun registerForAudioCallBacks() {
        registerLocalBroadcast(IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED))
        registerLocalBroadcast(IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED))
        registerLocalBroadcast(IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
        registerReceiver(receiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
    }

    /**
     * Shares the activity's monitor with destroyAudio and releaseResources, so one thread's
     * rebuild cannot interleave with another's teardown. It runs from onStart and from the
     * SCO-connected broadcast.
     */
    @Synchronized
    private fun setupAudio() {
        // Any existing native instance is destroyed first, and destroyAudio also resets the
        // AudioManager state, so each call starts from a fresh native engine before routing is
        // applied again.
        if (nativeAudio != null) {
            destroyAudio()
        }
        if (nativeAudio == null) {
            nativeAudio = NativeAudio()
            nativeAudio?.initNative(applicationInfo)
        }

        // `!= false` treats a null mute value as muted. A value of null or true therefore turns
        // input privacy on, and only false turns it off.
        setAudioPrivacy(viewModel.getMicMuted().value != false)
        enableAudioPlayback()
        registerForAudioCallBacks()
        enableAndroidAudioDevice()
    }

    /**
     * Sets communication mode. If the adapter is enabled and the HEADSET profile is connected,
     * audio goes over Bluetooth SCO with the speaker off. Otherwise the speaker stays on unless a
     * wired headset is present. For example, with no Bluetooth and a headset plugged in, the
     * speakerphone is turned off. Both branches build the same voice-call attributes and focus
     * request before focus is requested.
     */
    private fun enableAndroidAudioDevice() {
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        // Attempt to stream to a bluetooth speaker or headset
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val profileConnectionState = bluetoothAdapter?.getProfileConnectionState(BluetoothProfile.HEADSET)
        val bluetoothIsConnected = BluetoothProfile.STATE_CONNECTED == profileConnectionState
        if (bluetoothAdapter != null &&
            bluetoothAdapter.isEnabled && bluetoothIsConnected
        ) {
            val attributes = AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION)
                .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                .build()
            // Points the hardware volume keys at the voice-call stream while this activity is in
            // front.
            volumeControlStream = attributes.volumeControlStream
            audioFocusRequest =
                AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener { }
                    .build()
            audioManager.isBluetoothScoOn = true
            audioManager.isSpeakerphoneOn = false
            // SCO connects asynchronously. Its CONNECTED broadcast, handled in the receiver, then
            // calls setupAudio.
            audioManager.startBluetoothSco()
        } else {
            val attributes = AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION)
                .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                .build()
            volumeControlStream = attributes.volumeControlStream
            audioFocusRequest =
                AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener { }
                    .build()
            // Without Bluetooth, the only choice left is the built-in speaker or the wired
            // headset.
            audioManager.isSpeakerphoneOn = !hasHeadset
        }
        AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
    }

    private fun enableAudioPlayback() {
        IstiAudioOutput.InstanceGet().let {
            it.AudioOut(1)
        }
    }

    /**
     * Converts the flag with toEstiBool. It does nothing when IstiAudioInput.InstanceGet returns
     * null.
     */
    private fun setAudioPrivacy(micMuted: Boolean) {
        IstiAudioInput.InstanceGet()?.PrivacySet(micMuted.toEstiBool())
    }

    /**
     * Frees the native engine, then returns the AudioManager to its defaults: normal mode,
     * microphone unmuted, speaker off, focus abandoned and SCO stopped with its flag cleared.
     */
    @Synchronized
    private fun destroyAudio() {
        nativeAudio?.let {
            it.destroy()
            nativeAudio = null
        }

        audioManager.mode = AudioManager.MODE_NORMAL
        audioManager.isMicrophoneMute = false
        // No need to keep speaker on
        audioManager.isSpeakerphoneOn = false
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
        audioManager.stopBluetoothSco()
        audioManager.isBluetoothScoOn = false
    }

    /**
     * Does not call super, so Back only closes the drawer and the dialpad and never finishes the
     * activity through this path.
     */
    override fun onBackPressed() {
        toggleDrawer(drawer, false)
        showDialpad(false)
    }

    /**
     * The drawer is closed before the item's action runs. Returning true marks the item as
     * selected.
     */
    fun navigationListener(): NavigationView.OnNavigationItemSelectedListener {
        return NavigationView.OnNavigationItemSelectedListener {
            toggleDrawer(drawer, false)
            when (it.itemId) {
                R.id.toggle_self_view -> toggleSelfView()
                R.id.dialpad -> {
                    // The sheet is hidden at once, without the fade, so it never shows over the
                    // dialpad as it slides in.
                    toggleInformationSheet(false, false)
                    showDialpad()
                }
                R.id.share_text -> showMySharedText()
                R.id.switch_calls -> getCommServiceAsync(COMM_ASYNC_SWAP_CALLS)
            }
            return@OnNavigationItemSelectedListener true
        }
    }

    /**
     * setIntent is needed because processCallWaitingIntent and processAnswerNotification read the
     * activity's intent. Without it they would see the launch intent again instead of the new one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        processCallWaitingIntent()
        processAnswerNotification()
    }

    override fun onStart() {
        super.onStart()
        // Flags of 0 mean the binding does not create CallService. The connection is made only if
        // the service is already running, and its loss later finishes the activity.
        bindService(Intent(this, CallService::class.java), this, 0)
        setupAudio()
    }

    override fun onResume() {
        super.onResume()
        // Stops any vibration on the app's vibrator as soon as the call screen is in front.
        appDelegate.getVibrator().cancel()
        orientationListener.enable()

        // A call that onStop put on hold is resumed when the user comes back.
        if (commService.isCallHeld) {
            commService.retrieveCall()
        }

        // Repositions the self-view without restarting the camera orientation, then shows the
        // information sheet.
        adjustLayout(false)
        toggleInformationSheet(true)
    }

    /**
     * When the activity is only going to the background, not finishing, the call is held, a
     * return-to-call notification is requested, and the camera and audio are freed. When it is
     * finishing, finish has already released them.
     */
    override fun onStop() {
        unbindService(this)
        if (!isFinishing) {
            getCommServiceAsync(COMM_ASYNC_HOLD_LOCAL)
            getCommServiceAsync(COMM_ASYNC_PEEK_NOTIFICATION)
            releaseResources()
        }
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Clears the outgoing-call marker in the communication service each time the screen loses
        // the foreground.
        getCommServiceAsync(COMM_ASYNC_CLEAR_OUTGOING_CALL)
        orientationListener.disable()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        // This matches the context registration of the headset-plug filter made in
        // registerForAudioCallBacks.
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Call-state observation is removed before the state is reset to UNKNOWN, so the reset cannot
     * trigger the observer's handlers. finishAndRemoveTask also takes the task out of the recents
     * list.
     */
    override fun finish() {
        viewModel.callState.removeObservers(this)
        viewModel.setCallState(CoreServicesConnector.CallState.UNKNOWN)
        releaseResources()
        finishAndRemoveTask()
    }

    /**
     * Synchronized with the audio setup so that a rebuild cannot overlap with the release. It
     * frees the camera and preview first, then the audio.
     */
    @Synchronized
    private fun releaseResources() {
        cameraStreamer.releaseCameraAndPreview()
        destroyAudio()
        if (appDelegate.debug) {
            Log.d(TAG, "Released camera, preview and audio.")
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (appDelegate.debug) {
            Log.v(TAG, "Call Service connected")
        }
    }

    /**
     * Losing CallService means the call can no longer be driven, so the camera is freed and the
     * screen closes.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        if (appDelegate.debug) {
            Log.v(TAG, "Call Service disconnected")
        }

        cameraStreamer.releaseCameraAndPreview()
        finish()
    }

    /**
     * Each reply to the init request builds a new CameraStreamer from the current rotation and
     * orientation, and registers it with the encoder for color-format changes. The cast assumes
     * the core service's encoder is a CstiJavaEncoder.
     */
    override fun onCoreServiceConnected(coreService: CoreServicesConnector, message: Message) {
        if (message.what == CORE_ASYNC_INIT_ENCODER_AND_CAMERA) {
            val encoder = coreService.javaVideoEncoder

            cameraStreamer = CameraStreamer(
                this,
                videoSelfView,
                getScreenRotation(this),
                resources.configuration.orientation
            )

            if (encoder != null) {
                (encoder as CstiJavaEncoder).setOnColorFormatChangedListener(cameraStreamer)
            }
        }
    }

    /**
     * Dispatches on the request code that was queued through getCommServiceAsync. Codes with no
     * case here, such as COMM_ASYNC_SHARE_CAPABILITIES, are ignored.
     */
    override fun onCommServiceConnected(commService: CommunicationServiceConnector, message: Message) {
        when (message.what) {
            COMM_ASYNC_ANSWER_CALL -> {
                commService.answer()
                Logger.v(TAG, "Answered incoming call...")
            }
            COMM_ASYNC_HANGUP -> {
                commService.bye(false)
            }
            COMM_ASYNC_HANG_UP_AND_ANSWER_INCOMING -> {
                // The view model switches the calls, and the share-text panel is then reloaded
                // from whichever call is now current.
                viewModel.hangUpAndAnswerCall(commService)
                updateShareText()
            }
            COMM_ASYNC_HOLD_AND_ANSWER_INCOMING -> {
                viewModel.holdAndAnswerCall(commService)
                updateShareText()
            }
            COMM_ASYNC_ON_SHARE_CHARACTER -> sendCharacter(commService, message)
            // Counts rings only while the current call is still CALLING. The first ring shows and
            // starts the progress indicator, and each ring passes the running count on, so the
            // third reply calls incrementRing(3).
            COMM_ASYNC_RINGING -> {
                commService.currentCall?.let { call ->
                    if (call.StateGet() == IstiCall.CALLING) {
                        ringCount += 1
                        callStatusView.visibility = View.VISIBLE

                        if (ringCount == 1) {
                            callStatusView.showProgressIndicator()
                            callStatusView.startProgressIndicator()
                        }

                        callStatusView.incrementRing(ringCount)
                        videoRemoteView.clearBackground()
                    }
                }
            }
            COMM_ASYNC_CLEAR_TEXT -> {
                // Sends one backspace more than the text's length. "hi" sends three backspaces, so
                // the remote copy is erased even if it holds one extra character.
                val myText = binding.shareTextLayout.myText.text.toString()
                repeat(myText.length + 1) {
                    shareFullTextString("\b")
                }
                // The stored self text is emptied before the field is cleared. When the
                // TextWatcher then fires, it finds the field equal to the stored text and sends
                // nothing more.
                commService.currentCall?.setSelfViewSharedText("")
                binding.shareTextLayout.myText.text?.clear()
                commService.currentCall?.TextShareRemoveRemote()
                commService.currentCall?.setRemoteViewSharedText("")
            }
            // Saves the panel's texts into the current call object, so they can be restored when
            // that call becomes current again after a hold, swap or incoming call.
            COMM_ASYNC_UPDATE_SHARE_TEXT_CALL_OBJECT -> {
                commService.currentCall?.setRemoteViewSharedText(viewModel.getRemoteText().value)
                commService.currentCall?.setSelfViewSharedText(binding.shareTextLayout.myText.text.toString())
            }
            // The reverse of the case above: it loads both texts from the current call. setText
            // fires the TextWatcher, but the text matches what the call already holds, so no
            // characters are resent. Each card is shown only when its text is non-empty.
            COMM_ASYNC_UPDATE_SHARE_TEXT -> {
                viewModel.getRemoteText().postValue(commService.currentCall?.getRemoteViewSharedText())
                binding.shareTextLayout.myText.setText(commService.currentCall?.getSelfViewSharedText())
                if (!commService.currentCall?.getRemoteViewSharedText().isNullOrEmpty()) {
                    binding.shareTextLayout.remoteCard.visibility = View.VISIBLE
                } else {
                    binding.shareTextLayout.remoteCard.visibility = View.GONE
                }

                if (!commService.currentCall?.getSelfViewSharedText().isNullOrEmpty()) {
                    binding.shareTextLayout.myCard.visibility = View.VISIBLE
                } else {
                    binding.shareTextLayout.myCard.visibility = View.GONE
                }
            }
            // The order matters. The shared text is saved while the old call is still current,
            // then that call is held, the calls are swapped, the new current call is retrieved,
            // and the service is told which call is current.
            COMM_ASYNC_SWAP_CALLS -> {
                updateCallObjectShareText()
                commService.holdCall()
                commService.swapCalls()
                commService.retrieveCall()
                commService.updateCurrentCall(commService.currentCall)
            }
            COMM_ASYNC_UPDATE_SWITCH_JOIN -> {
                // The switch-calls menu item appears only while a background call exists.
                binding.navView.menu.findItem(R.id.switch_calls).isVisible = commService.backgroundCall != null
            }
            COMM_ASYNC_CLEAR_OUTGOING_CALL -> commService.setOutgoingCall(null)
            COMM_ASYNC_PEEK_NOTIFICATION -> {
                // A return-to-call notification is requested only during an active call with no
                // incoming call. It starts the call service with the CONFERENCING state and the
                // peek flag.
                if (commService.isInCall && commService.incomingCall == null) {
                    val bundle = Bundle().apply {
                        putSerializable("call_state", CoreServicesConnector.CallState.CONFERENCING)
                        putBoolean("peekReturnToCallNotification", true)
                    }
                    appDelegate.startCallService(bundle)
                }
            }
            COMM_ASYNC_HOLD_LOCAL -> {
                // Never holds a call that is still connecting.
                if (commService.isInCall && !commService.isConnecting) {
                    commService.holdCall()
                }
            }
            COMM_ASYNC_CHECK_PRIVACY -> {
                // A playback-mute value of 1 turns on the remote privacy overlay. Any other value,
                // or no current call, turns it off.
                if (commService.currentCall?.VideoPlaybackMuteGet() == 1) {
                    videoRemoteView.enableRemotePrivacy(true)
                } else {
                    videoRemoteView.enableRemotePrivacy(false)
                }
            }
            COMM_ASYNC_HOLD -> {
                // The hold overlay is shown only while the current call is in HELD state.
                if (commService.currentCall?.StateGet() == IstiCall.HELD) {
                    videoRemoteView.enableHold(true)
                } else {
                    videoRemoteView.enableHold(false)
                }
            }
            COMM_ASYNC_CHECK_ENCRYPTION -> {
                commService.currentCall?.let {
                    val encryptionState = it.encryptionStateGet()
                    // Any state above 0 counts as encrypted. Posting updates both LiveData values
                    // on the main thread later, not immediately.
                    viewModel.getEncryptedState().postValue(encryptionState)
                    viewModel.getCallEncrypted().postValue(encryptionState > 0)
                }
            }
        }
    }

    /**
     * The remote decoder and the camera are tied to the self-view surface. Losing it stops both,
     * and surfaceCreated starts both again.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        videoRemoteView.stopDecoder()
        cameraStreamer.onSurfaceDestroyed()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        cameraStreamer.onSurfaceCreated(useFrontFacingCamera)
        videoRemoteView.initDecoderAndBitmap()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * Lets the user drag the self-view, then on release snaps it to the nearest screen corner and
     * saves that corner for the current orientation.
     */
    private val selfViewTouchListener = View.OnTouchListener { view, event ->
        val act = event?.action?.and(MotionEvent.ACTION_MASK)
        when (act) {
            MotionEvent.ACTION_DOWN -> {
                dX = view?.x!! - event.rawX
                dY = view.y - event.rawY
            }
            // A duration of 0 makes the view follow the finger with no easing.
            MotionEvent.ACTION_MOVE -> view?.animate()?.apply {
                x(event.rawX + dX)
                y(event.rawY + dY)
                duration = 0
                start()
            }
            // The corner is chosen by where the finger lifts relative to the screen centre. On a
            // 1080x1920 screen, a release at (900, 300) has x above 540 and y below 960, so it
            // goes top right with finalX = 1080 minus the view's width. A point exactly on a
            // centre line falls through to bottom right.
            MotionEvent.ACTION_UP -> {
                val x = event.rawX
                val y = event.rawY
                val screenSize = displayWidthAndHeight()
                val halfScreenWidth = screenSize.width / 2
                val halfScreenHeight = screenSize.height / 2
                var finalX = 0
                var finalY = 0
                when {
                    x < halfScreenWidth && y < halfScreenHeight -> {
                        // Top Left
                        finalX = 0
                        finalY = 0
                    }
                    x < halfScreenWidth && y > halfScreenHeight -> {
                        // Bottom Left
                        finalX = 0
                        finalY = screenSize.height - view.height
                    }
                    x > halfScreenWidth && y < halfScreenHeight -> {
                        // Top Right
                        finalX = screenSize.width - view.width
                        finalY = 0
                    }
                    else -> {
                        // Bottom Right
                        finalX = screenSize.width - view.width
                        finalY = screenSize.height - view.height
                    }
                }

                // The springs animate translation. adjustLayout aligns the container to the
                // parent's top left, so these values are relative to that corner.
                SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, finalY.toFloat()).start()
                SpringAnimation(view, DynamicAnimation.TRANSLATION_X, finalX.toFloat()).start()

                // The screen counts as landscape when it is wider than it is tall, which decides
                // which pair of keys adjustLayout later reads back.
                if (halfScreenWidth > halfScreenHeight) {
                    editor.putInt(PREF_LANDSCAPE_SELF_VIEW_X, finalX)
                    editor.putInt(PREF_LANDSCAPE_SELF_VIEW_Y, finalY)
                } else {
                    editor.putInt(PREF_PORTRAIT_SELF_VIEW_X, finalX)
                    editor.putInt(PREF_PORTRAIT_SELF_VIEW_Y, finalY)
                }
                editor.apply()
            }
        }
        true
    }

    /**
     * Only touch-down is consumed. It closes the dialpad and flips the sheet, and every other
     * action is passed on.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action?.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                showDialpad(false)
                toggleInformationSheet()
                return true
            }
        }
        return false
    }

    /**
     * The default flips the current visibility. Hiding also closes the keyboard and the empty
     * own-text card through hideMySharedText.
     */
    private fun toggleInformationSheet(
        show: Boolean = informationSheet.visibility == View.GONE,
        animate: Boolean = true
    ) {
        if (animate) {
            TransitionManager.beginDelayedTransition(informationSheet, fade)
        }

        if (show) {
            informationSheet.visibility = View.VISIBLE
        } else {
            informationSheet.visibility = View.GONE
            hideMySharedText()
        }
    }

    /**
     * Adds the fragment the first time it is shown, and after that only shows or hides it. Hiding
     * a fragment that was never added commits an empty transaction.
     */
    private fun showDialpad(show: Boolean = true, animate: Boolean = true) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (animate) {
            fragmentTransaction.setCustomAnimations(
                R.anim.mtrl_bottom_sheet_slide_in,
                R.anim.mtrl_bottom_sheet_slide_out
            )
        }
        if (show) {
            if (inCallDialpadFragment.isAdded) {
                fragmentTransaction.show(inCallDialpadFragment)
            } else {
                fragmentTransaction.add(
                    R.id.dialpad_fragment_container,
                    inCallDialpadFragment
                )
            }
        } else if (inCallDialpadFragment.isAdded) {
            fragmentTransaction.hide(inCallDialpadFragment)
        }
        fragmentTransaction.commit()
    }

    /**
     * Each call first prompts for camera permission if it is missing. With null it toggles, with
     * true it always shows, and with false it hides only a visible view. Hiding works through
     * alpha, so the view stays laid out and its surface is not destroyed.
     */
    private fun toggleSelfView(show: Boolean? = null) {
        requestCamera()
        when {
            binding.selfViewContainer.alpha == 1f && show != true -> binding.selfViewContainer.alpha =
                0f
            show != false -> binding.selfViewContainer.alpha = 1f
        }
    }

    /**
     * Stores the rotation index, then places the self-view. In RECORD state it is centred with
     * dragging off. Otherwise it sits at the saved corner for the current orientation with
     * dragging on.
     */
    fun adjustLayout(restartPreview: Boolean = true) {
        val rot = getScreenRotation(this)
        when (rot) {
            Surface.ROTATION_0 -> rotation = 0
            Surface.ROTATION_90 -> rotation = 1
            Surface.ROTATION_180 -> rotation = 2
            Surface.ROTATION_270 -> rotation = 3
        }

        val x: Int
        val y: Int

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Both orientations default to 0,0, the top left, until a drag has saved a position.
            x = preferences.getInt(PREF_LANDSCAPE_SELF_VIEW_X, 0)
            y = preferences.getInt(PREF_LANDSCAPE_SELF_VIEW_Y, 0)
        } else {
            x = preferences.getInt(PREF_PORTRAIT_SELF_VIEW_X, 0)
            y = preferences.getInt(PREF_PORTRAIT_SELF_VIEW_Y, 0)
        }

        if (viewModel.callState.value == CoreServicesConnector.CallState.RECORD) {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            binding.selfViewContainer.apply {
                setOnTouchListener(null)
                layoutParams = params
            }
        } else {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            binding.selfViewContainer.apply {
                setOnTouchListener(selfViewTouchListener)
                layoutParams = params
                this.x = x.toFloat()
                this.y = y.toFloat()
            }
        }

        // Requires cameraStreamer, so calls that restart the preview assume the core service has
        // already replied.
        if (restartPreview) {
            cameraStreamer.setCameraOrientation(
                resources.configuration.orientation,
                rotation,
                useFrontFacingCamera
            )
        }

        // In picture-in-picture, outside RECORD and PLAY_SIGNMAIL, the self-view is moved to
        // -1000,-1000, which overrides the saved position just applied.
        if (hasPictureInPictureMode() && isInPictureInPictureMode &&
            viewModel.callState.value != CoreServicesConnector.CallState.RECORD &&
            viewModel.callState.value != CoreServicesConnector.CallState.PLAY_SIGNMAIL
        ) {
            binding.selfViewContainer.x = -1000f
            binding.selfViewContainer.y = -1000f
        }
    }

    private fun onHangupClickListener(): View.OnClickListener {
        return View.OnClickListener {
            getCommServiceAsync(COMM_ASYNC_HANGUP)
        }
    }

    private fun switchCameraClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The choice is flipped before setupCamera, so the new facing also applies to later
            // surface and orientation changes.
            useFrontFacingCamera = !useFrontFacingCamera
            cameraStreamer.setupCamera(useFrontFacingCamera)
        }
    }

    private fun onLockClickedListener(): View.OnClickListener {
        return View.OnClickListener {
            AlertDialog.Builder(this)
                .setMessage(
                    getString(
                        R.string.encryption_description,
                        if (viewModel.getEncryptedState().value == 1) "128" else "256"
                    )
                )
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        }
    }

    fun onOptionsSelectedClickListener(): View.OnClickListener {
        return View.OnClickListener {
            toggleDrawer(drawer)
        }
    }

    /**
     * By default it opens a closed drawer and closes an open one. An explicit show value acts only
     * when it differs from the current state.
     */
    private fun toggleDrawer(
        layout: DrawerLayout,
        show: Boolean = !layout.isDrawerOpen(GravityCompat.START),
        animate: Boolean = true
    ) {
        val isOpen = layout.isDrawerOpen(GravityCompat.START)
        when {
            show && !isOpen -> layout.openDrawer(GravityCompat.START, animate)
            !show && isOpen -> layout.closeDrawer(GravityCompat.START, animate)
        }
    }

    /**
     * Must run after setupBindings, because the observers use the bindings, informationSheet and
     * callStatusView.
     */
    fun subscribeUI() {
        viewModel.getCallState().observe(this) { callState ->
            if (appDelegate.debug) {
                Log.d(TAG, "Call state $callState")
            }
            when (callState) {
                // Once the call is connected, ringing stops, the shared text is reloaded, and
                // capability, hold, remote privacy and encryption checks are queued with the
                // communication service.
                CoreServicesConnector.CallState.CONFERENCING -> {
                    stopRinging()
                    updateShareText()
                    getCommServiceAsync(COMM_ASYNC_SHARE_CAPABILITIES)
                    showOnHold()

                    checkRemotePrivacy()
                    updateEncryptionMode()
                }
                // An incoming call saves the current call's shared text before the calls can
                // change.
                CoreServicesConnector.CallState.INCOMING -> updateCallObjectShareText()
                CoreServicesConnector.CallState.RINGING -> {
                    checkRemotePrivacy()
                    ring()
                }
                CoreServicesConnector.CallState.REMOTE_PRIVACY -> {
                    checkRemotePrivacy()
                    stopRinging()
                }
                CoreServicesConnector.CallState.HOLD -> {
                    updateCallObjectShareText()
                    showOnHold()
                }
                CoreServicesConnector.CallState.DIALING -> showDialing()
                CoreServicesConnector.CallState.PLEASE_WAIT -> showPleaseWait()
                // Any error ends the foreground call.
                CoreServicesConnector.CallState.ERROR -> getCommServiceAsync(COMM_ASYNC_HANGUP)
                CoreServicesConnector.CallState.HANGUP_IN_BACKGROUND -> {
                    // Acts only when picture-in-picture is supported and not currently active.
                    // Both branches hang up, and the one with a background call resets the state
                    // to UNKNOWN first.
                    if (hasPictureInPictureMode() && !isInPictureInPictureMode) {
                        if (commService.backgroundCall != null) {
                            viewModel.setCallState(CoreServicesConnector.CallState.UNKNOWN)
                            getCommServiceAsync(COMM_ASYNC_HANGUP)
                        } else {
                            getCommServiceAsync(COMM_ASYNC_HANGUP)
                        }
                    }
                }
                // Frees the camera before closing, as the no-active-calls broadcast does.
                CoreServicesConnector.CallState.NO_ACTIVE_CALLS -> {
                    cameraStreamer.releaseCameraAndPreview()
                    finish()
                }
                else -> {}
            }
            this.callState = callState
        }

        // A null value is skipped. New caller information refreshes the caller-ID view, the
        // switch-calls item and the capability request.
        viewModel.getCurrentCallInfo().observe(this) { callInfo ->
            if (callInfo != null) {
                binding.callerId.setInfo(callInfo)
                updateSwitchAndJoinCalls()
                getCommServiceAsync(COMM_ASYNC_SHARE_CAPABILITIES)
            }
        }

        // The sheet is shown only when the encrypted flag is about to change. A flag that is still
        // null also counts as a change, so a first state of 2 shows the sheet and posts true.
        viewModel.getEncryptedState().observe(this) {
            val isEncrypted = viewModel.getCallEncrypted().value
            if (isEncrypted != it > 0) {
                toggleInformationSheet(true)
            }
            viewModel.getCallEncrypted().postValue(it > 0)
        }

        // The camera stream is told about the change first. Turning privacy on frees the camera
        // and sets video input privacy to 1, and turning it off reopens the chosen camera and sets
        // it to 0.
        viewModel.getVideoPrivacy().observe(this) {
            cameraStreamer.onVideoPrivacyChanged(it)
            if (it) {
                cameraStreamer.releaseCameraAndPreview()
                IstiVideoInput.InstanceGet().PrivacySet(1)
            } else {
                cameraStreamer.setupCamera(useFrontFacingCamera)
                IstiVideoInput.InstanceGet().PrivacySet(0)
            }
        }

        viewModel.getMicMuted().observe(this) {
            // Muting always applies, and so does unmuting when microphone permission is held.
            // Unmuting without the permission sets the switch back and requests
            // REQUEST_MICROPHONE, leaving the audio privacy untouched.
            if (it != false || PermissionUtil.hasPermissions(this, *PermissionUtil.MICROPHONE_PERMISSIONS)) {

                setAudioPrivacy(it)
            } else {
                microphoneBinding.toggle.isChecked = !it
                PermissionUtil.requestPermissions(this, REQUEST_MICROPHONE, *PermissionUtil.MICROPHONE_PERMISSIONS)
            }
        }

        binding.shareTextLayout.myText.addTextChangedListener(object : TextWatcher {
            // Records only the part that is about to change, from start for count characters.
            override fun beforeTextChanged(inputText: CharSequence?, start: Int, count: Int, after: Int) {
                inputText?.let { beforeChange = it.subSequence(start, start + count) }
            }

            override fun onTextChanged(inputText: CharSequence?, start: Int, before: Int, count: Int) {
                inputText!!.let { charSequence ->
                    var diffIdx = 0
                    // Only the replaced span is compared: beforeChange holds the old span and this
                    // holds the new one. Backspaces erase the old characters after their common
                    // prefix, then the new characters after it are sent. Example: autocomplete
                    // turns "hel" into "hello" (start 0, before 3, count 5). The common prefix is
                    // 3, so no backspaces are sent and "lo" is sent. Deleting one character
                    // (before 1, count 0) sends one backspace.
                    val subCharSequence = charSequence.subSequence(start, start + count)

                    while (diffIdx < beforeChange.length && diffIdx < subCharSequence.length && beforeChange[diffIdx] == subCharSequence[diffIdx]) {
                        diffIdx++
                    }

                    // Text that already matches the call's stored self text is skipped, so a
                    // programmatic restore or clear sends nothing to the far end.
                    if (inputText.toString() != commService.currentCall?.getSelfViewSharedText()) {
                        if (beforeChange.length > diffIdx) {
                            repeat(beforeChange.length - diffIdx) {
                                shareFullTextString("\b")
                            }
                        }

                        if (diffIdx < count) {
                            for (i in diffIdx until count) {
                                shareFullTextString(subCharSequence[i].toString())
                            }
                        }

                        // Stores what has now been sent, which later changes compare against.
                        commService.currentCall?.setSelfViewSharedText(inputText.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        viewModel.getRemoteText().observe(this) { sharedText ->
            if (sharedText.isNullOrEmpty()) {
                binding.shareTextLayout.remoteCard.visibility = View.GONE
            } else {
                // The text is set while a ScrollingMovementMethod is installed, then the previous
                // movement method is put back.
                val movementMethod = binding.shareTextLayout.remoteText.movementMethod
                binding.shareTextLayout.remoteText.apply {
                    this.movementMethod = ScrollingMovementMethod()
                    text = sharedText
                    this.movementMethod = movementMethod
                }

                binding.shareTextLayout.remoteCard.visibility = View.VISIBLE
                // The remote card is labelled with the current caller's name, and any non-empty
                // remote text brings up the sheet.
                binding.shareTextLayout.remoteName.text = viewModel.getCurrentCallInfo().value?.getName()

                toggleInformationSheet(true)
            }
        }
    }

    /**
     * Also clears the hold overlay, so a call that connects after a hold shows live video.
     */
    fun stopRinging() {
        callStatusView.hideProgressIndicator()
        callStatusView.stopProgressIndicator()
        ringCount = 0
        videoRemoteView.enableHold(false)
    }

    private fun updateSwitchAndJoinCalls() {
        getCommServiceAsync(COMM_ASYNC_UPDATE_SWITCH_JOIN)
    }

    private fun showDialing() {
        callStatusView.visibility = View.VISIBLE
        callStatusView.showDialingMessage()
        videoRemoteView.clearBackground()
    }

    private fun showPleaseWait() {
        callStatusView.visibility = View.VISIBLE
        callStatusView.showPleaseWaitMessage()
        videoRemoteView.clearBackground()
    }

    private fun showOnHold() {
        getCommServiceAsync(COMM_ASYNC_HOLD)
    }

    fun checkRemotePrivacy() {
        getCommServiceAsync(COMM_ASYNC_CHECK_PRIVACY)
    }

    fun ring() {
        getCommServiceAsync(COMM_ASYNC_RINGING)
    }

    private fun updateEncryptionMode() {
        getCommServiceAsync(COMM_ASYNC_CHECK_ENCRYPTION)
    }

    /**
     * When both extras are set, only hang-up-and-answer runs, because the when block stops at the
     * first match.
     */
    private fun processCallWaitingIntent() {
        // Process Hang up and answer intent
        when {
            intent?.getBooleanExtra("hang_up_and_answer", false) == true -> getCommServiceAsync(COMM_ASYNC_HANG_UP_AND_ANSWER_INCOMING)
            // Process Hold and answer intent
            intent?.getBooleanExtra("hold_and_answer", false) == true -> getCommServiceAsync(COMM_ASYNC_HOLD_AND_ANSWER_INCOMING)
        }
    }

    private fun createShareTextClearButtonListener(): View.OnClickListener {
        return View.OnClickListener {
            getCommServiceAsync(COMM_ASYNC_CLEAR_TEXT)
            toggleInformationSheet(false)
        }
    }

    /**
     * Each character becomes its own queued message, so a multi-character string, such as a run of
     * "\b" backspaces, reaches the service in order, one character at a time.
     */
    fun shareFullTextString(text: String) {
        text.toCharArray().forEach {
            shareCharacter(it)
        }
    }

    private fun shareCharacter(character: Char) {
        val message = obtainCommMessage(COMM_ASYNC_ON_SHARE_CHARACTER)
        // arg1 is passed unchanged as the second argument of textSendSingleChar.
        message.arg1 = 1
        message.obj = character
        getCommServiceAsync(message)
    }

    private fun sendCharacter(commService: CommunicationServiceConnector, message: Message) {
        val character = message.obj as Char
        commService.textSendSingleChar(character, message.arg1)

        // When the call supports DTMF, a character with a DTMF mapping also sends the tone. A
        // return value of -1 means there is no mapping, and no tone is sent.
        if (commService.currentCall?.DtmfSupportedGet() == 1) {
            val dtmfValue = commService.getDtmfValueForUnicode(character)
            if (dtmfValue != -1) {
                commService.sendDTMFTone(dtmfValue)
            }
        }
    }

    private fun showMySharedText() {
        toggleInformationSheet(true)
        binding.shareTextLayout.myCard.visibility = View.VISIBLE
        binding.shareTextLayout.myText.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED raises the keyboard even when the field got focus without a touch, as it
        // does from a key press or a menu item.
        imm.showSoftInput(binding.shareTextLayout.myText, InputMethodManager.SHOW_FORCED)
    }

    private fun hideMySharedText() {
        hideKeyboard()
        // The card stays visible while it still holds text, so a hidden sheet keeps the user's own
        // text on screen once the sheet reopens.
        if (binding.shareTextLayout.myText.text.isNullOrEmpty()) {
            binding.shareTextLayout.myCard.visibility = View.GONE
        }

        if (hasWindowFocus()) {
            hideSystemUI(this)
        }
    }

    private fun updateCallObjectShareText() {
        getCommServiceAsync(COMM_ASYNC_UPDATE_SHARE_TEXT_CALL_OBJECT)
    }

    private fun updateShareText() {
        getCommServiceAsync(COMM_ASYNC_UPDATE_SHARE_TEXT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.shareTextLayout.myCard.windowToken, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val diff = previousConfig?.diff(newConfig) ?: 0
        // Only orientation changes are handled. The layout is redone only when the rotation really
        // differs, but the conference display size and the video output's orientation are
        // refreshed on every orientation change.
        if (diff != 0 && diff and ActivityInfo.CONFIG_ORIENTATION != 0) {
            val newRotation = getScreenRotation(this)
            if (rotation != newRotation) {
                if (appDelegate.debug) {
                    Log.d(TAG, "Device rotated from $rotation to $newRotation, new orientation: ${newConfig.orientation}")
                }
                rotation = newRotation
                adjustLayout(true)
            }
            val size = displayWidthAndHeight()
            ConferenceManager.setPreferredDisplaySize(size.width, size.height)
            IstiVideoOutput.InstanceGet()?.OrientationChanged()
        }
        // Saved on every change, so the next diff is against this configuration.
        previousConfig = Configuration(newConfig)
    }

    override fun onUserLeaveHint() {
        // Pressing Home or switching apps drops the call into picture-in-picture where the device
        // supports it.
        if (hasPictureInPictureMode()) {
            switchToPictureInPicture()
        }

        super.onUserLeaveHint()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        if (isInPictureInPictureMode) {
            // Entering picture-in-picture saves the shared text to the call and turns off the
            // sheet's touch toggling. Leaving it restores the listeners.
            updateCallObjectShareText()
            binding.informationScreen.setOnTouchListener(null)
            binding.inCallContainer.setOnTouchListener(null)
        } else {
            binding.informationScreen.setOnTouchListener(this)
            binding.inCallContainer.setOnTouchListener(this)
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    private fun switchToPictureInPicture() {
        if (!hasPictureInPictureMode()) {
            if (appDelegate.debug) {
                Log.d(TAG, "PIP mode not supported.")
            }
            return
        }
        // The bounds are the remote view's rectangle in root coordinates. They are empty when the
        // view has not been laid out yet, and then the switch is skipped.
        val bounds: Rect = getViewBounds(binding.videoRemoteView)
        if (bounds.isEmpty) {
            if (appDelegate.debug) {
                Log.d(TAG, "Remote view isn't ready to be in PIP mode.")
            }
            return
        }
        // The window takes the remote view's shape. A 1080x608 view gives Rational(1080, 608).
        val aspectRatio = Rational(bounds.width(), bounds.height())
        if (enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setAspectRatio(aspectRatio)
                    .setSourceRectHint(bounds)
                    .build()
            )
        ) {
            hideUiForPictureInPictureMode()
        }
    }

    /**
     * Converts the view's drawing rectangle from its own coordinates into the parent's, which is
     * what the source rect hint expects.
     */
    private fun getViewBounds(view: View, parent: ViewGroup = binding.root as ViewGroup): Rect {
        val bounds = Rect()
        view.getDrawingRect(bounds)
        parent.offsetDescendantRectToMyCoords(view, bounds)
        return bounds
    }

    /**
     * The sheet, drawer and dialpad are hidden at once, without animation, since the small window
     * has no room for them. The self-view is moved out of sight except during RECORD and
     * PLAY_SIGNMAIL.
     */
    private fun hideUiForPictureInPictureMode() {
        informationSheet.visibility = View.GONE
        toggleDrawer(drawer, false, false)
        showDialpad(false, false)
        if (viewModel.callState.value != CoreServicesConnector.CallState.RECORD &&
            viewModel.callState.value != CoreServicesConnector.CallState.PLAY_SIGNMAIL
        ) {
            binding.selfViewContainer.x = -1000f
            binding.selfViewContainer.y = -1000f
        }
    }

    private fun setupVideoPrivacyMenuBinding() {
        videoPrivacyBinding = MenuOptionVideoSwitchBinding.bind(
            binding.navView.menu.findItem(R.id.toggle_video_privacy).actionView
        )
        videoPrivacyBinding.lifecycleOwner = this
        // The switch is bound to the view model's privacy LiveData, so toggling it reaches the
        // observer in subscribeUI.
        videoPrivacyBinding.videoPrivacyEnabled = viewModel.getVideoPrivacy()
        setup999BSLVideoSwitch()
    }

    /**
     * Picture-in-picture needs API 26 or above, and the device must declare the feature.
     */
    private fun hasPictureInPictureMode(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    companion object {
        const val TAG = "VideoConferenceActivity"

        const val PREF_LANDSCAPE_SELF_VIEW_X = "pref_landscape_self_view_x"
        const val PREF_LANDSCAPE_SELF_VIEW_Y = "pref_landscape_self_view_y"
        const val PREF_PORTRAIT_SELF_VIEW_X = "pref_portrait_self_view_x"
        const val PREF_PORTRAIT_SELF_VIEW_Y = "pref_portrait_self_view_y"

        /**
         * Request codes passed to PermissionUtil and matched in onPermissionsGranted.
         */
        const val REQUEST_MICROPHONE = 1
        const val REQUEST_CAMERA = 2

        /**
         * The core request code shares no dispatch with the COMM_ASYNC_* codes, which are read
         * only in onCommServiceConnected. A COMM code needs a matching case there to have any
         * effect.
         */
        const val CORE_ASYNC_INIT_ENCODER_AND_CAMERA = 0
        const val COMM_ASYNC_HANGUP = 1 // Hang up call in the foreground

        const val COMM_ASYNC_HANG_UP_AND_ANSWER_INCOMING = 2
        const val COMM_ASYNC_HOLD_AND_ANSWER_INCOMING = 3
        const val COMM_ASYNC_ON_SHARE_CHARACTER = 7
        const val COMM_ASYNC_CLEAR_TEXT = 8

        const val COMM_ASYNC_UPDATE_SHARE_TEXT_CALL_OBJECT = 9
        const val COMM_ASYNC_UPDATE_SHARE_TEXT = 10
        const val COMM_ASYNC_UPDATE_SWITCH_JOIN = 11
        const val COMM_ASYNC_SWAP_CALLS = 12
        const val COMM_ASYNC_SHARE_CAPABILITIES = 14
        const val COMM_ASYNC_CHECK_PRIVACY = 15
        const val COMM_ASYNC_HOLD = 16
        const val COMM_ASYNC_HOLD_LOCAL = 17
        const val COMM_ASYNC_PEEK_NOTIFICATION = 18
        const val COMM_ASYNC_RINGING = 19
        const val COMM_ASYNC_CLEAR_OUTGOING_CALL = 20
        const val COMM_ASYNC_CHECK_ENCRYPTION = 21
        const val COMM_ASYNC_ANSWER_CALL = 23
    }

    /**
     * Holds the activity through a WeakReference, so a listener left enabled does not keep a
     * destroyed activity in memory. Once the activity is gone, callbacks do nothing.
     */
    private class LeaklessOrientationEventListener(context: VideoConferenceActivity, sensorDelay: Int)
        : OrientationEventListener(context, sensorDelay) {

        var innerContext = WeakReference(context)

        override fun onOrientationChanged(orientation: Int) {
            innerContext.get()?.let {
                val newRotation = getScreenRotation(it)
                val portraitRotationChanged = it.rotation == Surface.ROTATION_0 || newRotation == Surface.ROTATION_0
                val upsideDownPortraitRotationChanged = it.rotation == Surface.ROTATION_180 || newRotation == Surface.ROTATION_180
                val landscapeRotationChanged = it.rotation == Surface.ROTATION_90 || newRotation == Surface.ROTATION_90
                val landscapeRotationCWChanged = it.rotation == Surface.ROTATION_270 || newRotation == Surface.ROTATION_270
                // True only when the old and new rotations are 0 and 2, or 1 and 3, in either
                // order, which is a 180-degree turn. Such a turn keeps the orientation the same,
                // so onConfigurationChanged sees no orientation diff, and the layout and camera
                // are fixed here instead. For example, a stored rotation of 1 and a new one of 3
                // calls adjustLayout, which also updates rotation.
                if ((portraitRotationChanged && upsideDownPortraitRotationChanged) || (landscapeRotationChanged && landscapeRotationCWChanged)) {
                    it.adjustLayout()
                }
            }
        }
    }
}
