/*
 * setupCamera is the only path that opens the camera. It always releases the current camera first,
 * then opens one only when all three conditions hold, so every trigger calls it again: surface
 * creation, an orientation change, or an encoder format change. Surface destruction closes the
 * camera. A privacy change only records the flag, which takes effect at the next setup. The shared
 * cameraInfo is filled during the camera search and read afterwards by displayOrientation.
 */
package com.ralberel.sli.video

import android.app.Activity
import android.graphics.ImageFormat
import android.hardware.Camera
import android.media.MediaCodecInfo
import com.ralberel.sli.utils.PermissionUtil
import com.ralberel.sli.views.SelfViewSurfaceView

/**
 * Camera preview on the self-view, open while its surface exists, the camera is allowed and video
 * privacy is off (at once if that holds, e.g. for a streamer made after the permission grant).
 */
@Suppress("DEPRECATION")
class CameraStreamer(
    private val activity: Activity,
    private val selfView: SelfViewSurfaceView,
    private var rotation: Int,
    orientation: Int
) : CstiJavaEncoder.OnColorFormatChangedListener {
    /**
     * Non-null only while a preview runs; callers can read it, but only this class replaces it.
     */
    var camera: Camera? = null
        private set
    /**
     * A reused buffer that getCameraInfo overwrites for each probed id; after a successful search
     * it describes the opened camera.
     */
    private val cameraInfo = Camera.CameraInfo()
    private var front = true
    /**
     * NV21 until the encoder reports a format. CstiJavaEncoder reports semi-planar, which keeps
     * NV21.
     */
    private var previewImageFormat = ImageFormat.NV21
    private var videoPrivacy = false

    init {
        setupCamera(front)
    }

    fun setupCamera(front: Boolean) {
        // Releasing first means a repeat call never holds two cameras. If a check below fails, the
        // camera stays closed, but front is still updated.
        releaseCameraAndPreview()
        this.front = front
        if (videoPrivacy || !selfView.hasSurface ||
            !PermissionUtil.hasPermissions(activity, *PermissionUtil.CAMERA_PERMISSIONS)
        ) {
            return
        }
        val facing = if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        // Takes the first id with the wanted facing. If there is none, for example on a device
        // without a front camera, setup ends with no camera.
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, cameraInfo)
            cameraInfo.facing == facing
        } ?: return
        // getParameters returns a copy, so the modified copy is assigned back to apply the preview
        // format before the preview starts.
        camera = Camera.open(cameraId).apply {
            parameters = parameters.apply { previewFormat = previewImageFormat }
            setDisplayOrientation(displayOrientation())
            setPreviewDisplay(selfView.holder)
            startPreview()
        }
    }

    fun releaseCameraAndPreview() {
        camera?.apply {
            stopPreview()
            release()
        }
        camera = null
    }

    fun onSurfaceCreated(front: Boolean) {
        selfView.hasSurface = true
        setupCamera(front)
    }

    fun onSurfaceDestroyed() {
        selfView.hasSurface = false
        releaseCameraAndPreview()
    }

    /**
     * Stores the new rotation. Only if a camera is open does it reopen, so the new display
     * orientation applies; front replaces the current facing.
     */
    fun setCameraOrientation(orientation: Int, rotation: Int, front: Boolean) {
        this.rotation = rotation
        if (camera != null) {
            setupCamera(front)
        }
    }

    /**
     * Not applied to an open camera here; the flag is checked at the next setupCamera.
     */
    fun onVideoPrivacyChanged(enabled: Boolean) {
        videoPrivacy = enabled
    }

    /** Previews in the encoder's layout: YV12 for planar, NV21 for semi-planar. */
    override fun onColorFormatChanged(format: Int) {
        // COLOR_FormatYUV420Planar gives YV12. Any other format, including the semi-planar one
        // that CstiJavaEncoder reports, gives NV21.
        previewImageFormat = if (format == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            ImageFormat.YV12
        } else {
            ImageFormat.NV21
        }
        // Reopens only when a camera is already open, so the running preview switches to the new
        // format.
        if (camera != null) {
            setupCamera(front)
        }
    }

    /** Degrees turning the preview upright; a front camera's is mirrored, so turned the other way. */
    private fun displayOrientation(): Int {
        // rotation counts quarter turns, so degrees is 0, 90, 180 or 270. A front camera with
        // sensor 270 at rotation 1 gives (360 − (270+90)%360)%360 = 0. A back camera with sensor
        // 90 at rotation 1 gives (90 − 90 + 360)%360 = 0.
        val degrees = rotation * 90
        return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + degrees) % 360) % 360
        } else {
            (cameraInfo.orientation - degrees + 360) % 360
        }
    }
}
