/*
 * Shows a composition home screen with header entries that open search and browse screens, and a
 * one-column preview of compositions loaded from the server. onCreate binds the views, and
 * initView builds the adapter over comnposition_list. getList then fetches page 1 and appends up
 * to five items before refreshing the adapter. Tapping a preview passes that CompositionBO to
 * ExcellentDetialActivity under the extra name detail.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.CompositionBO;
import com.mideno.print.model.CompositionListBO;
import com.mideno.print.views.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompositionMainActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.excellent_ly)
    LinearLayout excellentLy;
    @BindView(R.id.meterial_ly)
    LinearLayout meterialLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.more_ly)
    RelativeLayout moreLy;

    List<CompositionBO> comnposition_list = new ArrayList<>();
    private CompositionAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_composition);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#36D1BF"),0);

        // initView must run before getList so that mAdapter exists when the request callback
        // refreshes it.
        initView();
        getList();
    }

    private void getList() {
        HashMap<String, Object> map = new HashMap<>();
        // Only page 1 is requested, and this screen never loads later pages.
        map.put("page","1");
        MidenoService.postOkhttp(CompositionMainActivity.this, ParamUtil.requestBody(map), ServiceInterface.get_composition_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String info, String responseBody) {
                if (success){
                    CompositionListBO compositionListBO = JSON.parseObject(responseBody,CompositionListBO.class);
                    // A reply that does not parse into an object, or that lacks list_data or
                    // top_data, leaves the list empty. top_data is only checked here and is never
                    // shown.
                    if (compositionListBO == null){
                        return;
                    }
                    if (compositionListBO.getList_data() == null || compositionListBO.getTop_data() == null){
                        return;
                    }

                    // show at most the first five compositions
                    for (int i=0;i<5 && i<compositionListBO.getList_data().size();i++){
                        comnposition_list.add(compositionListBO.getList_data().get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        mAdapter = new CompositionAdapter(comnposition_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CompositionMainActivity.this,ExcellentDetialActivity.class);
                // position indexes comnposition_list, the same list the adapter shows, so the item
                // sent matches the tapped row.
                intent.putExtra("detail",comnposition_list.get(position));
                startActivity(intent);
            }
        });
        // A single span makes the grid a one-column list.
        recycleView.setLayoutManager(new GridLayoutManager(CompositionMainActivity.this,1));
        recycleView.setAdapter(mAdapter);
    }

    @OnClick({R.id.back, R.id.search_ly, R.id.excellent_ly, R.id.meterial_ly,R.id.more_ly})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, and back simply closes this screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_ly:
                jumpToOtherActivity(new Intent(CompositionMainActivity.this, SearchCompositionActivity.class), false);
                break;
            case R.id.excellent_ly:
                jumpToOtherActivity(new Intent(CompositionMainActivity.this, ExcellentActivity.class), false);
                break;
            case R.id.meterial_ly:
                jumpToOtherActivity(new Intent(CompositionMainActivity.this, MeterialActivity.class), false);
                break;
            // more_ly leads to the same ExcellentActivity as excellent_ly.
            case R.id.more_ly:
                jumpToOtherActivity(new Intent(CompositionMainActivity.this, ExcellentActivity.class), false);
                break;
        }
    }
}
