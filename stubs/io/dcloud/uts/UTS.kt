// Stand-in for the uni-app host's runtime (io.dcloud.uts): only the members this project calls.
package io.dcloud.uts

import android.app.Activity
import android.content.Context

object UTSAndroid {
    /** The host's activity, handed in by the host. */
    var activity: Activity? = null

    fun getUniActivity(): Activity? = activity

    fun getAppContext(): Context? = activity?.applicationContext
}

class UTSArray<E> : ArrayList<E>()

fun <E> utsArrayOf(vararg items: E): UTSArray<E> = UTSArray<E>().apply { addAll(items) }

interface UTSCallback {
    fun invoke(vararg args: Any?)
}

object console {
    fun log(vararg args: Any?) = println(args.joinToString(" "))
}
