/*
 * Keeps a record in the default shared preferences of every permission that has been requested.
 * permissionPermanentlyDenied combines that record with the platform's rationale flag, because
 * shouldShowRequestPermissionRationale is false both before the first request and after the user
 * blocks further prompts. The activity must forward its onRequestPermissionsResult here, where the
 * results are split into granted and denied lists for the callbacks.
 */
package com.ralberel.sli.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

/**
 * Runtime permission checks and requests; results reach PermissionCallbacks as granted and denied.
 */
object PermissionUtil {
    /**
     * These arrays are meant to be spread into the vararg methods with *.
     */
    val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    val MICROPHONE_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

    /** Marks a requested permission, so one never asked for is not taken for permanently denied. */
    private const val PREF_PERMISSION_REQUESTED = "pref_permission_requested_"

    /**
     * True only if every listed permission is granted; with no permissions passed, it is true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** A missing permission requested before whose request the system no longer shows. */
    fun permissionPermanentlyDenied(activity: Activity, vararg permissions: String): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // True if any single permission meets all three conditions. For example, camera denied,
        // recorded as requested, and with no rationale to show means the system will not prompt
        // again.
        return permissions.any {
            !hasPermissions(activity, it) &&
                    preferences.getBoolean(PREF_PERMISSION_REQUESTED + it, false) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }

    fun requestPermissions(activity: Activity, requestCode: Int, vararg permissions: String) {
        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        // The mark is written before the request. apply updates the in-memory preferences at once
        // and writes to disk in the background.
        permissions.forEach { editor.putBoolean(PREF_PERMISSION_REQUESTED + it, true) }
        editor.apply()
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        callbacks: PermissionCallbacks
    ) {
        // Permissions and grantResults are paired by index. For [CAMERA, RECORD_AUDIO] with
        // results [GRANTED, DENIED], granted is [0] and denied is [1]. An interrupted request
        // delivers empty arrays and so gives two empty lists.
        val (granted, denied) = permissions.indices.partition {
            grantResults[it] == PackageManager.PERMISSION_GRANTED
        }
        // Each callback is skipped when its list is empty, so a mixed result calls both, granted
        // first.
        if (granted.isNotEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted.map { permissions[it] })
        }
        if (denied.isNotEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied.map { permissions[it] })
        }
    }

    /**
     * Implemented by the screen that asked; both methods receive the request code that was passed
     * to requestPermissions.
     */
    interface PermissionCallbacks {
        fun onPermissionsGranted(requestCode: Int, perms: List<String>)
        fun onPermissionsDenied(requestCode: Int, perms: List<String>)
    }
}
