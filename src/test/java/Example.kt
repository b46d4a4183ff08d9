// Does the uni-app host's part: loads the modules as the host would and prints what each call gives.
// Started by the README's start command; surefire's plain run skips it by its name.
import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaRecorder
import android.net.Uri
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import com.hjq.permissions.PermissionFragment
import com.netease.lava.nertc.foreground.ForegroundService
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.idlerPath.ReceiveFile
import uts.sdk.modules.idlerPath.getFileAbsolutePathByJs
import uts.sdk.modules.idlerPath.gotoActivityByJs
import uts.sdk.modules.idlerPath.startActivityByJs
import uts.sdk.modules.zwsUniqueid.get_uniqueByJs
import com.netease.nertc.`TCPServer$$ExternalSyntheticApiModelOutline0` as Outline

/**
 * The Robolectric runner supplies the Android framework, so the activity, service and fragment
 * below run on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val host = Robolectric.setupActivity(Activity::class.java)
        // Must come first: with no host activity, startActivityByJs gives false and
        // getFileAbsolutePathByJs gives an empty string.
        UTSAndroid.activity = host
        println("gotoActivityByJs: " + gotoActivityByJs())
        // The callback is stored for ReceiveFile and prints only the first argument it is handed.
        println("startActivityByJs: " + startActivityByJs(object : UTSCallback {
            override fun invoke(vararg args: Any?) = println("callback got: " + args[0])
        }))

        // A real file with content, so the file URI below points at something that exists.
        val file = File(host.cacheDir, "shared.txt").apply { writeText("hello") }
        val uri = Uri.fromFile(file)
        // Creating ReceiveFile with this VIEW intent hands the file's absolute path to the
        // callback registered above.
        Robolectric.buildActivity(ReceiveFile::class.java, Intent(Intent.ACTION_VIEW, uri)).create()
        println("getFileAbsolutePathByJs: " + getFileAbsolutePathByJs(uri))
        println("get_uniqueByJs: " + get_uniqueByJs())

        val channel = Outline.m("calls", "Calls", NotificationManager.IMPORTANCE_LOW)
        println("channel: " + channel.id + " " + channel.name + " " + channel.importance)
        val service = Robolectric.setupService(ForegroundService::class.java)
        println("service's system service: " + Outline.m(service, NotificationManager::class.java))
        Outline.m(service, 1, Notification.Builder(service, "calls").build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        // The shadow keeps the last foreground notification the service received, so this prints
        // the one built just above.
        println("foreground notification: " + shadowOf(service).lastForegroundNotification)
        val fragment = PermissionFragment()
        // commitNow attaches the fragment at once; a fragment not yet added has no activity to
        // start the request from.
        host.fragmentManager.beginTransaction().add(fragment, "permissions").commitNow()
        Outline.m(fragment, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        // No dialog is shown; the request appears as the next activity started for result on the
        // host.
        println("permission request: " + shadowOf(host).nextStartedActivityForResult.intent)
        println("autofill id: " + Outline.m(TextInputLayout(host)))
        val bar = BaseTransientBottomBar.SnackbarBaseLayout(host)
        host.setContentView(bar)
        // The safe call is needed: until setContentView attaches the bar, this value is null.
        println("snackbar insets: " + Outline.m(bar)?.systemWindowInsets)
        println("audio record source: " + Outline.m().setAudioSource(MediaRecorder.AudioSource.MIC).build().audioSource)
    }
}
