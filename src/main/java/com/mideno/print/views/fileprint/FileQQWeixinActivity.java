/*
 * Lists the doc, docx, pdf and txt files found in a fixed storage directory, chosen by the "title"
 * intent extra. It shows them in four RecyclerViews: all files, word, txt and pdf. onCreate binds
 * the views, then initView scans the directory, sorts files into the typed lists by extension, and
 * attaches one adapter per list. The tab buttons in onViewClicked make exactly one RecyclerView
 * visible. Tapping an item opens a detail activity chosen by extension, passing the FileDetail as
 * the "info" extra. The scanned list is also published in the static searchList, which onDestroy
 * clears.
 */
package com.mideno.print.views.fileprint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.model.FileDetail;
import com.mideno.print.tools.view.XCRecyclerView;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.mine.HtmlActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件打印--微信qq扫描
 */

public class FileQQWeixinActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    /**
     * Only one of the four lists is visible at a time, as switched by onViewClicked.
     */
    @BindView(R.id.recycle_view_all)
    XCRecyclerView recycleViewAll;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.word_tv)
    TextView wordTv;
    @BindView(R.id.pdf_tv)
    TextView pdfTv;
    @BindView(R.id.txt_tv)
    TextView txtTv;
    @BindView(R.id.recycle_view_word)
    RecyclerView recycleViewWord;
    @BindView(R.id.recycle_view_txt)
    RecyclerView recycleViewTxt;
    @BindView(R.id.recycle_view_pdf)
    RecyclerView recycleViewPdf;

    /**
     * Stays null when the scan finds no directory or no entries, in which case initView stops
     * before creating adapters.
     */
    List<FileDetail> fileList;
    /**
     * Static, so it is shared across all instances: initView points it at fileList and any
     * instance's onDestroy sets it to null, so readers must expect null.
     */
    public static List<FileDetail> searchList = new ArrayList<>();
    /**
     * Each adapter wraps one of fileList, wordList, txtList and pdfList, and click positions index
     * into that same list.
     */
    FileQQorWeixinAdapter mAllAdapter;
    FileQQorWeixinAdapter mWordAdapter;
    FileQQorWeixinAdapter mTxtAdapter;
    FileQQorWeixinAdapter mPdfAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fileprint_qqwexin);
        // Must run before initView, which uses every bound field.
        ButterKnife.bind(this);

        // The same extra also picks the directory in initView, so an unrecognised title leaves the
        // screen with no lists.
        tvIncludeTitle.setText(getIntent().getStringExtra("title"));

        initView();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchList = null;
    }

    private void getData() {
    }

    /**
     * Empty until initView sorts fileList into them, and they are never refilled afterwards.
     */
    List<FileDetail> wordList = new ArrayList<>();
    List<FileDetail> txtList = new ArrayList<>();
    List<FileDetail> pdfList = new ArrayList<>();

    private void initView() {
        // On a fresh instance fileList is still null here, so this scan always runs.
        if ("来自QQ的文档".equals(getIntent().getStringExtra("title"))) {
            if (fileList == null || fileList.size() == 0) {
                fileList = GetFileName("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/");
            }
        } else if ("来自微信的文档".equals(getIntent().getStringExtra("title"))) {
            // The second title tries one directory, then falls back to another when the first
            // yields null or no matching files.
            fileList = GetFileName("/storage/emulated/0/tencent/MicroMsg/Download/");
           if (fileList == null  || fileList.size() == 0){
                fileList = GetFileName("/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download/");
            }
        }

        // A title matching neither string, or a missing or empty directory, exits here, so the
        // RecyclerViews get no adapters. The tabs still switch visibility.
        if (fileList == null) {
            return;
        }
        // Assigns the same list object, not a copy.
        searchList = fileList;
        for (FileDetail str : fileList) {
            // These checks ignore case on the whole path. A file that fits no suffix
            // appears only in the all list.
            if (str.getPath().toLowerCase().endsWith(".doc") || str.getPath().toLowerCase().endsWith(".docx")) {
                wordList.add(str);
            } else if (str.getPath().toLowerCase().endsWith(".txt")) {
                txtList.add(str);
            } else if (str.getPath().toLowerCase().endsWith(".pdf")) {
                pdfList.add(str);
            }
        }

        mAllAdapter = new FileQQorWeixinAdapter(fileList);
        // Dispatches on the untrimmed path, while GetFileName filters on the trimmed name. A file
        // named "a.pdf " is therefore listed but falls through to the error toast, and it lands in
        // none of the typed lists.
        mAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (fileList.get(position).getPath().toLowerCase().endsWith(".pdf")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinActivity.this, PdfDetailActivity.class)
                            .putExtra("info", fileList.get(position)), false);

                } else if (fileList.get(position).getPath().toLowerCase().endsWith(".doc")||
                        fileList.get(position).getPath().toLowerCase().endsWith(".docx")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinActivity.this, WordDetailActivity.class)
                            .putExtra("info", fileList.get(position)), false);

                } else if (fileList.get(position).getPath().toLowerCase().endsWith(".txt")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinActivity.this, TxtDetailActivity.class)
                            .putExtra("info", fileList.get(position)), false);

                } else {
                    toast("文件格式错误，无法打开！");
                }
            }
        });

        mWordAdapter = new FileQQorWeixinAdapter(wordList);
        // Every entry here already passed the same doc/docx suffix test when it was sorted, so the
        // check matches.
        mWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (wordList.get(position).getPath().toLowerCase().endsWith(".doc")||
                wordList.get(position).getPath().toLowerCase().endsWith(".docx")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinActivity.this, WordDetailActivity.class)
                            .putExtra("info", wordList.get(position)), false);

                } else {
                    toast("文件格式错误，无法打开！");
                }
            }
        });

        mTxtAdapter = new FileQQorWeixinAdapter(txtList);
        mTxtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (txtList.get(position).getPath().toLowerCase().endsWith(".txt")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinActivity.this, TxtDetailActivity.class)
                            .putExtra("info", txtList.get(position)), false);

                } else {
                    toast("文件格式错误，无法打开！");
                }
            }
        });

        mPdfAdapter = new FileQQorWeixinAdapter(pdfList);
        mPdfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (pdfList.get(position).getPath().toLowerCase().endsWith(".pdf")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinActivity.this, PdfDetailActivity.class)
                            .putExtra("info", pdfList.get(position)), false);

                } else {
                    toast("文件格式错误，无法打开！");
                }
            }
        });

        // Each RecyclerView needs its own LinearLayoutManager, because one layout manager cannot
        // be attached to two RecyclerViews.
        recycleViewAll.setLayoutManager(new LinearLayoutManager(this));
        recycleViewWord.setLayoutManager(new LinearLayoutManager(this));
        recycleViewTxt.setLayoutManager(new LinearLayoutManager(this));
        recycleViewPdf.setLayoutManager(new LinearLayoutManager(this));
        recycleViewAll.setAdapter(mAllAdapter);
        recycleViewWord.setAdapter(mWordAdapter);
        recycleViewTxt.setAdapter(mTxtAdapter);
        recycleViewPdf.setAdapter(mPdfAdapter);

        // fileList can be non-null yet empty when the directory holds files but none match. In
        // that case all four adapters get an empty view.
        if (fileList.size() < 1) {
            // Inflated with a null parent, because the adapter places it inside its own container.
            View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            mAllAdapter.setEmptyView(view);
        }
        if (wordList.size() < 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            mWordAdapter.setEmptyView(view);
        }
        if (txtList.size() < 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            mTxtAdapter.setEmptyView(view);
        }
        if (pdfList.size() < 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            mPdfAdapter.setEmptyView(view);
        }

    }

    /**
     * Each tab case gives the tapped tab a theme background and white text and greys the other
     * three. It then shows only the matching RecyclerView.
     */
    @OnClick({R.id.iv_include_back, R.id.all_tv, R.id.word_tv, R.id.pdf_tv, R.id.txt_tv, R.id.iv_search, R.id.iv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_search:
                // Opens the search screen with no extras, and the only list data this class shares
                // is the static searchList.
                jumpToOtherActivity(new Intent(FileQQWeixinActivity.this, FileQQWeixinSearchActivity.class),
                        false);
                break;
            case R.id.iv_help:
                // Opens HtmlActivity with a help title and a page address passed as the
                // "witch_html" extra.
                jumpToOtherActivity(new Intent(FileQQWeixinActivity.this, HtmlActivity.class)
                        .putExtra("title","文档打印帮助")
                        .putExtra("witch_html","https://mp.weixin.qq.com/s/wwEWP57AS_A_mAt6OtEsaQ"), false);
                break;
            case R.id.all_tv:
                allTv.setBackgroundResource(R.drawable.btn_material_theme);
                wordTv.setBackgroundResource(R.drawable.btn_material_gray_n);
                txtTv.setBackgroundResource(R.drawable.btn_material_gray_n);
                pdfTv.setBackgroundResource(R.drawable.btn_material_gray);
                allTv.setTextColor(Color.parseColor("#ffffff"));
                wordTv.setTextColor(Color.parseColor("#999999"));
                txtTv.setTextColor(Color.parseColor("#999999"));
                pdfTv.setTextColor(Color.parseColor("#999999"));
                recycleViewAll.setVisibility(View.VISIBLE);
                recycleViewWord.setVisibility(View.GONE);
                recycleViewPdf.setVisibility(View.GONE);
                recycleViewTxt.setVisibility(View.GONE);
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
                recycleViewAll.setVisibility(View.GONE);
                recycleViewWord.setVisibility(View.VISIBLE);
                recycleViewPdf.setVisibility(View.GONE);
                recycleViewTxt.setVisibility(View.GONE);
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
                recycleViewAll.setVisibility(View.GONE);
                recycleViewWord.setVisibility(View.GONE);
                recycleViewTxt.setVisibility(View.GONE);
                recycleViewPdf.setVisibility(View.VISIBLE);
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
                recycleViewAll.setVisibility(View.GONE);
                recycleViewWord.setVisibility(View.GONE);
                recycleViewTxt.setVisibility(View.VISIBLE);
                recycleViewPdf.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Does nothing beyond the superclass, and the lists are not rescanned when the screen
        // resumes.
        super.onResume();
    }

    /**
     * 获取指定目录内的doc、docx、pdf、txt文件
     *
     * @param dirPath 需要查询的文件目录
     * @return 目录不存在或为空时返回null
     */
    public static List<FileDetail> GetFileName(String dirPath) {
        //用于存放文件信息
        List<FileDetail> arr = new ArrayList<FileDetail>();
        //文件存放到array对象数组中
        File[] files = new File(dirPath).listFiles();
        //如果files对象不存在或者为空
        if (files == null || files.length == 0) {
            // listFiles also returns null when the path is not a directory or cannot be read, so
            // all of these cases return null rather than an empty list.
            return null;
        }
        /*
         * 遍历files[]数组
         */
        for (int i = 0; i < files.length; i++) {
            //files[i]对象不是文件夹
            if (!files[i].isDirectory()) {
                //获取文件名
                String filename = files[i].getName();
                // Logs every non-directory name at error level, whether or not it passes the
                // suffix filter.
                Log.e("filename", filename);
                //只保留doc、docx、pdf、txt文件
                if (filename.trim().toLowerCase().endsWith(".doc") || filename.trim().toLowerCase().endsWith(".docx")
                        || filename.trim().toLowerCase().endsWith(".pdf")
                        || filename.trim().toLowerCase().endsWith(".txt")) {
                    // The stored path keeps the name untrimmed, even though the filter trims it.
                    // Case is ignored, so "REPORT.PDF" is kept.
                    String filepath = files[i].getPath();
                    String shortname = files[i].getName();
                    FileDetail info = new FileDetail(shortname, filepath);
                    //插入到列表头部
                    arr.add(0, info);
                }
            }
        }
        // Subdirectories are skipped, not searched. Inserting at the head reverses the order from
        // listFiles, which the File API does not guarantee. The list is empty, not null, when
        // entries exist but none match.
        return arr;
    }
}
