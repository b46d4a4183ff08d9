/*
 * Robolectric tests that hand real framework objects (an Activity, a Service, a Fragment, Views,
 * audio builders) to Outline's overloads. Each test then compares what comes back, or what a
 * Robolectric shadow recorded, with the framework's own view of the same object. Nothing is drawn
 * or shown.
 */
package com.netease.nertc

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.MediaRecorder
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjection
import android.view.contentcapture.ViewNode
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import com.hjq.permissions.PermissionFragment
import com.netease.lava.nertc.foreground.ForegroundService
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

private typealias Outline = `TCPServer$$ExternalSyntheticApiModelOutline0`

@RunWith(RobolectricTestRunner::class)
class OutlineTest {
    private val activity = Robolectric.setupActivity(Activity::class.java)

    @Test
    fun notificationAndForegroundService() {
        val channel = Outline.m("calls", "Calls", NotificationManager.IMPORTANCE_LOW)
        assertEquals("calls", channel.id)
        assertEquals("Calls", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)

        val service = Robolectric.setupService(ForegroundService::class.java)
        // assertSame compares identity, so the result must be the very instance the service's own
        // getSystemService lookup returns.
        assertSame(service.getSystemService(NotificationManager::class.java), Outline.m(service, NotificationManager::class.java))
        val notification = Notification.Builder(service, "calls").build()
        // Uses id 7 and a microphone service type; the shadow's last foreground notification and
        // id are then compared with these values.
        Outline.m(service, 7, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        assertSame(notification, shadowOf(service).lastForegroundNotification)
        assertEquals(7, shadowOf(service).lastForegroundNotificationId)
    }

    @Test
    fun permissionRequestFromFragment() {
        val fragment = PermissionFragment()
        // commitNow adds the fragment synchronously, so it is attached to the activity before the
        // permission request is made from it.
        activity.fragmentManager.beginTransaction().add(fragment, "permissions").commitNow()
        Outline.m(fragment, arrayOf(Manifest.permission.RECORD_AUDIO), 9)
        // Robolectric shows no dialog; the request appears as a REQUEST_PERMISSIONS intent started
        // for result, carrying the permission names and request code 9.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.action)
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO),
            request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
        assertEquals(9, request.requestCode)
    }

    @Test
    fun autofillAndInsetsOfViews() {
        val field = TextInputLayout(activity)
        // The ViewNode behind this structure is filled by the two calls below, and its autofill id
        // is read back at the end.
        val structure = ViewNode.ViewStructureImpl(field)
        Outline.m(field, structure, 0)
        Outline.`m$1`(field, structure, 0)
        assertNotNull(Outline.m(field))
        assertEquals(field.autofillId, Outline.m(field))
        assertEquals(field.autofillId, structure.node.autofillId)

        val bar = BaseTransientBottomBar.SnackbarBaseLayout(activity)
        // While detached the bar yields null; once setContentView attaches it to the window, the
        // same call gives a non-null value.
        assertNull(Outline.m(bar))
        activity.setContentView(bar)
        assertNotNull(Outline.m(bar))
    }

    @Test
    fun audioBuilders() {
        assertEquals(MediaRecorder.AudioSource.MIC, Outline.m().setAudioSource(MediaRecorder.AudioSource.MIC).build().audioSource)
        // The proxy implements IMediaProjection with no system binder behind it: methods returning
        // Boolean answer true, and all others answer null.
        val binder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaProjection::class.java)) { _, method, _ -> if (method.returnType == Boolean::class.java) true else null }
        // MediaProjection has no public constructor, so ReflectionHelpers calls it with explicit
        // parameter types.
        val projection = ReflectionHelpers.callConstructor(MediaProjection::class.java,
            ClassParameter.from(Context::class.java, activity), ClassParameter.from(IMediaProjection::class.java, binder))
        // Only USAGE_MEDIA is added, so the built configuration must list exactly that one usage.
        val capture = Outline.m(projection).addMatchingUsage(AudioAttributes.USAGE_MEDIA).build()
        assertArrayEquals(intArrayOf(AudioAttributes.USAGE_MEDIA), capture.matchingUsages)
    }
}
