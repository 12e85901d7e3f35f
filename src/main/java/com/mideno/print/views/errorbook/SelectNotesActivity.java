/*
 * Shows the cached notebook list as a three-column grid so the user can pick a target notebook for
 * the questions passed in through the intent. The intent supplies `ids` and `origin_id`.
 * `initView` fills `book_list` from `ACache` and attaches `BookAdapter`. A tap opens
 * `showMoveDialog`, and confirming it calls `movoeBook`, which posts the move request. On success
 * the activity broadcasts a refresh event over EventBus and closes itself.
 */
package com.mideno.print.views.errorbook;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.mideno.print.model.BookListBO;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的错题本列表
 */
public class SelectNotesActivity extends BaseActivity {

    /**
     * Backing list for the grid. It is filled once in `initView`, and item clicks read it by
     * position.
     */
    List<BookListBO> book_list = new ArrayList<>();

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.manage)
    ImageView manage;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    private BookAdapter mAdapter;

    /**
     * Read in `onCreate` before `initView`, because `BookAdapter.convert` uses it to measure the
     * screen width for every tile.
     */
    private WindowManager wm1;
    /**
     * Question ids to move. They are taken unchanged from the intent extra and sent as the `ids`
     * request field.
     */
    private String ids;
    /**
     * Notebook the questions come from. It is sent as `origin_id` in the transfer request.
     */
    private String origin_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_errorbook);
        // Must come after `setContentView` so the bound views exist. Touching `manage` before this
        // line would hit a null field.
        ButterKnife.bind(this);
        wm1 = this.getWindowManager();
        // The manage button is hidden because this screen only selects a target notebook.
        manage.setVisibility(View.GONE);
        initView();

    }

    private void initView() {
        // Either extra is null when the launching intent did not set it.
        ids = getIntent().getStringExtra("ids");
        origin_id = getIntent().getStringExtra("origin_id");
        //从缓存中取
        ACache aCache = ACache.get(this);

        // With no cached list the grid starts empty; nothing is fetched from the server here.
        if (!TextUtils.isEmpty(aCache.getAsString(Contants.ERRORBOOK_MAIN))) {
            Log.e("read_cache", Contants.ERRORBOOK_MAIN);
            book_list.addAll(JSON.parseArray(aCache.getAsString(Contants.ERRORBOOK_MAIN), BookListBO.class));
            // Drops the final entry of the parsed cached list, so it is never offered as a target.
            book_list.remove(book_list.size()-1);
        }
        mAdapter = new BookAdapter(book_list);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the entry at the tapped position of `book_list` together with the
                // question ids from the intent.
                showMoveDialog(ids,book_list.get(position));
            }
        });
        // Three columns; each tile's width in `convert` is based on a third of the usable screen
        // width.
        recycleView.setLayoutManager(new GridLayoutManager(SelectNotesActivity.this, 3));
        recycleView.setAdapter(mAdapter);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_include_back:
                // Only the back arrow has a click binding, so this is the only case.
                finish();

                break;
        }
    }


    /**
     * Asks for confirmation, showing the target's name in the prompt. Only the positive button
     * triggers the move; the negative callback does nothing.
     */
    public void showMoveDialog(final String ids, final BookListBO item) {
        new MaterialDialog.Builder(this)
                .content("确定将所选的题目移动到'" + item.getName() + "'中?")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        movoeBook(ids, item);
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
     * Builds the body with the three keys `ids`, `origin_id` and `target_id`, then posts it to
     * `transfer_ct`.
     */
    private void movoeBook(String idList, BookListBO bo) {
        Log.e("ids",idList);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", idList);
        map.put("origin_id", origin_id);
        map.put("target_id", bo.getId());

        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.transfer_ct,
                new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean success, String msg, String result) {
                        // When `success` is false, nothing is shown and the activity stays open so
                        // another target can be picked.
                        if (success) {
                            toast("转移成功");
                            // Notifies other screens listening for this event key to reload their
                            // note lists before this screen closes.
                            EventBus.getDefault().post(new EventBusEntity("RERESH_NOTE_LIST", ""));
                            finish();
                        }
                    }
                });
    }

    /**
     * Grid adapter for notebook tiles. Entries whose id is "-1" are drawn as an "add" tile with no
     * question count, and `edit` switches per-tile controls on or off.
     */
    public class BookAdapter extends BaseQuickAdapter<BookListBO, BaseViewHolder> {

        /**
         * Starts false, so the delete and rename icons stay hidden until `setEdit(true)` is
         * called.
         */
        private boolean edit = false;

        public BookAdapter(@Nullable List<BookListBO> data) {
            super(R.layout.item_errorbook, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBO item) {

            RelativeLayout bookLayout = helper.getView(R.id.ly_book);
            ImageView iv_icon = helper.getView(R.id.icon);
            ImageView delete = helper.getView(R.id.delete);
            ImageView edit_name = helper.getView(R.id.edit_name);
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);
            name.setText(item.getName());
            //纸张比例 3：4

            int book_width = (wm1.getDefaultDisplay().getWidth() - (DensityUtils.dip2px(SelectNotesActivity.this, 80f))) / 3;
            // `book_width` is the screen width minus `dip2px(80)`, divided by 3, and the height is
            // `book_width * 120 / 90` in integer math. Example: a 1080 px screen with `dip2px`
            // returning 240 gives (1080 - 240) / 3 = 280 wide and 280 * 120 / 90 = 373 high.
            RelativeLayout.LayoutParams paramsIvShow = new RelativeLayout.LayoutParams(book_width, (book_width * 120 / 90));
            // These margins are raw pixels, not dp, so their on-screen size varies with display
            // density.
            paramsIvShow.setMargins(40, 20, 40, 20);
            bookLayout.setLayoutParams(paramsIvShow);
            // The string compare against "-1" selects the add tile. It shows a fixed icon instead
            // of a Glide load, and its question count is hidden.
            if (item.getId().equals("-1")) {
                iv_icon.setImageResource(R.drawable.ic_errorbook_add);
                number.setVisibility(View.GONE);
            } else {
                number.setVisibility(View.VISIBLE);
                number.setText("共" + item.getTotal_count() + "题");
                Glide.with(mContext)
                        .load(item.getIcon_urls()).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(iv_icon);
            }

            // In edit mode, rename and delete icons appear only on real notebooks, never on the
            // "-1" tile.
            if (edit && !item.getId().equals("-1")) {
                edit_name.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);

            } else {
                edit_name.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
            // In edit mode the "-1" tile's layout is hidden. Leaving edit mode makes it visible
            // again, because every bind sets visibility explicitly.
            if (edit && item.getId().equals("-1")) {
                bookLayout.setVisibility(View.GONE);

            } else {
                bookLayout.setVisibility(View.VISIBLE);
            }

        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
            // Redraws every tile, because each tile's controls depend on this flag.
            notifyDataSetChanged();
        }
    }
}
