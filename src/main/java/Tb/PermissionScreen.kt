/*
 * Gates the camera-permission flow. PermissionScreen reads the accompanist state for CAMERA and
 * renders either the caller's onGranted content or one of two PermissionRequestScreen variants,
 * and logs analytics events along the way. Two saveable Boolean flags are shared between the
 * steps. One is set by the system's result callback and decides which denied variant appears. The
 * other is set by the request button and decides whether a grant is logged. Every variant's close
 * button reports a user exit to the scanner callback and finishes the host activity.
 */
package Tb

import Pe.PermissionIcons
import Pe.PermissionStrings
import toolbar.ScannerToolbar
import scanner.theme.ScannerColorScheme as ScannerColors
import scanner.theme.ScannerTypography
import app.device.scan.trackEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import alrelio.scanner.sdk.FAILURE_CODE_USER_EXIT
import alrelio.scanner.sdk.Scanner

/**
 * Raises the flag before launching the request. If the status later turns Granted, the
 * LaunchedEffect in PermissionScreen then logs the grant, which ties the event to a tap on this
 * screen.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun markPermissionGranted(
    flagState: MutableState<Boolean>,
    permissionState: PermissionState
) {
    flagState.value = true
    permissionState.launchPermissionRequest()
}

/**
 * Each call returns a new, independent state that starts at false, so the two flags in
 * PermissionScreen never share a value.
 */
internal fun createFalseState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

/**
 * The Uri has the form "package:<this app's package>", so the intent opens this app's own details
 * page in system settings.
 */
private fun openAppSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    }
    context.startActivity(intent)
}

/**
 * Every caller gets the same layout: a toolbar with a close button, an icon and the centred
 * description at the top, and an action button at the bottom. Only the texts and onClick differ.
 */
@Composable
fun PermissionRequestScreen(
    description: String,
    buttonText: String,
    onClick: () -> Unit
) {
    // The Column is aligned TopCenter and the Button BottomCenter, so the Box's Center default
    // never applies. The bottom padding keeps the button 24dp above the edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .padding(bottom = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The as? cast yields null when the composition's context is not an Activity. In that
            // case closing still logs and reports the exit, but finishes nothing.
            val activity = LocalContext.current as? Activity
            // The close handler runs in a fixed order: it logs the abort, then notifies the
            // scanner callback if one is set, then finishes the activity. The trailing null fills
            // the toolbar's second parameter by position.
            ScannerToolbar(
                leadingContent = {
                    IconButton(
                        onClick = {
                            trackEvent("scanner_abort", mapOf("is_editable" to "permission"))
                            Scanner.scannerCallback?.onFailed(FAILURE_CODE_USER_EXIT)
                            activity?.finish()
                        },
                        modifier = Modifier.size(30.dp)
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
                null
            )
            Spacer(modifier = Modifier.height(40.dp))

            // Permission required icon
            Image(
                painter = painterResource(PermissionIcons.permissionRequired),
                contentDescription = "Permission Required Icon",
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(25.dp))

            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp),
                textAlign = TextAlign.Center,
                style = ScannerTypography.bodyLarge
            )
        }

        Button(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ScannerColors.primary)
        ) {
            Text(
                text = buttonText,
                modifier = Modifier.padding(vertical = 10.dp),
                color = Color.White,
                style = ScannerTypography.bodyLarge
            )
        }
    }
}

/**
 * Shows onGranted once the camera permission is held, and otherwise shows a screen that either
 * requests the permission or sends the user to settings.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionScreen(
    onGranted: @Composable () -> Unit
) {
    // Set when the system answers a request, so a later denial without a rationale reads as permanent.
    val permissionAnswered = rememberSaveable { createFalseState() }
    // This lambda runs when the system returns a result, whether the permission was granted or
    // denied.
    val permission = rememberPermissionState("android.permission.CAMERA") { permissionAnswered.value = true }
    val context = LocalContext.current
    // Only the request button sets this flag, through markPermissionGranted.
    val permissionRequested = rememberSaveable { createFalseState() }

    // The effect is keyed on status, so it runs once per status change. A permission that was
    // already granted when the screen opened logs no granted event, because permissionRequested is
    // still false.
    LaunchedEffect(permission.status) {
        if (permission.status.isGranted && permissionRequested.value) {
            trackEvent("scanner_permission_granted", null)
        }
    }

    // Trace: on the first visit the status is Denied with no rationale and answered is false, so
    // the request screen shows. After one denial, answered is true and the rationale is true, so
    // the request screen shows again. After a second denial the rationale is false, so the
    // settings screen shows.
    when (val status = permission.status) {
        is PermissionStatus.Granted -> {
            onGranted()
        }

        is PermissionStatus.Denied -> {
            // Once the system has answered a request, a denial without a rationale is permanent, so
            // only system settings can grant it; the denied event is logged on each recomposition of
            // this branch, not once.
            if (permissionAnswered.value && !status.shouldShowRationale) {
                // User has denied the permission for good and can't be asked again
                trackEvent("scanner_permission_denied", null)
                PermissionRequestScreen(
                    description = stringResource(PermissionStrings.deniedDescription),
                    buttonText = stringResource(PermissionStrings.deniedButton),
                    onClick = { openAppSettings(context) }
                )
            } else {
                // Permission not requested yet, or denied once so a rationale is shown
                trackEvent("scanner_permission_request", null)
                // This tap only launches the system dialog. The result comes back through the
                // callback at rememberPermissionState, which triggers recomposition into one of
                // these branches.
                PermissionRequestScreen(
                    description = stringResource(PermissionStrings.requestDescription),
                    buttonText = stringResource(PermissionStrings.requestButton),
                    onClick = { markPermissionGranted(permissionRequested, permission) }
                )
            }
        }
    }
}
