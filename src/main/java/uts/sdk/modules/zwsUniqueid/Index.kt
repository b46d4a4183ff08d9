/*
 * Builds a device identifier from Android build fields; get_uniqueByJs forwards to get_unique, so
 * both return the same string on one build.
 */
package uts.sdk.modules.zwsUniqueid

import android.os.Build
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// Device id: hex MD5 of build properties plus a fixed suffix
@Throws(NoSuchAlgorithmException::class)
fun get_unique():String{

    val str = Build.BOARD +
        Build.BRAND +
        Build.DEVICE +
        Build.DISPLAY +
        Build.FINGERPRINT +
        "dala"
        
    val md=MessageDigest.getInstance("MD5")
    val digest=md.digest(str.toByteArray())
    // Signum 1 keeps the value non-negative; leading zero digits are dropped, so the result can be
    // shorter than 32 characters.
    val bigStr= BigInteger(1,digest).toString(16)

    return bigStr


}

@Throws(NoSuchAlgorithmException::class)
fun get_uniqueByJs():String{
    return get_unique()
}
