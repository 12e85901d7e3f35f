/*
 * Runs the list-template screen with four tabs. The first two swap two fragments stacked in
 * fl_content by showing one and hiding the other, while tabs 2 and 3 hide that frame and show the
 * card panel instead. Fragments are found by tag when the activity is recreated, so no second copy
 * is added. Card buttons open the business-card or return-card editor for the selected tab,
 * passing template id "1" or "2".
 */
package com.mideno.print.views.bill;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.views.base.BaseActivity;

/**
 * 清单模板: the tabs 代办清单 (BillFragment, the server's templates), 课程表 (CourseFragment, the
 * table templates), 名片 and 退换货卡 (two card templates each). The draft button opens
 * BilldraftActivity.
 */
public class BillActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_draft)
    ImageView ivDraft;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.card_ly)
    LinearLayout cardLy;

    private BillFragment billFragment;
    private CourseFragment courseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("清单模板");

        // After recreation the fragment manager has already restored both fragments under these
        // tags. Reusing them prevents a second, overlapping pair.
        billFragment = (BillFragment) getFragmentManager().findFragmentByTag("bill");
        courseFragment = (CourseFragment) getFragmentManager().findFragmentByTag("course");
        // If either one is missing, both are created again and added, with the course fragment
        // hidden so the first tab starts on the list.
        if (billFragment == null || courseFragment == null) {
            billFragment = new BillFragment();
            courseFragment = new CourseFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.fl_content, billFragment, "bill")
                    .add(R.id.fl_content, courseFragment, "course")
                    .hide(courseFragment)
                    .commit();
        } else {
            getFragmentManager().beginTransaction()
                    .show(billFragment)
                    .hide(courseFragment)
                    .commit();
        }

        // The tabs are added in the order that showTab's positions 0 to 3 expect.
        tablayout.addTab(tablayout.newTab().setText("代办清单"));
        tablayout.addTab(tablayout.newTab().setText("课程表"));
        tablayout.addTab(tablayout.newTab().setText("名片"));
        tablayout.addTab(tablayout.newTab().setText("退换货卡"));
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //0 清单，1 课程表，2 名片模板，3 退换货卡模板
    private void showTab(int position) {
        // Positions 0 and 1 are the fragments, and anything from 2 up shows the card panel.
        // Example: tab 3 hides fl_content and shows cardLy without touching the fragments.
        if (position < 2) {
            flContent.setVisibility(View.VISIBLE);
            cardLy.setVisibility(View.GONE);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (position == 0) {
                transaction.show(billFragment).hide(courseFragment);
            } else {
                transaction.show(courseFragment).hide(billFragment);
            }
            transaction.commit();
        } else {
            flContent.setVisibility(View.GONE);
            cardLy.setVisibility(View.VISIBLE);
        }
    }

    //打开名片或退换货卡编辑，id 为模板
    private void openCard(String id) {
        Intent intent;
        // The card buttons are visible only on tabs 2 and 3, so anything other than 2 here means
        // the return card.
        if (tablayout.getSelectedTabPosition() == 2) {
            intent = new Intent(this, VisiteCardEditActivity.class);
        } else {
            intent = new Intent(this, ReturnCardEditActivity.class);
        }
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * tv_card1 and tv_card2 pick template "1" or "2" for whichever card tab is selected.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_draft, R.id.tv_card1, R.id.tv_card2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_draft:
                startActivity(new Intent(this, BilldraftActivity.class));
                break;
            case R.id.tv_card1:
                openCard("1");
                break;
            case R.id.tv_card2:
                openCard("2");
                break;
        }
    }
}
