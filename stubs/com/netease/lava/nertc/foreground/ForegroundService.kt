// Stand-in for the NERtc SDK's foreground service: a plain android.app.Service.
package com.netease.lava.nertc.foreground

import android.app.Service
import android.content.Intent

class ForegroundService : Service() {
    override fun onBind(intent: Intent?) = null
}
