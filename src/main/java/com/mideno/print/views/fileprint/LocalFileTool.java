/*
 * Queries the device MediaStore for files whose MIME type matches one of a given set and delivers
 * the non-empty ones as FileDetail objects. readFile runs the query and size checks on an RxJava
 * io thread and hands the resulting list to an IReadCallBack on the Android main thread. The
 * static type arrays are ready-made sets to pass as mimeType.
 */
package com.mideno.print.views.fileprint;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.mideno.print.model.FileDetail;
import com.mideno.print.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocalFileTool {



    public final static String WORD = "application/msword";
    public final static String WORDS = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public final static String TEXT_PLAIN = "text/plain";
    public final static String PDF = "application/pdf";

    /**
     * allType joins the two Word types, plain text and PDF, while each smaller array selects one
     * family.
     */
    public final static String[] allType = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "text/plain", "application/pdf"};
    public final static String[] docType = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
    public final static String[] txtType = {"text/plain"};
    public final static String[] pdfType = {"application/pdf"};

    public static void readFile(final String[] mimeType, Context mcontext, final IReadCallBack iReadCallBack) {
        Observable.just(mcontext).map(new Func1<Context, List<FileDetail>>() {
            @Override
            public List<FileDetail> call(Context context) {
                List<FileDetail> files=new ArrayList<>();
                String title;
                String path;
                String mimetype;
                Cursor c;
                Uri allFileUri = MediaStore.Files.getContentUri("external");
                String[] columns = {
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.MIME_TYPE
                };
                //LIKE确保正确匹配类型为：application/msword
                String selectionStatement = "";
                // Builds one LIKE clause per type joined by OR, with each argument prefixed by %,
                // so the match is on the end of the stored MIME type. For txtType the selection is
                // "mime_type LIKE ?" with the argument "%text/plain". For docType two such clauses
                // are joined.
                String[] selectionArgs = new String[mimeType.length];
                for (int i = 0; i < mimeType.length; i++) {
                    if (i != 0) {
                        selectionStatement += " OR ";
                    }
                    selectionStatement += MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?";
                    selectionArgs[i] = "%" + mimeType[i];
                }

                // A null cursor makes the whole result null, so callBack can receive null rather
                // than an empty list.
                c = context.getContentResolver().query(allFileUri, columns, selectionStatement, selectionArgs, null);
                if (c == null) {
                    return null;
                } else {
                    try {
                    // Rows are walked from last to first, so files holds them in the reverse of
                    // the provider's order.
                    if (c.moveToLast()) {
                        do {
                            mimetype = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                            title = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                            path = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));

                            // A file whose size cannot be read keeps 0 and, like an empty file, is
                            // left out.
                            long fileSize=0;
                            try {
                                fileSize=FileUtil.getFileSizeLong(new File(path));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(fileSize>0){
                                files.add(new FileDetail(title,path));
                            }

                            Log.e("path=", String.valueOf(path));
                        } while (c.moveToPrevious());
                    }
                    } finally {
                        // The finally block closes the cursor even when a column lookup throws.
                        c.close();
                    }

                }
                return files;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<FileDetail>>() {
            @Override
            public void call(List<FileDetail> listFiles) {
                // This runs on the main thread because of observeOn, while the map step ran on an
                // io thread through subscribeOn.
                iReadCallBack.callBack(listFiles);
            }
        });
    }

    /**
     * Receives the list once per readFile call.
     */
    public interface IReadCallBack {
        void callBack(List<FileDetail> listFiles);
    }
}
