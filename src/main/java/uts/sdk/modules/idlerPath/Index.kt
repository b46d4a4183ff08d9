/*
 * Turns an Android Uri into a file-system path string, and starts a ReceiveFile activity that
 * hands such a path to a stored callback. For "file" and unrecognised schemes the path is taken
 * straight from the Uri. For "content" the resolver is queried for a data column and a display
 * name. When the data column is empty, the stream is copied into the external cache directory
 * under the display name, and that copy's path is returned. Query failures end in an empty string.
 * The ByJs functions are plain pass-throughs for script callers.
 */
package uts.sdk.modules.idlerPath

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

//文件流转临时文件
val createTemporalFileFrom = { context:Context,inputStream:InputStream?, fileName:String ->
    if (inputStream != null) {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            // Only the last path segment is kept, so a name such as "a/b.txt" becomes "b.txt" and
            // the copy is written straight into the cache directory.
            val baseName = File(fileName).name
            // The exception reaches getFilePathFromContentUri's catch, which logs it and returns
            // "".
            if (baseName.isEmpty() || baseName == "." || baseName == "..") {
                throw IllegalArgumentException("invalid file name: " + fileName)
            }
            val tempFile = File(context.externalCacheDir, baseName)
            // A copy with the same display name replaces the earlier one instead of appending to
            // it.
            if (tempFile.exists()) {
                tempFile.delete()
            }
            val outputStream = FileOutputStream(tempFile)
            try {
                // read returns -1 at end of stream, and only the bytes actually read are written,
                // so a short final chunk is copied exactly.
                var read:Int = inputStream.read(buffer)
                while (read != -1) {
                    outputStream.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
                outputStream.flush()
            } finally {
                // The stream is closed even when the copy fails; after a flushed copy a failed
                // close is only logged and the file is still returned.
                try {
                    outputStream.close()
                }catch(e : Throwable){
                    e.printStackTrace()
                }
            }
            tempFile
    } else {
        null
    }
}

//流只能转为缓存地址
val getPathFromInputStreamUri = { context: Context, uri: Uri, fileName:String ->
    var path = ""
    if (uri.getAuthority() != null) {
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri) // context needed
            val file = createTemporalFileFrom(context, inputStream,fileName)
            path = if(file == null) "" else file.path;
        } finally {
            // The input stream is owned and closed here, not in createTemporalFileFrom; failures
            // while closing it are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close()
                }catch(e : Throwable){
                    
                }
            }
        }
    }
    path
}

/**
* 打开接收文件的模块Activity
*/
fun startActivity(fn: (filePath: String) -> Unit): Boolean {
    try{
        val intent = Intent(UTSAndroid.getUniActivity(),ReceiveFile::class.java);
        UTSAndroid.getUniActivity()!!.startActivity(intent)
        // The callback is kept statically in ReceiveFile's companion and replaces any earlier one.
        ReceiveFile.addCallback(fn)
        return true;
    }catch(e: Exception){
        console.log("开启模块Activity",e)
        return false;
    }
}

/**
* 是否可以进入文件接收
*/
fun gotoActivity(): Boolean {
	try{
		// An explicit intent resolves only if ReceiveFile is declared in the manifest, so an empty
		// list means false.
		val activities: MutableList<ResolveInfo> = UTSAndroid.getUniActivity()!!.getPackageManager()
			.queryIntentActivities(Intent(UTSAndroid.getUniActivity(),ReceiveFile::class.java), 0)
		return activities.size != 0
	}catch(e : Exception){
		return false
	}
}

/*
* 通过 content resolver 查询文件路径，查不到时复制为缓存文件
*/
fun getFilePathFromContentUri(context:Context, uri:Uri):String {
    // DATA gives a direct path when the provider has one, and DISPLAY_NAME names the cache copy
    // otherwise.
    val projection: UTSArray<String> = utsArrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME
    );
    
    var selection = ""
    var selectionArgs: UTSArray<String> = utsArrayOf()

    var cursor: Cursor? = null
    try {
        cursor = context.contentResolver.query(
            uri,
            projection.toTypedArray(),
            selection,
            selectionArgs.toTypedArray(),
            ""
        )
        
        // Only the first row is used.
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(projection[0])
            // An index of -1 means the provider lacks the column, so the path is null and the copy
            // fallback runs.
            var filePath:String? = if(columnIndex > -1)cursor.getString(columnIndex) else null
            
            val fileName = cursor.getString(cursor.getColumnIndex(projection[1]))
            cursor.close() //处理完毕关闭
            // For example, with DATA null and a display name of "photo.jpg", the stream becomes
            // externalCacheDir/photo.jpg and that path is returned.
            return if(filePath == null)getPathFromInputStreamUri(context,uri,fileName) else filePath
        }
    } catch (e: Throwable) {
        console.log("查询错误了",e)
    } finally {
        cursor?.close()
    }
    // This is reached for a null or empty cursor, or after any logged error.
    return ""
}

/**
* 根据 uri 的 scheme 获取文件路径
*/
fun getFileFromUri(context:Context, uri:Uri):String {
    //get the scheme of the uri.
    var scheme:String? = uri.scheme
    var path:String? = null

    //when scheme is file.
    if (scheme != null && scheme == "file") {
        path = File(uri.getPath()).absolutePath
    }


    //when scheme is content.
    else if (scheme != null && scheme == "content") {
        //query the content provider for the file.
        return getFilePathFromContentUri(context,uri)
    }


    //otherwise, obtain the target uri as the file path.
    else {
        path = File(uri.getPath()).absolutePath
    }

    //return the file path.
    return path!!
}

/**
* 获取文件绝对路径
*/
fun getFileAbsolutePath(fileUri: Uri): String {
    val appContext = UTSAndroid.getAppContext()
    // Without an application context no resolver is available, so "" is returned.
    if (appContext == null) {
        return ""
    }
    return getFileFromUri(appContext,fileUri);
}


/*
 * 供 JS 调用的导出方法
 */
fun startActivityByJs(fn: UTSCallback): Boolean {
    // Adapts the script callback to the Kotlin function type that ReceiveFile stores.
    return startActivity(fun(filePath: String) {
        fn.invoke(filePath)
    })
}

fun gotoActivityByJs(): Boolean {
    return gotoActivity()
}

fun getFileAbsolutePathByJs(fileUri: Uri): String {
    return getFileAbsolutePath(fileUri)
}
