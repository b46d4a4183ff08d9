/*
 * Robolectric tests of the idlerPath module: opening ReceiveFile from the host activity, relaying
 * a received file's path to a registered callback, and turning file and content URIs into absolute
 * paths. UTSAndroid.activity and ReceiveFile's callback are shared static state, so each test
 * resets both first. FilesProvider plays another app's provider under authority "files". It
 * answers queries by the URI's last segment and serves one cached file for reads.
 */
package uts.sdk.modules.idlerPath

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Test input: another app's provider; it binds the query's arguments in SQLite, like the media store; a row named "data" has a DATA path, others only a DISPLAY_NAME. */
class FilesProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): MatrixCursor {
        // 'SELECT 1' has no placeholders, so any non-empty selection arguments make rawQuery
        // throw, as a provider that binds them would.
        SQLiteDatabase.create(null).rawQuery("SELECT 1", a).close()
        // Segment 'data' gives a row with a _data path; any other segment comes back only as its
        // own display name.
        return if (uri.lastPathSegment == "data") MatrixCursor(arrayOf("_data", "_display_name")).apply { addRow(arrayOf("/sdcard/data.txt", "data.txt")) }
        else MatrixCursor(arrayOf("_display_name")).apply { addRow(arrayOf(uri.lastPathSegment)) }
    }
    /**
     * Every URI opens the same cache file read-only, whatever mode is asked for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, "source.txt"), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class IdlerPathTest {
    private val host = Robolectric.setupActivity(Activity::class.java)
    private val received = mutableListOf<Any?>()

    /**
     * Runs before each test: sets the host activity again and clears any callback an earlier test
     * left behind.
     */
    @Before
    fun handHostActivity() {
        UTSAndroid.activity = host
        ReceiveFile.addCallback(null)
    }

    @Test
    fun gotoActivityFindsReceiveFileInManifest() {
        assertTrue(gotoActivityByJs())
    }

    @Test
    fun startActivityOpensReceiveFileOnlyWithHostActivity() {
        assertTrue(startActivityByJs(object : UTSCallback {
            override fun invoke(vararg args: Any?) { received.addAll(args) }
        }))
        assertEquals(ReceiveFile::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // Invoking the stored callback relays to the UTSCallback, so its arguments land in
        // received.
        ReceiveFile.callback!!("/x")
        assertEquals(listOf("/x"), received)

        UTSAndroid.activity = null
        assertFalse(startActivityByJs(object : UTSCallback { override fun invoke(vararg args: Any?) {} }))
    }

    @Test
    fun receiveFileHandsOpenedFilePathToCallbackAndFinishes() {
        ReceiveFile.addCallback { received.add(it) }
        val file = File(host.cacheDir, "opened.txt").apply { writeText("x") }
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain")
        // The manifest must resolve a text/plain VIEW intent to ReceiveFile.
        assertEquals(ReceiveFile::class.java.name, host.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        assertTrue(Robolectric.buildActivity(ReceiveFile::class.java, view).create().get().isFinishing)
        assertEquals(listOf(file.absolutePath), received)

        // Without data ReceiveFile still finishes, but the callback is not called, so the count
        // stays at one.
        assertTrue(Robolectric.buildActivity(ReceiveFile::class.java).create().get().isFinishing)
        assertEquals(1, received.size)
    }

    @Test
    fun filePathOfFileAndContentUris() {
        assertEquals(File("/sdcard/a.txt").absolutePath, getFileAbsolutePathByJs(Uri.parse("file:///sdcard/a.txt")))

        Robolectric.setupContentProvider(FilesProvider::class.java, "files")
        File(host.cacheDir, "source.txt").writeText("content")
        assertEquals("/sdcard/data.txt", getFileAbsolutePathByJs(Uri.parse("content://files/data")))
        // With no _data column, the content is copied into externalCacheDir under the display
        // name, and the copy is read back.
        val copy = File(getFileAbsolutePathByJs(Uri.parse("content://files/doc.txt")))
        assertEquals(File(host.externalCacheDir, "doc.txt"), copy)
        assertEquals("content", copy.readText())
        // A display name of '..' gives an empty string instead of a copy.
        assertEquals("", getFileAbsolutePathByJs(Uri.parse("content://files/..")))

        UTSAndroid.activity = null
        assertEquals("", getFileAbsolutePathByJs(Uri.parse("file:///sdcard/a.txt")))
    }
}
