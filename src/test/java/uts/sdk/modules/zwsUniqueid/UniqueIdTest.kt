/*
 * Recomputes the expected id from the same Build fields and suffix, then checks get_uniqueByJs
 * against it on two calls, so the id must stay the same across repeated calls.
 */
package uts.sdk.modules.zwsUniqueid

import android.os.Build
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UniqueIdTest {
    @Test
    fun uniqueIdIsHexMd5OfBuildAndStable() {
        val source = Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY + Build.FINGERPRINT + "dala"
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(source.toByteArray())).toString(16)
        assertEquals(md5, get_uniqueByJs())
        assertEquals(md5, get_uniqueByJs())
    }
}
