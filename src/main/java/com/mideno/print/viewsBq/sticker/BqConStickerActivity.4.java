/*
 * Loads two categorised lists from the server into tabbed fragment pagers and switches the panels
 * around a HorizontalExSticker canvas. getBkList and getFhList each post an empty request, parse
 * the returned JSON array into BQBKdataBo entries, build one fragment per entry, and attach a
 * fresh adapter whose tabs show the entry names. Each adapter reads the shared list and fragment
 * fields, so the two lists of a pair must stay the same length and in the same order. The show and
 * hide helpers swap the bottom toolbar for the text or code input panels and open or close the
 * keyboard, while hideSelectView clears the selection and greys out the transform buttons.
 */
package com.mideno.print.viewsBq.sticker;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.framework.util.KeyBoardUtils;
import com.mideno.print.model.BQBKdataBo;
import com.mideno.print.views.base.BaseActivity;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives bubble, sticker-click and rotation callbacks from the HorizontalExSticker view.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;
    @BindView(R.id.bk_tabLayout)
    TabLayout bkTabLayout;
    @BindView(R.id.bk_viewpager)
    ViewPager bkViewpager;
    @BindView(R.id.fh_tabLayout)
    TabLayout fhTabLayout;
    @BindView(R.id.fh_viewpager)
    ViewPager fhViewpager;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;
    private BkPagerAdapter bk_adapter;
    /**
     * Filled together with bk_fragments in getBkList, so index i here is the category shown by
     * fragment i.
     */
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private FhPagerAdapter fh_adapter;
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    /**
     * May be null; hideSelectView checks for null before reading its orientation.
     */
    TextSticker finalsticker;
    /**
     * showCodeView treats 2 as barcode input and any other value, including the default 0, as QR
     * input.
     */
    public int mInputCodeType;//1，二维码  2，条形码
    /**
     * Serves bk_fragments as pages and takes the tab titles from bk_list at the same index.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {
        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return  bk_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each load builds new fragments, so ids follow the fragment instance rather than the
            // position, keeping earlier pages from being reused.
            return bk_fragments.get(position).hashCode();
        }
        /**
         * Inflates with a null parent, so layout params on the XML root are not applied to the
         * returned tab view.
         */
        public View getView(int position) {
            View v = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = (TextView) v.findViewById(R.id.number);
            tv.setText(bk_list.get(position).getName());
            return v;
        }
    }

    /**
     * Same shape as BkPagerAdapter but keeps the default item id, which is the position.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {
        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return  fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fh_list.get(position).getName();
        }
        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }
        public View getView(int position) {
            View v = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = (TextView) v.findViewById(R.id.number);
            tv.setText(fh_list.get(position).getName());
            return v;
        }

    }
    public void getBkList(){
        showLoading("");
        // isDestroyed only exists from API 17, hence the version guard; below 17 the request is
        // sent whatever the activity state.
        if (Build.VERSION.SDK_INT >= 17 && (isDestroyed() || isFinishing())) {
            return;
        }
        // The body is built from an empty parameter map; the result arrives in onFinish.
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.bk_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSucceed, String message, String data) {
                dismissLoading();
                // On failure the previous lists and pager stay as they were.
                if (!isSucceed) {
                    return;
                }
                // Both lists are cleared before refilling so entries from an earlier load do not
                // remain, and the two lists stay aligned.
                bk_list.clear();
                bk_fragments.clear();
                List<com.mideno.print.model.BQBKdataBo> lists = JSON.parseArray(data, BQBKdataBo.class);
                bk_list.addAll(lists);

                for (int i = 0; i < bk_list.size(); i++) {
                    // Each category gets its own fragment built from that entry's sub-list.
                    BkFragment fragment = BkFragment.newInstance(bk_list.get(i).getList(), "");
                    bk_fragments.add(fragment);
                }
                // A new adapter per load makes the ViewPager drop its old page set.
                bk_adapter = new BkPagerAdapter(getFragmentManager());
                bkViewpager.setAdapter(bk_adapter);
                // Creates one tab per page, using getPageTitle for the text.
                bkTabLayout.setupWithViewPager(bkViewpager);
                // Keeps up to three pages on each side of the current one alive instead of
                // recreating them when swiped back.
                bkViewpager.setOffscreenPageLimit(3);

            }
        });
    }
    /**
     * Same flow as getBkList, filling fh_list and fh_fragments and the fh pager.
     */
    public void getFhList(){
        showLoading("");
        if (Build.VERSION.SDK_INT >= 17 && (isDestroyed() || isFinishing())) {
            return;
        }
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.fh_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSucceed, String message, String data) {
                dismissLoading();
                if (!isSucceed) {
                    return;
                }
                fh_list.clear();
                fh_fragments.clear();
                List<com.mideno.print.model.BQBKdataBo> lists = JSON.parseArray(data, BQBKdataBo.class);
                fh_list.addAll(lists);

                for (int i = 0; i < fh_list.size(); i++) {
                    FhFragment fragment = FhFragment.newInstance(fh_list.get(i).getList(), "");
                    fh_fragments.add(fragment);
                }
                fh_adapter = new FhPagerAdapter(getFragmentManager());
                fhViewpager.setAdapter(fh_adapter);
                fhTabLayout.setupWithViewPager(fhViewpager);
                fhViewpager.setOffscreenPageLimit(3);

            }
        });
    }
    private void showInputView() {
        hideAnim(bottomLy);
        KeyBoardUtils.showInput(this, editTv);
        showAnim(texteditLy);
    }
    private void showCodeView() {
        hideAnim(bottomLy);
        // Only one of the two code fields is used; it is cleared first so text from a previous
        // entry does not carry over.
        if (mInputCodeType==2){
            codeEdit.setText("");
            codeEdit.setFocusable(true);
            KeyBoardUtils.showInput(this, codeEdit);
        }else {
            qrcodeEdit.setText("");
            qrcodeEdit.setFocusable(true);
            KeyBoardUtils.showInput(this, qrcodeEdit);
        }

        showAnim(codeeditLy);
    }
    /**
     * Closes the keyboard for all three fields and hides every input panel, since which one was
     * opened is not tracked.
     */
    private void hideInputView() {
        showAnim(bottomLy);
        KeyBoardUtils.closeKeybord(editTv, this);
        KeyBoardUtils.closeKeybord(codeEdit, this);
        KeyBoardUtils.closeKeybord(qrcodeEdit, this);
        hideAnim(texteditLy);
        hideAnim(codeeditLy);
        hideAnim(timeLy);
    }
    private void hideSelectView() {
        // Clears the selection and forces a redraw so the selection marks disappear at once.
        mExSticker.setSelect(false);
        mExSticker.invalidate();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        // A horizontal sticker gets the vertical-text icon; a vertical sticker or no sticker gets
        // the horizontal-text icon.
        if (finalsticker!=null&&finalsticker.isOrientataion_hor()) {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        }else {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);
    }

}
