/*
 * Searches an in-memory list of files by title and opens the tapped result in a viewer chosen by
 * its extension. The list to search is taken from FileActivity.searchList when the screen starts.
 * Each text change in searchEdit rebuilds search_list from it, and FileAdapter renders search_list
 * with the query highlighted in each name. Clearing the query empties the results, and the delete
 * icon and cancel button are routed through onViewClicked.
 */
package com.mideno.print.views.fileprint;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.FileDetail;
import com.mideno.print.tools.TextHighLight;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSearchActivity extends BaseActivity {


    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    @BindView(R.id.search_ly)
    RelativeLayout searchLy;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Source list read once in initView. Filtering only reads it, so the FileDetail objects in it
     * are shared with search_list.
     */
    List<FileDetail> fileList;
    FileAdapter mAdapter;
    /**
     * Backing list handed to mAdapter by reference. Every filter pass clears and refills this same
     * object and then calls notifyDataSetChanged rather than giving the adapter a new list.
     */
    List<FileDetail> search_list = new ArrayList<>();
    /**
     * Latest query text, set in afterTextChanged. FileAdapter.convert reads it each time a row
     * binds, so highlights follow the current query.
     */
    private String srarch_key;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fileprint_search);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // The field is read only here, so if FileActivity later assigns a different list, this
        // screen keeps searching the one it got at start-up.
        fileList = FileActivity.searchList;
        mAdapter = new FileAdapter(search_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer is chosen from the lowercased path, so "Notes.PDF" opens
                // PdfDetailActivity just like "notes.pdf". .doc and .docx share the Word viewer,
                // .txt goes to the text viewer, and any other suffix only shows an error toast.
                if (search_list.get(position).getPath().toLowerCase().endsWith(".pdf")) {
                    jumpToOtherActivity(new Intent(FileSearchActivity.this, PdfDetailActivity.class)
                            .putExtra("info", search_list.get(position)), false);
                } else if (search_list.get(position).getPath().toLowerCase().endsWith(".doc") ||
                        search_list.get(position).getPath().toLowerCase().endsWith(".docx")) {
                    jumpToOtherActivity(new Intent(FileSearchActivity.this, WordDetailActivity.class)
                            .putExtra("info", search_list.get(position)), false);
                } else if (search_list.get(position).getPath().toLowerCase().endsWith(".txt")) {
                    jumpToOtherActivity(new Intent(FileSearchActivity.this, TxtDetailActivity.class)
                            .putExtra("info", search_list.get(position)), false);
                } else {
                    toast("文件格式错误，无法打开！");
                }

            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke reruns the full filter over fileList.
                srarch_key = searchEdit.getText().toString();
                if (srarch_key.length() > 0) {
                    tvDelete.setVisibility(View.VISIBLE);
                    search_list.clear();
                    for (FileDetail info : fileList) {
                        // Matching is a case-sensitive substring test on the title only. The query
                        // "rep" finds "report" but not "Report", and the extension in the path is
                        // not searched.
                        if (info.getTitle().contains(srarch_key)) {
                            search_list.add(info);
                        }
                    }
                    // An empty view is installed only when the filtered list has no entries, and
                    // it is inflated anew each time.
                    if (search_list.size() == 0) {
                        View v = LayoutInflater.from(FileSearchActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(v);
                    }
                    // The refresh runs after the empty check, so the adapter shows either the new
                    // rows or the empty view.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // When the query is cleared the delete icon is hidden. search_list and the
                    // rows are cleared.
                    search_list.clear();
                    View v = LayoutInflater.from(FileSearchActivity.this).inflate(R.layout.empty_view, null, false);
                    mAdapter.setEmptyView(v);
                    mAdapter.notifyDataSetChanged();
                    tvDelete.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Binds one FileDetail per row. The icon and the displayed extension come from the path
     * suffix, the name is the title plus that suffix with the query highlighted, and the time and
     * size are read from the file at the path.
     */
    public class FileAdapter extends BaseQuickAdapter<FileDetail, BaseViewHolder> {

        public FileAdapter(@Nullable List<FileDetail> data) {
            super(R.layout.item_file, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileDetail listFile) {
            ImageView svga_button = helper.getView(R.id.logo);
            TextView name = helper.getView(R.id.name);
            String[] keyWord = new String[]{srarch_key};
            // Each branch appends the extension matching the lowercased path, so title "Plan" with
            // a path ending in ".DOCX" shows "Plan.docx" and the Word icon. ".doc" is tested
            // before ".docx", and this cannot mismatch because ".docx" does not end with ".doc".
            if (listFile.getPath().toLowerCase().endsWith(".txt")) {
                name.setText(TextHighLight.matcherSearchContent(listFile.getTitle() + ".txt", keyWord));
                svga_button.setImageResource(R.drawable.ic_file_txt);
            } else if (listFile.getPath().toLowerCase().endsWith(".doc")) {
                name.setText(TextHighLight.matcherSearchContent(listFile.getTitle() + ".doc", keyWord));
                svga_button.setImageResource(R.drawable.ic_file_word);
            } else if (listFile.getPath().toLowerCase().endsWith(".docx")) {
                name.setText(TextHighLight.matcherSearchContent(listFile.getTitle() + ".docx", keyWord));
                svga_button.setImageResource(R.drawable.ic_file_word);
            } else if (listFile.getPath().toLowerCase().endsWith(".pdf")) {
                name.setText(TextHighLight.matcherSearchContent(listFile.getTitle() + ".pdf", keyWord));
                svga_button.setImageResource(R.drawable.ic_file_pdf);
            }
            helper.setText(R.id.time, FileUtil.getFileTime(listFile.getPath()));
            // The size lookup can throw. The exception is only logged, so the row still binds with
            // its size text not updated.
            try {
                helper.setText(R.id.size, "文件大小:" + FileUtil.getFileSizes(new File(listFile.getPath())));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick({R.id.tv_delete, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.tv_delete:
                // Setting empty text fires afterTextChanged, whose empty branch clears the results
                // and hides this icon.
                searchEdit.setText("");
                break;
            default:
                break;
        }
    }
}
