/*
 * Shows one day's words for a study plan. onCreate sets up the list and calls getData, which posts
 * the "id" extra to member_day_study and fills word_list and the day label from the reply. The
 * rows use WordListActivity's adapter. Tapping a row opens WordDetailActivity with just the word,
 * and the print button hands a copy of the day's words to PrintWordPreActivity.
 */
package com.mideno.print.views.english;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.WordBO;
import com.mideno.print.model.WordListBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 每日学习: today's words of the study plan "id" (as many as its daily count). A word opens its
 * detail; 打印 takes the day's words to PrintWordPreActivity.
 */
public class StudyDayActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.print)
    TextView print;
    @BindView(R.id.day_tv)
    TextView dayTv;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Declared as ArrayList so it can be copied straight into the print intent's extra.
     */
    ArrayList<WordBO> word_list = new ArrayList<>();
    private WordListActivity.WordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_day);
        ButterKnife.bind(this);
        title.setText("每日学习");
        mAdapter = new WordListActivity.WordAdapter(word_list, null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the word is passed, with no "type" extra, unlike the search screen's
                // "search".
                jumpToOtherActivity(new Intent(StudyDayActivity.this, WordDetailActivity.class)
                        .putExtra("word", word_list.get(position).getWord()), false);
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // If the "id" extra is missing, getStringExtra returns null and null is sent as the id.
        map.put("id", getIntent().getStringExtra("id"));
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.member_day_study, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String json) {
                dismissLoading();
                // When the request fails or the reply can't be parsed, the list and day label keep
                // their previous contents.
                if (!success) {
                    return;
                }
                WordListBO day = JSON.parseObject(json, WordListBO.class);
                if (day == null) {
                    return;
                }
                dayTv.setText(day.getThe_day());
                word_list.clear();
                if (day.getList() != null) {
                    word_list.addAll(day.getList());
                }
                // The empty view is shown when the day has no words, including when the reply had
                // no list.
                if (word_list.size() == 0) {
                    mAdapter.setEmptyView(R.layout.empty_view);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.back, R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.print:
                // Printing needs at least one word; with an empty day it stops at a toast.
                if (word_list.size() < 1) {
                    toast("没有可打印的单词");
                    return;
                }
                // The extra is a fresh ArrayList holding the words shown at the moment of the tap.
                jumpToOtherActivity(new Intent(this, PrintWordPreActivity.class).putExtra("list", new ArrayList<>(word_list)), false);
                break;
        }
    }
}
