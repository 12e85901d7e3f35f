/*
 * Shows the paged list of one book's questions and drives a pick-and-act flow over it. wrong_list
 * is the one list shared by the activity and WrongAdapter: getList fills it page by page from the
 * server, the item listener and setEdit flip each question's select flag, and getSelectIds reads
 * those flags. The id string it builds is sent to the move screen or to deleteWrong. currentPage
 * holds the last page asked for; onResume and a successful delete reset it to 1, and load-more
 * raises it by one.
 */
package com.mideno.print.views.errorbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BookDetailBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 错题列表: the questions kept in one error book ("id" = the book, "name" = its title), 10 a page.
 * A tap opens the question: one kept as a picture in ErrorBookDetialActivity, one saved from a
 * search (it has a type) in ErrorBookDetialSearchActivity. 管理 lets the user pick questions to
 * delete or to move to another book (SelectNotesActivity). The list is read again on every resume,
 * so edits, deletions and moves made on those screens show when coming back.
 */
public class NotesListActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.btn_move)
    TextView btnMove;
    @BindView(R.id.btn_delete)
    TextView btnDelete;

    /**
     * The book id from the "id" extra, sent as subject_id with both the list request and the
     * delete request.
     */
    private String subject_id;
    /**
     * The adapter is built on this list and handed it again in setNewData, so changing this list
     * and then notifying the adapter is how rows change.
     */
    private List<BookDetailBO> wrong_list = new ArrayList<>();
    private WrongAdapter mAdapter;
    /**
     * The last page requested; page numbering starts at 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);
        ButterKnife.bind(this);
        subject_id = getIntent().getStringExtra("id");
        tvIncludeTitle.setText(getIntent().getStringExtra("name"));
        // initView uses recycleView, so it must run after ButterKnife.bind has filled the fields.
        initView();
    }

    private void initView() {
        mAdapter = new WrongAdapter(wrong_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookDetailBO item = wrong_list.get(position);
                // In edit mode a tap only picks or unpicks the question.
                if (mAdapter.isEdit()) {
                    item.setSelect(!item.isSelect());
                    // The whole list is redrawn so the row's mark follows the new flag.
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                Intent intent;
                // TextUtils.isEmpty treats a null type the same as an empty one.
                if (TextUtils.isEmpty(item.getType())) {
                    intent = new Intent(NotesListActivity.this, ErrorBookDetialActivity.class);
                } else {
                    intent = new Intent(NotesListActivity.this, ErrorBookDetialSearchActivity.class);
                }
                // The whole item is passed as the "info" extra, so BookDetailBO must be a type
                // that Intent extras accept.
                intent.putExtra("info", item);
                jumpToOtherActivity(intent, false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter rises before each request, so pages go 2, 3 and so on after page 1.
                // A failed request ends load-more, and the next onResume starts again from page 1.
                currentPage++;
                getList(currentPage);
            }
        });
        // The adapter shows empty_view whenever wrong_list has no items, for example for a book
        // with no questions.
        mAdapter.setEmptyView(R.layout.empty_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Going back to page 1 on every resume shows only the first 10 questions again until the
        // user scrolls for more.
        currentPage = 1;
        getList(currentPage);
    }

    /**
     * Page 1 replaces wrong_list and later pages are added to it. Example with 25 questions: pages
     * 1 and 2 each return 10 and keep load-more open, and page 3 returns 5 and ends it. With
     * exactly 20 questions, page 3 comes back empty and ends it too.
     */
    private void getList(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("subject_id", subject_id);
        map.put("page", page);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_my_wrong_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String responseString) {
                if (!b) {
                    // A failed request only stops load-more; rows already shown stay as they were.
                    mAdapter.loadMoreEnd();
                    return;
                }
                // A response that parses to null is handled like an empty page.
                List<BookDetailBO> list = JSON.parseArray(responseString, BookDetailBO.class);
                if (page == 1) {
                    wrong_list.clear();
                    if (list != null) {
                        wrong_list.addAll(list);
                    }
                    // setNewData also lets load-more ask for page 2 again.
                    mAdapter.setNewData(wrong_list);
                } else if (list != null) {
                    wrong_list.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                // A page shorter than 10 is the last one.
                if (list == null || list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    @OnClick({R.id.iv_include_back, R.id.tv_right_title, R.id.btn_move, R.id.btn_delete})
    public void onViewClicked(View view) {
        // All four views reach this method through the @OnClick ids, so each case is picked by
        // view id.
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_right_title:
                // The right-hand title toggles edit mode on and off.
                setEdit(!mAdapter.isEdit());
                break;
            case R.id.btn_move:
                // Move and delete both need at least one pick. With none, a toast is shown and
                // nothing is sent.
                if (TextUtils.isEmpty(getSelectIds())) {
                    toast("请选择题目");
                    return;
                }
                Intent intent = new Intent(this, SelectNotesActivity.class);
                intent.putExtra("ids", getSelectIds());
                // origin_id gives the move screen this book's id alongside the picked question
                // ids.
                intent.putExtra("origin_id", subject_id);
                jumpToOtherActivity(intent, false);
                break;
            case R.id.btn_delete:
                if (TextUtils.isEmpty(getSelectIds())) {
                    toast("请选择题目");
                    return;
                }
                showDeleteDialog(getSelectIds());
                break;
        }
    }

    /**
     * SelectNotesActivity posts RERESH_NOTE_LIST once the questions are moved; the list itself is
     * read again in onResume when that screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Only RERESH_NOTE_LIST is acted on; any other id falls through the switch and is ignored.
        switch (event.getId()) {
            case "RERESH_NOTE_LIST":
                // Leaving edit mode clears every pick and hides the bottom bar.
                setEdit(false);
                break;
        }
    }

    /**
     * Edit mode shows the pick marks and the move/delete bar; leaving it drops the picks.
     */
    private void setEdit(boolean edit) {
        // Picks are cleared only when leaving edit mode, so entering edit mode after a leave
        // starts with nothing picked.
        if (!edit) {
            for (int i = 0; i < wrong_list.size(); i++) {
                wrong_list.get(i).setSelect(false);
            }
        }
        tvRightTitle.setText(edit ? "取消" : "管理");
        bottomLy.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The adapter's own setEdit redraws every row, which also shows the cleared marks.
        mAdapter.setEdit(edit);
    }

    /**
     * The ids of the picked questions joined by commas, "" when none is picked.
     */
    private String getSelectIds() {
        // Example: picks on the questions with ids 3 and 7 give "3,7". The comma is added only
        // before the second and later ids.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < wrong_list.size(); i++) {
            if (wrong_list.get(i).isSelect()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(wrong_list.get(i).getId());
            }
        }
        return ids.toString();
    }

    private void deleteWrong(String ids) {
        // dismissLoading runs before the result is checked, so the loading view closes whether the
        // delete succeeds or fails.
        showLoading("删除中");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("subject_id", subject_id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.delete_member_wrong, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String responseString) {
                dismissLoading();
                // On success, edit mode is left and page 1 is read again. On failure the picks
                // stay, so the user can try again.
                if (b) {
                    toast("删除成功");
                    setEdit(false);
                    currentPage = 1;
                    getList(currentPage);
                }
            }
        });
    }

    /**
     * The delete runs only from the confirm button. The cancel callback does nothing, so the picks
     * stay.
     */
    public void showDeleteDialog(final String ids) {
        new MaterialDialog.Builder(this)
                .content(R.string.delete_errorbook_list)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteWrong(ids);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * One row per question: its picture, its remark (or the book's name) and when it was kept;
     * in edit mode a mark shows whether it is picked.
     */
    public class WrongAdapter extends BaseQuickAdapter<BookDetailBO, BaseViewHolder> {
        /**
         * convert reads this flag on every bind, so a change only shows after the full redraw that
         * setEdit does.
         */
        private boolean edit = false;

        public WrongAdapter(@Nullable List<BookDetailBO> data) {
            super(R.layout.item_notes_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookDetailBO item) {
            ImageView select = helper.getView(R.id.iv_select);
            ImageView img = helper.getView(R.id.img);
            TextView name = helper.getView(R.id.name);
            TextView time = helper.getView(R.id.tv_time);
            select.setVisibility(edit ? View.VISIBLE : View.GONE);
            // The mark's picture follows isSelect even while it is hidden, so it is already right
            // when edit mode opens.
            select.setImageResource(item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
            // An empty or null remark falls back to subject_name.
            name.setText(TextUtils.isEmpty(item.getRemark()) ? item.getSubject_name() : item.getRemark());
            time.setText(item.getCreate_time());
            // Glide caches the original download on disk (SOURCE) and shows the mrtx drawable
            // until the picture loads. dontAnimate skips the fade-in when rows are reused.
            Glide.with(mContext).load(item.getWrong_images()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx).centerCrop().dontAnimate().into(img);
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }
}
