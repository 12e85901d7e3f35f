/*
 * Stateless file helpers: a recursive directory walk that collects files by name suffix, a
 * MediaStore query for external files whose paths end in given extensions, and a bitmap scaler
 * that keeps the aspect ratio. The three functions are independent and share no state.
 */
package com.rt.printerlibrary.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.Log
import java.io.File

object FileUtils {

    /**
     * Appends matches into the caller's list and returns that same list; it returns null only when
     * the start path doesn't exist.
     */
    fun getSuffixFile(
        files: MutableList<File>,
        filePath: String?,
        suffere: String?
    ): MutableList<File>? {
        val file = File(filePath)
        if (!file.exists()) {
            return null
        }
        // An unlistable directory leaves the list unchanged.
        val subFiles = file.listFiles() ?: return files
        for (subFile in subFiles) {
            if (subFile.isFile) {
                // A null suffix throws here, but only once a regular file is reached.
                if (subFile.name.endsWith(suffere!!)) {
                    files.add(subFile)
                }
            } else if (subFile.isDirectory) {
                getSuffixFile(files, subFile.absolutePath, suffere)
            }
        }
        return files
    }

    fun getSpecificTypeOfFile(context: Context, extension: Array<String>): List<String> {
        val list: MutableList<String> = mutableListOf()
        //从外存中获取
        val fileUri = MediaStore.Files.getContentUri("external");
        //筛选列，这里只筛选了：文件路径和文件名
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE)
        //构造筛选语句
        var selection = ""
        for (i in extension.indices) {
            if (i != 0) {
                selection = "$selection OR "
            }
            selection = "$selection${MediaStore.Files.FileColumns.DATA} LIKE ?"
        }
        // Each extension gets one LIKE clause joined with OR; for example, [".pdf", ".txt"] binds
        // "%.pdf" and "%.txt" and matches paths ending in either.
        val selectionArgs = Array(extension.size) { "%" + extension[it] }
        //按修改时间降序查询
        val cursor = context.getContentResolver().query(
            fileUri,
            projection,
            selection,
            selectionArgs,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC "
        )
        if (cursor == null) {
            return list
        }

        // Reading from the last row backwards reverses the DESC sort, so the list comes out
        // oldest-modified first.
        if (cursor.moveToLast()) {
            do {
                //获取文件路径
                val path = cursor.getString(0)
                val name = path.substring(path.lastIndexOf("/") + 1)
                list.add(path)
                Log.d("tag", "path:$path|name:$name");
            } while (cursor.moveToPrevious())
        }
        cursor.close();
        return list
    }

    fun zoomImgAsWidth(bm: Bitmap, newWidth: Int): Bitmap {
        // 获得图片的宽
        // 计算缩放比例
        val w: Float = bm.width.toFloat()
        // For example, a 200x100 bitmap at width 100 gives scale 0.5 and height 50.
        val scale: Float = newWidth / w
        val newHeight = (scale * bm.height).toInt().toFloat()

        // 得到新的图片
        return ThumbnailUtils.extractThumbnail(bm, newWidth, newHeight.toInt())
    }
}
