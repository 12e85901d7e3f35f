/*
 * Lists local Word, text and PDF files in four tabs, each a RecyclerView inside its own
 * pull-to-refresh container, and opens a tapped file in a viewer activity chosen by its suffix.
 * getData loads every list once through LocalFileTool.readFile callbacks, keeping at most 250
 * entries each. Each refresh listener first asks MediaScanner to scan two fixed download folders
 * and then reloads its list the same way. Files handed in from outside, whether in the launch
 * intent, a later intent or the picker result, go through externalData, which copies the content
 * to a local file with uriToFile and routes that copy by suffix. The static lists qqList,
 * weixinList and searchList are filled here just before FileQQWeixinActivity or FileSearchActivity
 * is started, and onDestroy sets them to null.
 */
package com.mideno.print.views.fileprint;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.model.FileDetail;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.view.XCRecyclerView;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.MediaScanner;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.mine.HtmlActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileActivity extends BaseActivity {
    public static final String ACTION_MEDIA_SCANNER_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR";
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view_all)
    XCRecyclerView recycleViewAll;
    @BindView(R.id.btn_open_file)
    TextView btnOpenFile;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.word_tv)
    TextView wordTv;
    @BindView(R.id.txt_tv)
    TextView txtTv;
    @BindView(R.id.pdf_tv)
    TextView pdfTv;
    @BindView(R.id.all_file_more)
    SwipeRefreshLayout allFileMore;
    @BindView(R.id.recycle_view_word)
    RecyclerView recycleViewWord;
    @BindView(R.id.word_file_more)
    SwipeRefreshLayout wordFileMore;
    @BindView(R.id.recycle_view_txt)
    RecyclerView recycleViewTxt;
    @BindView(R.id.txt_file_more)
    SwipeRefreshLayout txtFileMore;
    @BindView(R.id.recycle_view_pdf)
    RecyclerView recycleViewPdf;
    @BindView(R.id.pdf_file_more)
    SwipeRefreshLayout pdfFileMore;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_help)
    ImageView ivHelp;

    /**
     * Backs the all-files tab. Refreshes clear and refill this same object, capped at 250 entries.
     * The header entries filter it into the two static folder lists, and the search button hands
     * it out as searchList.
     */
    List<FileDetail> fileList = new ArrayList<>();
    List<FileDetail> wordList = new ArrayList<>();
    List<FileDetail> txtList = new ArrayList<>();
    List<FileDetail> pdfList = new ArrayList<>();
    /**
     * Each adapter is built over the list field of the same tab. The callbacks clear and refill
     * that list and then notify its adapter, so the adapter must exist before any load callback
     * runs.
     */
    FileAdapter mAllAdapter;
    FileAdapter mWordAdapter;
    FileAdapter mTxtAdapter;
    FileAdapter mPdfAdapter;
    /**
     * Static so it can be read after this activity starts FileQQWeixinActivity. It is created in
     * onCreate, refilled on each click of header entry ly1, and set to null in onDestroy.
     */
    public static List<FileDetail> qqList;//QQ文档
    /**
     * Same lifecycle as qqList, but it is filled from the header entry ly2.
     */
    public static List<FileDetail> weixinList;//微信文档
    /**
     * 此列表用于存放搜索出来的文件
     */
    public static List<FileDetail> searchList;
    @BindView(R.id.all_file_ly)
    LinearLayout allFileLy;
    @BindView(R.id.btn_open_wechat)
    TextView btnOpenWechat;
    @BindView(R.id.btn_open_qq)
    TextView btnOpenQq;
    /**
     * Used only by the refresh listeners, to request scans of the two download folders before a
     * list is reloaded.
     */
    MediaScanner mediaScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView runs, because it reads every @BindView field.
        setContentView(R.layout.activity_fileprint);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("文档打印");

        mediaScanner =new MediaScanner(this);
        // The static lists are created fresh here, so the header click handlers have a list to
        // fill even after an earlier instance set them to null.
        weixinList = new ArrayList<>();
        qqList = new ArrayList<>();

        // initView must come before getData, because getData's callbacks call notifyDataSetChanged
        // and setEmptyView on the adapters that initView creates.
        initView();
        getData();
        // On Android 11 and later, without all-files access the user is sent to the system
        // settings screen to grant it, and in that case the launch intent is not processed in this
        // call. Otherwise any VIEW intent that started the activity is handled right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent =new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivity(intent);
        } else if (getIntent() != null) {
            externalData(getIntent());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        externalData(intent);
    }

    @Override
    public void onDestroy() {
        // The static lists would otherwise outlive the activity. The click handlers check them for
        // null before use, because any instance's onDestroy clears them for every instance.
        super.onDestroy();
        qqList = null;
        weixinList = null;
        searchList = null;
    }

    /**
     * 获取外部其他app 文件数据
     */
    private void externalData(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            String path=null;
            Uri uri = intent.getData();
            // If uriToFile throws, path stays null. Each later branch then fails its null or empty
            // check and falls through to the unsupported-format toast.
            try {
                path=uriToFile(FileActivity.this, uri);
                ToastUtil.toast(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (uri != null) {
                // For content URIs the returned path is rewritten by marker before it is handed
                // on. Example: "/external_files/a.pdf" becomes "/a.pdf", and
                // "/external/Download/a.txt" becomes "/storage/emulated/0//Download/a.txt".
                if ("content".equals(uri.getScheme())) {
                    // "/external_files" must be tested before "/external", since it contains that
                    // text. In the other order, "/external_files/x" would become
                    // "/storage/emulated/0/_files/x".
                    if (!TextUtils.isEmpty(path)&&path.contains("/external_files")) {
                        if (uri.getPath() != null && (path.endsWith(".docx") || path.endsWith(".doc"))) {
                            // Every viewer gets a FileDetail in the "info" extra, built with an
                            // empty first argument and the rewritten path.
                            FileDetail fileDetail = new FileDetail("", path.replace("/external_files",""));
                            jumpToOtherActivity(new Intent(FileActivity.this, WordDetailActivity.class).putExtra("info", fileDetail), false);
                        } else if (path != null && path.endsWith(".txt")) {
                            FileDetail fileDetail = new FileDetail("", path.replace("/external_files","") );
                            jumpToOtherActivity(new Intent(FileActivity.this, TxtDetailActivity.class).putExtra("info", fileDetail), false);
                        } else if (path != null && path.endsWith(".pdf")) {
                            FileDetail fileDetail = new FileDetail("",path.replace("/external_files",""));
                            jumpToOtherActivity(new Intent(FileActivity.this, PdfDetailActivity.class).putExtra("info", fileDetail), false);
                        } else {
                            toast("文件格式不支持");
                        }
                    }else if (!TextUtils.isEmpty(path)&&path.contains("/external")) {
                        if (path != null && (path.endsWith(".docx") || uri.getPath().endsWith(".doc"))) {
                            FileDetail fileDetail = new FileDetail("", path.replace("/external","/storage/emulated/0/"));
                            jumpToOtherActivity(new Intent(FileActivity.this, WordDetailActivity.class).putExtra("info", fileDetail), false);
                        } else if (path != null && path.endsWith(".txt")) {
                            FileDetail fileDetail = new FileDetail("", path.replace("/external","/storage/emulated/0/"));
                            jumpToOtherActivity(new Intent(FileActivity.this, TxtDetailActivity.class).putExtra("info", fileDetail), false);
                        } else if (path != null && path.endsWith(".pdf")) {
                            FileDetail fileDetail = new FileDetail("", path.replace("/external","/storage/emulated/0/"));
                            jumpToOtherActivity(new Intent(FileActivity.this, PdfDetailActivity.class).putExtra("info", fileDetail), false);
                        } else {
                            toast("文件格式不支持");
                        }
                    }else if (!TextUtils.isEmpty(path) && (uri.getPath().endsWith(".docx") || path.endsWith(".doc"))) {
                        FileDetail fileDetail = new FileDetail("", path);
                        jumpToOtherActivity(new Intent(FileActivity.this, WordDetailActivity.class).putExtra("info", fileDetail), false);
                    } else if (!TextUtils.isEmpty(path) && path.endsWith(".txt")) {
                        FileDetail fileDetail = new FileDetail("", path);
                        jumpToOtherActivity(new Intent(FileActivity.this, TxtDetailActivity.class).putExtra("info", fileDetail), false);
                    } else if (!TextUtils.isEmpty(path)&&path.endsWith(".pdf")) {
                        FileDetail fileDetail = new FileDetail("", path);
                        jumpToOtherActivity(new Intent(FileActivity.this, PdfDetailActivity.class).putExtra("info", fileDetail), false);
                    } else {
                        toast("文件格式不支持");
                    }
                }


                // For file URIs, path is still the copy made by uriToFile and not the URI's own
                // path. Only the suffix decides which viewer opens it.
                if ("file".equals(uri.getScheme())) {
                    if (path != null && (path.endsWith(".docx") || path.endsWith(".doc"))) {
                        FileDetail fileDetail = new FileDetail("", path);
                        jumpToOtherActivity(new Intent(FileActivity.this, WordDetailActivity.class).putExtra("info", fileDetail), false);
                    } else if (path != null && path.endsWith(".txt")) {
                        FileDetail fileDetail = new FileDetail("", path);
                        jumpToOtherActivity(new Intent(FileActivity.this, TxtDetailActivity.class).putExtra("info", fileDetail), false);
                    } else if (path != null && path.endsWith(".pdf")) {
                        FileDetail fileDetail = new FileDetail("", path);
                        jumpToOtherActivity(new Intent(FileActivity.this, PdfDetailActivity.class).putExtra("info", fileDetail), false);
                    } else {
                        // This also covers .xls and .xlsx copies, which uriToFile accepts but
                        // which no viewer here opens.
                        toast("文件格式不支持");
                    }
                }
            }
        }
    }

    //Uri 转换本地文件路径
    public static String uriToFile(Context context, Uri uri) throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        String path=null;
        String name=uri.getPath().toLowerCase();
        if (uri.getPath().endsWith(".xls")) {
            File file =FileUtil.getexcelFile(FileUtil.getFileName(name),".xls");
            path=file.getPath();
        } else if (uri.getPath().endsWith(".xlsx")) {
            File file =FileUtil.getexcelFile(FileUtil.getFileName(name),".xlsx");
            path = file.getPath();
        } else if (uri.getPath().endsWith(".doc")) {
            File file =FileUtil.getexcelFile(FileUtil.getFileName(name),".doc");
            path = file.getPath();
        } else if (uri.getPath().endsWith(".docx")) {
            File file =FileUtil.getexcelFile(FileUtil.getFileName(name),".docx");
            path = file.getPath();
        } else if (uri.getPath().endsWith(".pdf")) {
            File file =FileUtil.getexcelFile(FileUtil.getFileName(name),".pdf");
            path = file.getPath();
        }else if (uri.getPath().endsWith(".txt")) {
            File file =FileUtil.getexcelFile(FileUtil.getFileName(name),".txt");
            path = file.getPath();
        } else {
            return null;
        }
        // openInputStream throws FileNotFoundException when the provider cannot open the URI. It
        // is declared and passes to the caller.
        InputStream inputStream = resolver.openInputStream(uri);
        FileOutputStream fos;
        // The output is opened in its own try block, so a failure to create the target closes the
        // already opened input before the exception is rethrown.
        try {
            fos = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            closeQuietly(inputStream);
            throw e;
        }
        // On success, write has already closed both streams. On an IOException, the streams are
        // closed here and the partly written target is deleted, so no truncated copy is left at
        // the returned location.
        try {
            write(inputStream, fos);
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(inputStream);
            closeQuietly(fos);
            new File(path).delete();
            return null;
        }
        return path;
    }

    /**
     * Closes without throwing, and ignores null and any IOException, so it can run in cleanup
     * paths after a stream may already have been closed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
    /**
     * Copies through a 1 MiB buffer until read returns -1. A read of 0 bytes just loops again. On
     * success it flushes and closes both streams, so callers must not use them afterwards. If it
     * throws, nothing is closed here and the caller must clean up.
     */
    public static void write(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte buffer[] = new byte[1024 * 1024];
        while (true) {
            int temp = inputStream.read(buffer);
            if (temp < 0) break;
            outputStream.write( buffer, 0, temp );
        }
        outputStream.flush();
        inputStream.close();
        outputStream.close();
    }

    /**
     * Rewrites the same path markers as externalData, checks that the source exists, is a regular
     * file and is readable, and copies it with a 1 KiB buffer. It returns false for each failed
     * check, and for any exception, after a toast with the exception message. Example:
     * "/external/Download/a.pdf" is read from "/storage/emulated/0//Download/a.pdf".
     */
    public boolean copyFile(String oldFilePath, String newFilePath) {
        int byteRead;
        try {
            // Same order rule as in externalData: the longer marker must be matched first.
            if (oldFilePath.contains("/external_files")) {
                oldFilePath=oldFilePath.replace("/external_files","");
            }else if(oldFilePath.contains("/external")){
                oldFilePath=oldFilePath.replace("/external","/storage/emulated/0/");
            }
            File oldfile = new File(oldFilePath);
            if (!oldfile.exists()) {
                return false;
            } else if (!oldfile.isFile()) {
                return false;
            } else if (!oldfile.canRead()) {
                return false;
            }
            FileInputStream fileInputStream = new FileInputStream(oldFilePath);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(newFilePath);
                byte[] buffer = new byte[1024];
                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                // The streams are closed here and again in finally. closeQuietly absorbs the
                // second close, and finally still releases them when the copy loop throws.
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } finally {
                closeQuietly(fileInputStream);
                closeQuietly(fileOutputStream);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            toast(""+e.getMessage());
            return false;
        }
    }

    /**
     * Builds the four adapters with their suffix-based click routing, adds the header with the two
     * folder entries to the all-files list, installs the four refresh listeners, and attaches the
     * adapters last.
     */
    private void initView() {
        mAllAdapter = new FileAdapter(fileList);
        mAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Routing uses the path suffix, and the suffix tests ignore case, so ".PDF"
                // opens the PDF viewer.
                if (fileList.get(position).getPath().toLowerCase().endsWith(".pdf")) {
                    jumpToOtherActivity(new Intent(FileActivity.this, PdfDetailActivity.class).putExtra("info", fileList.get(position)), false);
                } else if (fileList.get(position).getPath().toLowerCase().endsWith(".doc") || fileList.get(position).getPath().toLowerCase().endsWith(".docx")) {
                    jumpToOtherActivity(new Intent(FileActivity.this, WordDetailActivity.class).putExtra("info", fileList.get(position)), false);
                } else if (fileList.get(position).getPath().toLowerCase().endsWith(".txt")) {
                    jumpToOtherActivity(new Intent(FileActivity.this, TxtDetailActivity.class).putExtra("info", fileList.get(position)), false);
                } else {
                    toast("文件格式错误，无法打开！");
                }
            }
        });


        // Items in the single-type tabs are still checked by suffix. Anything that does not match
        // gets the format-error toast instead of a viewer.
        mWordAdapter = new FileAdapter(wordList);
        mWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (wordList.get(position).getPath().toLowerCase().endsWith(".doc") || wordList.get(position).getPath().toLowerCase().endsWith(".docx")) {
                    jumpToOtherActivity(new Intent(FileActivity.this, WordDetailActivity.class).putExtra("info", wordList.get(position)), false);
                } else {
                    toast("文件格式错误，无法打开！");
                }
            }
        });


        mTxtAdapter = new FileAdapter(txtList);
        mTxtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (txtList.get(position).getPath().toLowerCase().endsWith(".txt")) {
                    jumpToOtherActivity(new Intent(FileActivity.this, TxtDetailActivity.class).putExtra("info", txtList.get(position)), false);
                } else {
                    toast("文件格式错误，无法打开！");
                }
            }
        });

        mPdfAdapter = new FileAdapter(pdfList);
        mPdfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (pdfList.get(position).getPath().toLowerCase().endsWith(".pdf")) {
                    jumpToOtherActivity(new Intent(FileActivity.this, PdfDetailActivity.class).putExtra("info", pdfList.get(position)), false);
                } else {
                    toast("文件格式错误，无法打开！");
                }
            }
        });


        recycleViewAll.setLayoutManager(new LinearLayoutManager(this));
        recycleViewWord.setLayoutManager(new LinearLayoutManager(this));
        recycleViewTxt.setLayoutManager(new LinearLayoutManager(this));
        recycleViewPdf.setLayoutManager(new LinearLayoutManager(this));

        // The header is inflated against recycleViewAll but not attached to it, so it gets that
        // parent's layout params while the adapter places it above the list rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_file_qq, recycleViewAll, false);
        mAllAdapter.addHeaderView(view);

        LinearLayout ly1 = view.findViewById(R.id.ly1);
        LinearLayout ly2 = view.findViewById(R.id.ly2);

        //微信文档点击事件
        ly2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!isWeixinAvilible(FileActivity.this)) {
                    toast("未安装微信应用");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The static list may already be null, because onDestroy of any instance clears
                // it. The loop below rechecks it for each entry.
                if (weixinList != null) {
                    weixinList.clear();
                }

                for (FileDetail file : fileList) {
                    // contains is case-sensitive, so this lowercase marker and the capitalised
                    // marker in the QQ filter must each match the exact case of the stored paths.
                    if (file.getPath().contains("/tencent/MicroMsg/") && weixinList != null) {
                        weixinList.add(file);
                    }
                }

                jumpToOtherActivity(new Intent(FileActivity.this, FileQQWeixinActivity.class).putExtra("title", "来自微信的文档"), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //QQ 文档点击事件
        ly1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Same flow as the other header entry, gated by isQQClientAvailable, filling
                // qqList and passing a different title.
                if (!isQQClientAvailable(FileActivity.this)) {
                    toast("未安装QQ应用");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (qqList != null) {
                    qqList.clear();
                }

                for (FileDetail file : fileList) {
                    if (file.getPath().contains("/Tencent/QQfile_recv/") && qqList != null) {
                        qqList.add(file);
                    }
                }

                jumpToOtherActivity(new Intent(FileActivity.this, FileQQWeixinActivity.class).putExtra("title", "来自QQ的文档"), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Requests eight scans, two folders times four MIME types, and then reloads the all-type
        // list. The scans are only requested here, and readFile starts right after them in the
        // same call.
        allFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mediaScanner.scanFile(new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"), "application/msword");
                mediaScanner.scanFile(new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"),"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                mediaScanner.scanFile(new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"), "application/pdf");
                mediaScanner.scanFile(new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"), "text/plain");
                mediaScanner.scanFile(new File("/storage/emulated/0/tencent/MicroMsg/Download/"), "application/msword");
                mediaScanner.scanFile(new File("/storage/emulated/0/tencent/MicroMsg/Download/"),"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                mediaScanner.scanFile(new File("/storage/emulated/0/tencent/MicroMsg/Download/"), "application/pdf");
                mediaScanner.scanFile(new File("/storage/emulated/0/tencent/MicroMsg/Download/"), "text/plain");


                LocalFileTool.readFile(LocalFileTool.allType, FileActivity.this, new LocalFileTool.IReadCallBack() {
                    @Override
                    public void callBack(List<FileDetail> list) {
                        fileList.clear();
                        // Keeps at most the first 250 entries. Example: 400 results keep indices 0
                        // to 249, and 250 or fewer are copied whole.
                        if (list.size() > 250) {
                            for (int i = 0; i < 250; i++) {
                                fileList.add(list.get(i));
                            }
                        } else {
                            fileList.addAll(list);
                        }

                        // On refresh the empty view is set only when the list came back empty.
                        // Unlike getData, the adapter is notified either way.
                        if (fileList.size() < 1) {
                            View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                            mAllAdapter.setEmptyView(view);
                        }

                        mAllAdapter.notifyDataSetChanged();
                        // Stops the spinner that the user's pull gesture started. It is reached
                        // only through this callback.
                        allFileMore.setRefreshing(false);
                    }
                });
            }
        });

        // Scans only the two Word MIME types in both folders, then reloads the doc-type list with
        // the same 250 cap.
        wordFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mediaScanner.scanFile(new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"), "application/msword");
                mediaScanner.scanFile(new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"),"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                mediaScanner.scanFile(new File("/storage/emulated/0/tencent/MicroMsg/Download/"), "application/msword");
                mediaScanner.scanFile(new File("/storage/emulated/0/tencent/MicroMsg/Download/"),"application/vnd.openxmlformats-officedocument.wordprocessingml.document");

                LocalFileTool.readFile(LocalFileTool.docType, FileActivity.this, new LocalFileTool.IReadCallBack() {
                    @Override
                    public void callBack(List<FileDetail> list) {
                        wordList.clear();
                        if (list.size() > 250) {
                            for (int i = 0; i < 250; i++) {
                                wordList.add(list.get(i));
                            }
                        } else {
                            wordList.addAll(list);
                        }

                        if (wordList.size() < 1) {
                            View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                            mWordAdapter.setEmptyView(view);
                        }

                        mWordAdapter.notifyDataSetChanged();
                        wordFileMore.setRefreshing(false);
                    }
                });
            }
        });

        // Scans only text/plain in both folders, then reloads the txt-type list with the same 250
        // cap.
        txtFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mediaScanner.scanFile(new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"), "text/plain");
                mediaScanner.scanFile(new File("/storage/emulated/0/tencent/MicroMsg/Download/"), "text/plain");

                LocalFileTool.readFile(LocalFileTool.txtType, FileActivity.this, new LocalFileTool.IReadCallBack() {
                    @Override
                    public void callBack(List<FileDetail> list) {
                        txtList.clear();
                        if (list.size() > 250) {
                            for (int i = 0; i < 250; i++) {
                                txtList.add(list.get(i));
                            }
                        } else {
                            txtList.addAll(list);
                        }

                        if (txtList.size() < 1) {
                            View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                            mTxtAdapter.setEmptyView(view);
                        }

                        mTxtAdapter.notifyDataSetChanged();
                        txtFileMore.setRefreshing(false);
                    }
                });
            }
        });

        // Scans only application/pdf in both folders, then reloads the pdf-type list with the same
        // 250 cap.
        pdfFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mediaScanner.scanFile(new File("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/"), "application/pdf");
                mediaScanner.scanFile(new File("/storage/emulated/0/tencent/MicroMsg/Download/"), "application/pdf");

                LocalFileTool.readFile(LocalFileTool.pdfType, FileActivity.this, new LocalFileTool.IReadCallBack() {
                    @Override
                    public void callBack(List<FileDetail> list) {
                        pdfList.clear();
                        if (list.size() > 250) {
                            for (int i = 0; i < 250; i++) {
                                pdfList.add(list.get(i));
                            }
                        } else {
                            pdfList.addAll(list);
                        }

                        if (pdfList.size() < 1) {
                            View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                            mPdfAdapter.setEmptyView(view);
                        }

                        mPdfAdapter.notifyDataSetChanged();
                        pdfFileMore.setRefreshing(false);
                    }
                });
            }
        });

        // The adapters are attached only after the header and the listeners are configured.
        recycleViewAll.setAdapter(mAllAdapter);
        recycleViewWord.setAdapter(mWordAdapter);
        recycleViewTxt.setAdapter(mTxtAdapter);
        recycleViewPdf.setAdapter(mPdfAdapter);
    }


    /**
     * Runs the first load of all four lists. Only the all-files load shows a spinner: it is posted
     * to allFileMore, so setRefreshing(true) runs once the view can take it. The other three loads
     * start at once without a spinner.
     */
    private void getData() {
        allFileMore.post(new Runnable() {
            @Override
            public void run() {
                allFileMore.setRefreshing(true);
                LocalFileTool.readFile(LocalFileTool.allType, FileActivity.this, new LocalFileTool.IReadCallBack() {
                    @Override
                    public void callBack(List<FileDetail> list) {
                        fileList.clear();

                        if (list.size() > 250) {
                            for (int i = 0; i < 250; i++) {
                                fileList.add(list.get(i));
                            }
                        } else {
                            fileList.addAll(list);
                        }

                        // An empty all-files result neither notifies the adapter nor sets an empty
                        // view, unlike the other three tabs below.
                        if (fileList != null && fileList.size() >= 1) {
                            mAllAdapter.notifyDataSetChanged();
                        }
                        allFileMore.setRefreshing(false);
                    }
                });
            }
        });

        // Fills the Word tab with the same 250 cap. The adapter is notified when the list has
        // entries, and gets an empty view otherwise.
        LocalFileTool.readFile(LocalFileTool.docType, FileActivity.this, new LocalFileTool.IReadCallBack() {
            @Override
            public void callBack(List<FileDetail> list) {
                wordList.clear();

                if (list.size() > 250) {
                    for (int i = 0; i < 250; i++) {
                        wordList.add(list.get(i));
                    }
                } else {
                    wordList.addAll(list);
                }

                if (wordList != null && wordList.size() >= 1) {
                    mWordAdapter.notifyDataSetChanged();
                } else {
                    View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                    mWordAdapter.setEmptyView(view);
                }
            }
        });

        // Same pattern for the text tab.
        LocalFileTool.readFile(LocalFileTool.txtType, FileActivity.this, new LocalFileTool.IReadCallBack() {
            @Override
            public void callBack(List<FileDetail> list) {
                txtList.clear();
                if (list.size() > 250) {
                    for (int i = 0; i < 250; i++) {
                        txtList.add(list.get(i));
                    }
                } else {
                    txtList.addAll(list);
                }
                if (txtList != null && txtList.size() >= 1) {
                    mTxtAdapter.notifyDataSetChanged();
                } else {
                    View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                    mTxtAdapter.setEmptyView(view);
                }
            }
        });

        // Same pattern for the PDF tab.
        LocalFileTool.readFile(LocalFileTool.pdfType, FileActivity.this, new LocalFileTool.IReadCallBack() {
            @Override
            public void callBack(List<FileDetail> list) {
                pdfList.clear();
                if (list.size() > 250) {
                    for (int i = 0; i < 250; i++) {
                        pdfList.add(list.get(i));
                    }
                } else {
                    pdfList.addAll(list);
                }
                if (pdfList != null && pdfList.size() >= 1) {
                    mPdfAdapter.notifyDataSetChanged();
                } else {
                    View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                    mPdfAdapter.setEmptyView(view);
                }
            }
        });
    }

    /**
     * 判断手机是否安装微信APP
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks getInstalledPackages(0) and returns true on the first exact package-name match,
        // and false when the list is null or has no match. On newer Android versions the returned
        // list holds only packages visible to this app.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 判断QQ是否存在
     */
    public static boolean isQQClientAvailable(Context context) {
        // Same scan as isWeixinAvilible, but for the package whose data folder the refresh
        // listeners also scan.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    @OnClick({R.id.all_tv, R.id.word_tv, R.id.txt_tv, R.id.pdf_tv, R.id.iv_search, R.id.iv_include_back, R.id.btn_open_file, R.id.iv_help})
    public void onViewClicked(View view) {
        // Each tab case gives its own button the selected drawable and white text, turns the other
        // buttons gray, and shows only its own refresh container. Exactly one of the four
        // containers stays visible.
        switch (view.getId()) {
            case R.id.all_tv:
                allTv.setBackgroundResource(R.drawable.btn_material_theme);
                wordTv.setBackgroundResource(R.drawable.btn_material_gray_n);
                txtTv.setBackgroundResource(R.drawable.btn_material_gray_n);
                pdfTv.setBackgroundResource(R.drawable.btn_material_gray);

                allTv.setTextColor(Color.parseColor("#ffffff"));
                wordTv.setTextColor(Color.parseColor("#999999"));
                txtTv.setTextColor(Color.parseColor("#999999"));
                pdfTv.setTextColor(Color.parseColor("#999999"));

                allFileMore.setVisibility(View.VISIBLE);
                wordFileMore.setVisibility(View.GONE);
                txtFileMore.setVisibility(View.GONE);
                pdfFileMore.setVisibility(View.GONE);
                break;
            case R.id.btn_open_file:
                // Opens the system picker with request code 0. onActivityResult handles the chosen
                // URI.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("file/*");
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_search:
                // This assigns the fileList object itself, so later refreshes of fileList also
                // change what searchList holds.
                searchList = fileList;
                jumpToOtherActivity(new Intent(FileActivity.this, FileSearchActivity.class), false);
                break;
            case R.id.word_tv:
                wordTv.setBackgroundResource(R.drawable.btn_material_theme_n);
                allTv.setBackgroundResource(R.drawable.btn_material_gray2);
                txtTv.setBackgroundResource(R.drawable.btn_material_gray_n);
                pdfTv.setBackgroundResource(R.drawable.btn_material_gray);

                wordTv.setTextColor(Color.parseColor("#ffffff"));
                allTv.setTextColor(Color.parseColor("#999999"));
                txtTv.setTextColor(Color.parseColor("#999999"));
                pdfTv.setTextColor(Color.parseColor("#999999"));

                allFileMore.setVisibility(View.GONE);
                wordFileMore.setVisibility(View.VISIBLE);
                txtFileMore.setVisibility(View.GONE);
                pdfFileMore.setVisibility(View.GONE);
                break;
            case R.id.pdf_tv:
                pdfTv.setBackgroundResource(R.drawable.btn_material_theme2);
                allTv.setBackgroundResource(R.drawable.btn_material_gray2);
                wordTv.setBackgroundResource(R.drawable.btn_material_gray_n);
                txtTv.setBackgroundResource(R.drawable.btn_material_gray_n);

                pdfTv.setTextColor(Color.parseColor("#ffffff"));
                allTv.setTextColor(Color.parseColor("#999999"));
                wordTv.setTextColor(Color.parseColor("#999999"));
                txtTv.setTextColor(Color.parseColor("#999999"));

                allFileMore.setVisibility(View.GONE);
                wordFileMore.setVisibility(View.GONE);
                txtFileMore.setVisibility(View.GONE);
                pdfFileMore.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_tv:
                txtTv.setBackgroundResource(R.drawable.btn_material_theme_n);
                allTv.setBackgroundResource(R.drawable.btn_material_gray2);
                wordTv.setBackgroundResource(R.drawable.btn_material_gray_n);
                pdfTv.setBackgroundResource(R.drawable.btn_material_gray);

                txtTv.setTextColor(Color.parseColor("#ffffff"));
                allTv.setTextColor(Color.parseColor("#999999"));
                wordTv.setTextColor(Color.parseColor("#999999"));
                pdfTv.setTextColor(Color.parseColor("#999999"));

                allFileMore.setVisibility(View.GONE);
                wordFileMore.setVisibility(View.GONE);
                txtFileMore.setVisibility(View.VISIBLE);
                pdfFileMore.setVisibility(View.GONE);
                break;

            case R.id.iv_help:
                // Opens the help page in HtmlActivity, passing a title and the page address as
                // extras.
                jumpToOtherActivity(new Intent(FileActivity.this, HtmlActivity.class).putExtra("title", "文档打印帮助").putExtra("witch_html", "https://mp.weixin.qq.com/s/wwEWP57AS_A_mAt6OtEsaQ"), false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            externalData(new Intent(Intent.ACTION_VIEW).setDataAndType(data.getData(), "*/*"));
        }
    }
}
