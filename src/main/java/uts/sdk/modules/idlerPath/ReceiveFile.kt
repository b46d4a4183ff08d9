/*
 * Runs as a short-lived activity. It reads the Uri from its launching intent, resolves it with
 * getFileAbsolutePath, and passes the path to the callback kept in its companion. It then finishes
 * inside onCreate.
 */
package uts.sdk.modules.idlerPath

import android.app.Activity
import android.os.Bundle
import io.dcloud.uts.console

class ReceiveFile : Activity() {
	
	companion object{
        /**
         * This is shared by every instance. It is set by startActivity and stays until it is
         * replaced.
         */
        var callback : ((filePath: String) -> Unit)? = null
        fun addCallback(callback : ((filePath: String) -> Unit)?){
            this.callback = callback
        }
    }
    
	
	override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        
        if(intent != null){
            try{
                val uri = intent.getData()
                if (uri != null) {
                    val filePath = getFileAbsolutePath(uri)
                    
                    if (callback != null) {
                        // 处理文件路径
                        callback!!(filePath)
                    }
                }
            }catch(e:Exception){
                console.log(e)
            }
        }
        
        // This runs after every path through the try, so the activity closes right after handling
        // the Uri.
        finish()
    }


}
