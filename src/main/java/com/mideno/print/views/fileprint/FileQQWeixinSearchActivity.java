/*
 * A search screen that filters the file list kept in FileQQWeixinActivity.searchList by title as
 * the user types. It shows the matches with the keyword highlighted and opens a viewer activity,
 * chosen by file suffix, when a row is tapped. initView takes the shared list once, hands
 * search_list to the adapter and attaches a text watcher. Each edit rebuilds search_list from
 * scratch and refreshes the adapter, whose convert reads the current keyword for highlighting. The
 * delete icon empties the field, which runs the watcher's empty branch, and cancel closes the
 * screen.
 */
package com.mideno.print.views.fileprint;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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

public class FileQQWeixinSearchActivity extends BaseActivity {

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
     * This is the same list object as FileQQWeixinActivity.searchList. It may be null, and the
     * watcher then treats the query as empty.
     */
    List<FileDetail> fileList;
    /**
     * Owned by this screen and handed to the adapter. It is cleared and refilled in place and
     * never reassigned, so the adapter always sees the current results.
     */
    List<FileDetail> search_list = new ArrayList<>();
    FileAdapter mAdapter;
    /**
     * Holds the latest text from the search field, which FileAdapter.convert reads for
     * highlighting. It is null until the first edit.
     */
    private String srarch_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fileprint_search);
        // Views must be bound before initView runs, because it uses recycleView, searchEdit and
        // tvDelete.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // The static field is read only once here, so a later reassignment of searchList is not
        // seen, though changes to the same list object are.
        fileList = FileQQWeixinActivity.searchList;
        mAdapter = new FileAdapter(search_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The viewer is chosen by a path suffix that ignores case, so "a.PDF" opens the
                // PDF viewer. ".doc" and ".docx" both open WordDetailActivity.
                if (search_list.get(position).getPath().toLowerCase().endsWith(".pdf")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinSearchActivity.this, PdfDetailActivity.class)
                            .putExtra("info", search_list.get(position)), false);
                } else if (search_list.get(position).getPath().toLowerCase().endsWith(".doc") ||
                        search_list.get(position).getPath().toLowerCase().endsWith(".docx")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinSearchActivity.this, WordDetailActivity.class)
                            .putExtra("info", search_list.get(position)), false);
                } else if (search_list.get(position).getPath().toLowerCase().endsWith(".txt")) {
                    jumpToOtherActivity(new Intent(FileQQWeixinSearchActivity.this, TxtDetailActivity.class)
                            .putExtra("info", search_list.get(position)), false);
                } else {
                    // Any other suffix, such as ".xls", only shows this toast and opens nothing.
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
                // Reads the field rather than s; both hold the same text once the change is done.
                srarch_key = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(srarch_key) && fileList != null) {
                    tvDelete.setVisibility(View.VISIBLE);
                    // Clearing first keeps results from piling up across keystrokes.
                    search_list.clear();
                    for (FileDetail search_info : fileList) {
                        // contains is case-sensitive, unlike the suffix checks. For example, the
                        // key "report" matches "my report" but not "Report.pdf".
                        if (search_info.getTitle().contains(srarch_key)) {
                            search_list.add(search_info);
                        }
                    }
                    // The empty view is set only when nothing matches. When there are matches, the
                    // adapter shows rows instead.
                    if (search_list.size() == 0) {
                        View view = LayoutInflater.from(FileQQWeixinSearchActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(view);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // For empty text, the results are emptied, the empty view is shown and the
                    // delete icon is hidden again.
                    View view = LayoutInflater.from(FileQQWeixinSearchActivity.this).inflate(R.layout.empty_view, null, false);
                    mAdapter.setEmptyView(view);
                    search_list.clear();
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

    @OnClick({R.id.tv_delete, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Setting empty text fires afterTextChanged, which takes the empty branch and
                // clears the results.
                searchEdit.setText("");
                break;
            case R.id.btn_cancle:
                finish();
                break;
        }
    }

    /**
     * The class is inner rather than static so that convert can read srarch_key from the enclosing
     * activity.
     */
    public class FileAdapter extends BaseQuickAdapter<FileDetail, BaseViewHolder> {

        public FileAdapter(@Nullable List<FileDetail> data) {
            super(R.layout.item_file, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FileDetail item) {
            ImageView ivLogo = helper.getView(R.id.logo);
            TextView tvName = helper.getView(R.id.name);
            // 关键字的条件集合
            final String[] conditions = new String[] {srarch_key};
            // Only these four suffixes, compared case-insensitively, set the name and icon.
            if (item.getPath().toLowerCase().endsWith(".txt")) {
                tvName.setText(TextHighLight.matcherSearchContent(item.getTitle(), conditions));
                ivLogo.setImageResource(R.drawable.ic_file_txt);
            } else if (item.getPath().toLowerCase().endsWith(".doc")) {
                tvName.setText(TextHighLight.matcherSearchContent(item.getTitle(), conditions));
                ivLogo.setImageResource(R.drawable.ic_file_word);
            } else if (item.getPath().toLowerCase().endsWith(".docx")) {
                tvName.setText(TextHighLight.matcherSearchContent(item.getTitle(), conditions));
                ivLogo.setImageResource(R.drawable.ic_file_word);
            } else if (item.getPath().toLowerCase().endsWith(".pdf")) {
                tvName.setText(TextHighLight.matcherSearchContent(item.getTitle(), conditions));
                ivLogo.setImageResource(R.drawable.ic_file_pdf);
            }
            // Time and size are both looked up from the file path each time a row is bound.
            helper.setText(R.id.time, FileUtil.getFileTime(item.getPath()));
            // A failure while reading the size is only printed, and the size text is left
            // blank.
            try {
                helper.setText(R.id.size, "文件大小:" + FileUtil.getFileSizes(new File(item.getPath())));
            } catch (Exception e) {
                helper.setText(R.id.size, "");
                e.printStackTrace();
            }
        }
    }
}
