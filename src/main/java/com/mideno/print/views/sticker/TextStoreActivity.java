/*
 * Pages through the server's font list into a RecyclerView and lets a tap copy one entry into the
 * locally saved font list. Two lists are kept apart: ttfs holds what the server returned, page by
 * page, while myTtfs is the saved local list. The saved list is re-read before each add, so an add
 * works on what is stored at that moment rather than on the copy read in onCreate. currentPage
 * only grows; each load-more request asks for the next page. Adding shows the entry as added in
 * the adapter at once, while the preview download and its event come later.
 */
package com.mideno.print.views.sticker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.Ttf;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 字体库：分页列出服务器上的字体（ServiceInterface.ttf）。点一项就把它加入本地字体列表
 * （Contants.SP_LIST_TEXTTYPE），预览图下载到 Contants.PATH_STICKER_TTF_IMG/id；
 * 字体文件在各编辑页第一次选用时再下载。
 */
public class TextStoreActivity extends BaseActivity {

    private RecyclerView rvTtf;
    /**
     * The adapter is given this same list object, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<Ttf> ttfs = new ArrayList<>();
    private TtfStoreAdapter mAdapter;
    private int currentPage = 1;
    /**
     * isAdded checks against this list, so the add-button labels reflect the list as it was last
     * read.
     */
    private List<Ttf> myTtfs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_store);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before the adapter exists because convert() calls isAdded, which walks myTtfs and
        // would throw on null.
        readMyTtfs();
        rvTtf = findViewById(R.id.recyclerView);
        mAdapter = new TtfStoreAdapter(ttfs);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                addTtf(ttfs.get(position));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getList(currentPage);
            }
        });
        rvTtf.setLayoutManager(new LinearLayoutManager(this));
        rvTtf.setAdapter(mAdapter);
        getList(currentPage);
    }

    private void getList(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.ttf, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                // The reply can arrive after the user has left; a finishing activity gets no
                // adapter update.
                if (isFinishing()) {
                    return;
                }
                if (success) {
                    List<Ttf> list = JSON.parseArray(result, Ttf.class);
                    // Page 1 replaces the list and any later page appends. For example, page 1
                    // with 10 items and then page 2 with 4 items gives 14 rows, and because 4 < 10
                    // loading ends.
                    if (page == 1) {
                        ttfs.clear();
                    }
                    if (list != null) {
                        ttfs.addAll(list);
                    }
                    // 每页 10 条，不满一页说明没有更多了
                    if (list == null || list.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // The empty view is set only when no entry has arrived on any page so far.
                    if (ttfs.size() < 1) {
                        mAdapter.setEmptyView(LayoutInflater.from(TextStoreActivity.this).inflate(R.layout.empty_view, null, false));
                    }
                } else {
                    // A failed request ends load-more, so the footer stops asking for further
                    // pages.
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 本地字体列表；没有保存过时与各编辑页一样，先放“默认字体”和“字体库”两项。
     */
    private void readMyTtfs() {
        myTtfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (myTtfs == null) {
            myTtfs = new ArrayList<>();
            Ttf ttf = new Ttf();
            ttf.setName("默认字体");
            ttf.setSelect(true);
            myTtfs.add(ttf);
            Ttf store = new Ttf();
            store.setName("字体库");
            store.setSelect(false);
            myTtfs.add(store);
        }
    }

    /**
     * 本地列表里按 id 找服务器字体（两个固定项没有字体地址）。
     */
    private boolean isAdded(Ttf ttf) {
        for (Ttf t : myTtfs) {
            if (t.getFile_ttf() != null && t.getId() == ttf.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加入本地字体列表并保存，然后下载预览图；预览图下载好后通知各编辑页刷新字体列表。
     */
    private void addTtf(Ttf ttf) {
        readMyTtfs();
        if (isAdded(ttf)) {
            toast("该字体已添加");
            return;
        }
        // The saved copy starts unselected, so adding a font does not change which font is chosen.
        ttf.setSelect(false);
        myTtfs.add(ttf);
        // Saved before the preview download starts, so the entry stays in the local list even if
        // the download fails.
        SPUtil.saveObject(Contants.SP_LIST_TEXTTYPE, myTtfs);
        // Redraws the rows so the tapped entry's button now shows as added.
        mAdapter.notifyDataSetChanged();
        toast("添加成功");
        // The preview is saved in PATH_STICKER_TTF_IMG under the bare id with no extension; for
        // example, id 7 becomes a file named 7. The request is tagged with this activity.
        OkGo.<File>get(ttf.getFile_img()).tag(this)
                .execute(new FileCallback(Contants.PATH_STICKER_TTF_IMG, "" + ttf.getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Posted only after the image is on disk; listeners match on this exact
                        // string.
                        EventBus.getDefault().post(new EventBusEntity("TYPEFACE_SUCESS"));
                    }
                });
    }

    /**
     * An inner class rather than a static one, so convert can call isAdded and pass the activity
     * to Glide.
     */
    public class TtfStoreAdapter extends BaseQuickAdapter<Ttf, BaseViewHolder> {

        public TtfStoreAdapter(@Nullable List<Ttf> data) {
            super(R.layout.item_text_store, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Ttf item) {
            helper.setText(R.id.tv_name, item.getName());
            Glide.with(TextStoreActivity.this).load(item.getFile_img()).into((ImageView) helper.getView(R.id.iv_typeface));
            // The label is computed at each bind from myTtfs and is not stored on the item.
            helper.setText(R.id.btn_add, isAdded(item) ? "已添加" : "添加");
        }
    }
}
