/*
 * Shows the label papers returned by the server in a vertical list and opens the label editor for
 * the one tapped. onCreate wires the back button, title, adapter and click handler, then starts
 * the request. Its reply replaces pager_list and refreshes the adapter, and the click handler
 * reads the tapped entry from that same list.
 */
package com.mideno.print.viewsBq.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.PagerListBO;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.viewsBq.sticker.adpter.PagerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标签纸: lists the label papers (get_paper_list_new); tapping one opens the label editor at that
 * paper's size, type and background.
 */
public class PagerListActivity extends BaseActivity {

    /**
     * Filled only by getPagerList; the click handler looks entries up here by adapter position.
     */
    private List<PagerListBO> pager_list = new ArrayList<>();
    private PagerListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_list);
        ImageView back = findViewById(R.id.iv_include_back);
        TextView title = findViewById(R.id.tv_include_title);
        RecyclerView recycleView = findViewById(R.id.recycle_view);
        title.setText("选择标签纸");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new PagerListAdapter(this, pager_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PagerListBO pager = pager_list.get(position);
                // Passes the tapped paper's width and height as integers, plus its type, id,
                // background image, shop url and name, to BqStickerActivity.
                jumpToOtherActivity(new Intent(PagerListActivity.this, BqStickerActivity.class)
                        .putExtra("lable_width", Integer.valueOf(pager.getWidth()))
                        .putExtra("lable_height", Integer.valueOf(pager.getHeigh()))
                        .putExtra("lable_type", pager.getPaper_type())
                        .putExtra("pager_id", pager.getId())
                        .putExtra("lable_back", pager.getUse_image())
                        .putExtra("shop_url", pager.getUrl())
                        .putExtra("name", pager.getName()), false);
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        // Called after the adapter is attached, so the reply's notifyDataSetChanged has a list to
        // refresh.
        getPagerList();
    }

    private void getPagerList() {
        // Posts an empty parameter map, so the request carries no fields of its own.
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.get_paper_list_new, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                // On failure nothing changes and nothing is shown; the list keeps its previous
                // entries, which are none on first load.
                if (success) {
                    // Cleared before adding so a repeated reply replaces the entries rather than
                    // appending to them.
                    pager_list.clear();
                    pager_list.addAll(JSON.parseArray(data, PagerListBO.class));
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
