package com.project.webapp.components

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {
    private val requiredPermissions = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    // Below Android 13 these permissions do not exist, and the picker needs none.
    fun hasAllRequiredPermissions(activity: Activity): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || requiredPermissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }
}
