/*
 * Holds static methods that each either build a platform object or call one method on an object
 * passed in, returning that call's result. Most share the name m and differ only in their
 * parameter lists, so the argument types decide which one runs. Three take no arguments and have
 * empty bodies.
 */
package com.netease.nertc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;
import com.hjq.permissions.PermissionFragment;
import com.netease.lava.nertc.foreground.ForegroundService;

//d8合成的API包装类, 这样你就可以使用新的API, 即使这些api在你的min-api内不可用.
public final class TCPServer$$ExternalSyntheticApiModelOutline0 {
    /**
     * Builds the channel from exactly the three given values; nothing is checked or adjusted here.
     */
    public static /* synthetic */ NotificationChannel m(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Returns the service as a plain Object, so the caller must cast it to the requested class.
     */
    public static /* synthetic */ Object m(ForegroundService foregroundService, Class serviceClass) {
        return foregroundService.getSystemService(serviceClass);
    }

    /**
     * The body is empty, so a call has no effect.
     */
    public static /* synthetic */ void m_3() {
    }

    public static /* synthetic */ void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int flags) {
        textInputLayout.onProvideAutofillStructure(viewStructure, flags);
    }

    public static /* synthetic */ void m(PermissionFragment permissionFragment, String[] permissions, int requestCode) {
        permissionFragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Passes the id, notification and service type unchanged to startForeground.
     */
    public static /* synthetic */ void m(ForegroundService foregroundService, int id, Notification notification, int foregroundServiceType) {
        foregroundService.startForeground(id, notification, foregroundServiceType);
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ WindowInsets m(BaseTransientBottomBar.SnackbarBaseLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    /**
     * Returns an unbuilt builder bound to the given projection; the caller must configure and
     * build it.
     */
    public static /* synthetic */ AudioPlaybackCaptureConfiguration.Builder m(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static /* synthetic */ AudioRecord.Builder m() {
        return new AudioRecord.Builder();
    }

    public static /* synthetic */ AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * Takes the same parameters as the m overload that calls onProvideAutofillStructure, so it
     * needs the separate name m$1.
     */
    public static /* synthetic */ void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int flags) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags);
    }

    public static /* synthetic */ void m$2() {
    }
}
