/*
 * Runs the text printing screen: four tabs over a pager of four fragments, each laying out the
 * same text differently, plus back, drafts, save and print buttons. The static mText is the shared
 * working copy. TextSmallFragment writes its typed text into it, and addInfo copies it into
 * snapshots. The activity reaches the fragments only through EventBus: TEXT_REFRESH pushes text
 * into a page, TEXT_HIDE_POP goes out before the leave prompt, and a per-page print event carries
 * a snapshot. Drafts are stored as a newest-first list under Contants.SP_TEXT_DRAFTS, and one
 * comes back through the TEXT_DRAFT_SHOW event.
 */
package com.mideno.print.views.textprint;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.TextBo;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yuyh.library.imgsel.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The order of type_list and fragments fixes one numbering, 0 to 3, used at once as pager page,
 * tab, TextBo type set in addInfo, and print event chosen in onViewClicked.
 */
public class TextPrintActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_draft)
    ImageView llDraft;
    @BindView(R.id.ll_save)
    ImageView llSave;
    @BindView(R.id.ll_print)
    ImageView llPrint;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Static, so it outlives one activity instance and the fragments can reach it; onCreate resets
     * text and id. onEvent can swap in a whole new object, so read the field each time instead of
     * holding a reference.
     */
    public static TextBo mText = new TextBo();

    List<String> type_list = new ArrayList<String>();

    /**
     * False until a save in this instance; while false, leaving goes through the save prompt.
     */
    private boolean hava_save;

    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textprint);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Id 0 marks unsaved text, so the first saveDraft finds no stored entry to replace unless
        // one has id 0.
        mText.setText("");
        mText.setId(0);
        initView();
    }

    private void initView() {
        type_list.add("常规");
        type_list.add("打横幅");
        type_list.add("打小字");
        type_list.add("横向固定长度");
        for (int i = 0; i < type_list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        TextNormalFragment one = new TextNormalFragment();
        TextWalllFragment two = new TextWalllFragment();
        TextSmallFragment three = new TextSmallFragment();
        TextOrientationFragment four = new TextOrientationFragment();
        fragments.add(one);
        fragments.add(two);
        fragments.add(three);
        fragments.add(four);
        MyPagerAdapter mAdapter = new MyPagerAdapter(getFragmentManager());
        viewpager.setAdapter(mAdapter);
        // A limit of 4 covers the three other pages, so every fragment view stays alive and
        // TextSmallFragment, which registers on EventBus only while its view exists, still gets
        // events while another page shows.
        viewpager.setOffscreenPageLimit(4);
        // Links both ways, so the tab index equals viewpager.getCurrentItem(); onViewClicked picks
        // the event by page and addInfo picks the type by tab, and they must agree. The tabs are
        // filled from the adapter here, so custom views are set only after.
        tabLayout.setupWithViewPager(viewpager);
        // Each tab's default title (the position string from getPageTitle) is covered by the label
        // view; the listener looks up R.id.number in it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //拿到tabAt(i)
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //给它设置自定义View
            tab.setCustomView(mAdapter.getView(i));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", "" + tab.getPosition());

                // This local shadows the static field, hence TextPrintActivity.mText below.
                TextView mText = (TextView) tab.getCustomView().findViewById(R.id.number);
                mText.setTextColor(Color.parseColor("#ffffff"));
                if (!TextUtils.isEmpty(TextPrintActivity.mText.getText())) {
                    Log.e("mText.getText()", TextPrintActivity.mText.getText());
                    EventBus.getDefault().post(new EventBusEntity("TEXT_REFRESH", tab.getPosition(), TextPrintActivity.mText));
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView mText = (TextView) tab.getCustomView().findViewById(R.id.number);
                mText.setTextColor(Color.parseColor("#333333"));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab 0 is already selected before the listener exists, so it would keep the unselected
        // look; selecting 1 then 0 runs the listener for both, leaving 0 white and 1 grey.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(1).select();
                tabLayout.getTabAt(0).select();
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.ll_draft, R.id.ll_save, R.id.ll_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (hava_save) {
                    finish();
                } else {
                    EventBus.getDefault().post(new EventBusEntity("TEXT_HIDE_POP", mText.getType(), ""));
                    showSaveDraftDialog();
                }
                break;
            case R.id.ll_draft:
                // A negative request code means no result callback; a chosen draft reaches this
                // class only as TEXT_DRAFT_SHOW in onEvent.
                startActivityForResult(new Intent(TextPrintActivity.this, TextdraftActivity.class), -1);
                break;
            case R.id.ll_save:
                if (TextUtils.isEmpty(mText.getText()) && TextUtils.isEmpty(mText.getWalltext())) {
                    toast("请编辑内容");
                    return;
                }
                saveDraft();
                // This is set only after a save, so back then finishes without asking.
                hava_save = true;
                break;
            case R.id.ll_print:
                // With no device connected, only the device dialog appears and no print event is
                // sent.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(TextPrintActivity.this);
                    return;
                }
                // Only the fragment for the visible page handles its event name; the payload is a
                // fresh addInfo snapshot, not mText.
                if (viewpager.getCurrentItem() == 0) {
                    EventBus.getDefault().post(new EventBusEntity("TEXTNORMAO_PRINT", addInfo()));
                } else if (viewpager.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new EventBusEntity("TEXTWALL_PRINT", addInfo()));
                } else if (viewpager.getCurrentItem() == 2) {
                    EventBus.getDefault().post(new EventBusEntity("TEXTSMALL_PRINT", addInfo()));
                } else if (viewpager.getCurrentItem() == 3) {
                    EventBus.getDefault().post(new EventBusEntity("TEXTORIENTATION_PRINT", addInfo()));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Example: after onCreate mText has id 0, so the first save removes nothing and adds a
     * snapshot with id T1, and mText takes T1; a second save removes the T1 entry and puts a T2
     * snapshot at index 0. Only the first entry with a matching id is removed.
     */
    private void saveDraft() {
        List<TextBo> mTextList = (List<TextBo>) SPUtil.readObject(Contants.SP_TEXT_DRAFTS);
        if (mTextList == null) {
            mTextList = new ArrayList<>();
        }
        Log.e("mText.getId()", mText.getId() + "");
        for (int i = 0; i < mTextList.size(); i++) {
            if (mTextList.get(i).getId() == mText.getId()) {
                mTextList.remove(i);
                Log.e("删除标识", mText.getId() + "");
                break;
            }
        }
        TextBo draft = addInfo();
        // mText takes the new id so the next saveDraft replaces this snapshot.
        mText.setId(draft.getId());
        mTextList.add(0, draft);

        SPUtil.saveObject(Contants.SP_TEXT_DRAFTS, mTextList);
        ToastUtil.toast("保存成功");
    }

    /**
     * Returns a new TextBo, so later edits leave a saved or posted snapshot unchanged. Text is
     * always copied; which other fields are copied depends on the selected tab, and type is set to
     * that tab index. Time and id both come from the clock at call time.
     */
    private TextBo addInfo() {
        TextBo mtext = new TextBo();

        mtext.setTime(System.currentTimeMillis());
        mtext.setId(System.currentTimeMillis());
        mtext.setText(mText.getText());
        // Tab 0 copies the full formatting set, tab 1 italic, vertical layout and typeface, tab 2
        // nothing more, tab 3 typeface, page length and size; any other position leaves type
        // unset.
        if (tabLayout.getSelectedTabPosition() == 0) {
            mtext.setBold(mText.isBold());
            mtext.setItalic(mText.isItalic());
            mtext.setUnderline(mText.isUnderline());
            mtext.setTypeface_url(mText.getTypeface_url());
            mtext.setLine_space(mText.getLine_space());
            mtext.setLine_space_position(mText.getLine_space_position());
            mtext.setAlign_type(mText.getAlign_type());
            mtext.setPading_left(mText.getPading_left());
            mtext.setTextsize(mText.getTextsize());
            mtext.setType(0);
        } else if (tabLayout.getSelectedTabPosition() == 1) {
            mtext.setItalic(mText.isItalic());
            mtext.setLy_vertical(mText.isLy_vertical());
            mtext.setTypeface_url(mText.getTypeface_url());
            mtext.setType(1);
        } else if (tabLayout.getSelectedTabPosition() == 2) {
            mtext.setType(2);
        } else if (tabLayout.getSelectedTabPosition() == 3) {
            mtext.setTypeface_url(mText.getTypeface_url());
            mtext.setPage_length(mText.getPage_length());
            mtext.setTextsize(mText.getTextsize());
            mtext.setType(3);
        }

        return mtext;
    }

    /**
     * Serves the prebuilt fragments by position; getView labels a tab from type_list, so both
     * lists need the same length and order.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + position;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        //获取自定义的View的方法
        public View getView(int position) {
            //将自己的View传到TAB上
            View view = LayoutInflater.from(TextPrintActivity.this).inflate(R.layout.view_tab_textprint, null);
            TextView textView = (TextView) view.findViewById(R.id.number);
            textView.setText(type_list.get(position));
            return view;
        }
    }


    /**
     * Unless saved in this instance, sends TEXT_HIDE_POP and hands off to showSaveDraftDialog,
     * which still finishes at once for empty text.
     */
    @Override
    public void onBackPressed() {
        if (hava_save) {
            finish();
        } else {
            EventBus.getDefault().post(new EventBusEntity("TEXT_HIDE_POP", mText.getType(), ""));
            showSaveDraftDialog();
        }

    }

    /**
     * Both buttons finish the activity; only confirm saves first.
     */
    public void showSaveDraftDialog() {
        // Empty text and empty banner text finish without asking.
        if (mText.getText().toString().length() < 1 && TextUtils.isEmpty(mText.getWalltext())) {
            finish();
        } else {
            new MaterialDialog.Builder(this)
                    .content(R.string.save_to_draft)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            saveDraft();
                            finish();
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finish();
                }
            }).show();
        }
    }

    /**
     * The loaded TextBo becomes mText itself, id included, so a later saveDraft replaces that
     * draft's entry rather than adding a copy. Types outside 0 to 3 leave the tab as it is; then
     * TEXT_REFRESH carries the draft to the page of its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "TEXT_DRAFT_SHOW":
                mText = (TextBo) event.getData();
                if (mText.getType() == 0) {
                    tabLayout.getTabAt(0).select();
                } else if (mText.getType() == 1) {
                    tabLayout.getTabAt(1).select();
                } else if (mText.getType() == 2) {
                    tabLayout.getTabAt(2).select();
                } else if (mText.getType() == 3) {
                    tabLayout.getTabAt(3).select();
                }
                EventBus.getDefault().post(new EventBusEntity("TEXT_REFRESH", mText.getType(), mText));
                break;
            default:
                break;
        }
    }

}
