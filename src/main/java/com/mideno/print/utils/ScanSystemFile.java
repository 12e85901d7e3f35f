/*
 * Queries the Android MediaStore through the application context to find files and build
 * FileDetail lists. scanAllFile joins a list of MIME suffixes into one OR-ed LIKE selection over
 * the external files table. It then reads the title and path of each row into a FileDetail, logs
 * each match and closes the cursor. scanMusicFile queries external audio entries above a size
 * threshold and logs each one.
 */
package com.mideno.print.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.mideno.print.model.FileDetail;
import com.mideno.print.views.MyApplication;

import java.util.ArrayList;

public class ScanSystemFile {

    /**
     * This is captured once, when the class loads, so it holds MyApplication.context as it was at
     * that moment. scanAllFile reads MyApplication.context directly instead.
     */
    public static Context context = MyApplication.context;
    public static final String WORDS = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";    //.docx
    public static final String WORD = "application/msword";
    public static final String PNG = "image/png";
    public static final String PDF = "application/pdf";
    public static final String FORM_DATA = "multipart/form-data";
    public static final String JPEG = "mage/jpeg";//.jpg
    public static final String GIF = "image/gif";
    public static final String MPEG = "video/mpeg";
    public static final String ALT = "multipart/alternative";
    public static final String XHTML = "application/xhtml+xml";//.xhtml
    public static final String OCTET = "application/octet-stream";
    public static final String TEXT_HTML = "text/html";//.html
    public static final String RFC = "message/rfc822";
    public static final String TEXT_PLAIN = "text/plain";//.txt
    public static final String FORM = "application/x-www-form-urlencoded";

    public static ArrayList<FileDetail> scanMusicFile() {
        ArrayList<FileDetail> fileDetails;
        String[] projection = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATA,
        };
        // Only rows whose SIZE exceeds 1024*1024 = 1048576 bytes match. The bound is passed in
        // selectionArgs rather than written into the SQL text.
        String selection = MediaStore.Audio.Media.SIZE + ">?";
        String[] selectionArgs = new String[]{String.valueOf(1024 * 1024)};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, null);
        fileDetails = new ArrayList<>();
        while (cursor.moveToNext()) {
            Log.e("Name,Type,data",
                    cursor.getString(cursor.getColumnIndexOrThrow(
                            MediaStore.Audio.Media.DISPLAY_NAME)) + " ," +
                            cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.MIME_TYPE)) + ", " +
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
        }
        cursor.close();
        return fileDetails;

    }

    public static ArrayList<FileDetail> scanAllFile(String[] fileTypes) {

        ArrayList<FileDetail> fileDetails;
        // Only TITLE, DATA (the file path) and MIME_TYPE are fetched, which is everything the loop
        // reads.
        String[] projection = new String[]{MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE};
        Uri external = MediaStore.Files.getContentUri("external");
        String selection = "";
        // One bound argument per file type keeps the placeholders and their values aligned by
        // index.
        String[] selectionArgs = new String[fileTypes.length];
        for (int i = 0; i < fileTypes.length; i++) {
            if (i != 0) selection = selection + " OR ";
            selection = selection + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?";
            // The leading % makes each type a suffix match. For example, {"pdf", "msword"} yields
            // the selection "mime_type LIKE ? OR mime_type LIKE ?" with the args "%pdf" and
            // "%msword".
            selectionArgs[i] = "%" + fileTypes[i];
        }
        Cursor cursor = MyApplication.context.getContentResolver().query(
                external,
                projection,// 查询的列

                selection, // 查询条件
                selectionArgs,// 查询条件值
                null);// 排序：不排序

        fileDetails = new ArrayList<>();
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            // MediaStore.Audio.Media.MIME_TYPE is the same "mime_type" column name as
            // FileColumns.MIME_TYPE, so it resolves in this files projection.
            Log.e("Name,Type,data",
                    title + " ," +
                            cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.MIME_TYPE)) + ", " +
                            path + ", ");
            // Only the title and path are stored; the MIME type is used just for logging.
            FileDetail fileDetail = new FileDetail(title, path);
            fileDetails.add(fileDetail);
        }
        cursor.close();
        return fileDetails;
    }


}
