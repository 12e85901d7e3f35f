/*
 * Runs a sticker-editing screen built around an ExNoScrollSticker canvas and two tabbed pagers,
 * "bk" and "fh", whose tabs are filled from server lists. For each list, getBkList or getFhList
 * posts a request, parses the reply into BQBKdataBo items and builds one fragment per item from
 * that item's getList(); the pager adapter then reads the item list for titles and the fragment
 * list for pages. The item list and fragment list for each pager are shared state and must stay
 * index-aligned and equal in length. The rest opens a gallery picker behind a storage-permission
 * check and swaps the bottom toolbar for text or code input panels.
 */
package com.mideno.print.viewsBq.sticker;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.app.ActivityCompat;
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
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers for bubble, sticker-click and sticker-rotation callbacks from ExNoScrollSticker.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener,
        ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    /**
     * Sticker canvas; hideSelectView clears its selection and repaints it.
     */
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.bk_tabLayout)
    TabLayout bkTabLayout;
    @BindView(R.id.bk_viewpager)
    ViewPager bkViewpager;



    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;

    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;

    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;

    @BindView(R.id.fh_tabLayout)
    TabLayout fhTabLayout;
    @BindView(R.id.fh_viewpager)
    ViewPager fhViewpager;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;

    private BkPagerAdapter bk_adapter;
    /**
     * Holds one entry per bk tab; the fragment at index i in bk_fragments is built from
     * bk_list.get(i), so both lists are cleared and refilled together.
     */
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private FhPagerAdapter fh_adapter;
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();

    /**
     * Takes its page count from bk_fragments but its titles from bk_list, so getPageTitle only
     * stays in range while both lists have the same size, which getBkList keeps by filling them in
     * one loop.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {
        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        /**
         * Inflates a custom tab view showing the tab name; with a null parent, the root's layout
         * attributes are not applied until the view is attached somewhere.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView textView = view.findViewById(R.id.number);
            textView.setText(bk_list.get(position).getName());
            return view;
        }
    }

    /**
     * Mirrors BkPagerAdapter for the fh pager, reading fh_fragments for pages and fh_list for
     * titles.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {
        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fh_fragments.size();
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
            View view = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView textView = view.findViewById(R.id.number);
            textView.setText(fh_list.get(position).getName());
            return view;
        }
    }

    /**
     * If either storage permission is missing, this asks for both through showPowerDialog and
     * returns without opening the picker; the user must tap again after granting.
     */
    public void onClickAlbum() {
        if (ActivityCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(BqStickerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            String[] mPermissionList = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            showPowerDialog("编辑内容,需要授权手机的存储读写",mPermissionList);
        }else {
            getWindowManager().getDefaultDisplay().getWidth();
            //自由配置选项
            ISListConfig config = new ISListConfig.Builder()
                    // 是否多选
                    .multiSelect(true)
                    // 是否记住上次选中记录
                    .rememberSelected(false)
                    // “确定”按钮文字颜色
                    .btnTextColor(Color.BLACK)
                    // 状态栏颜色
                    .statusBarColor(Color.parseColor("#ffffff"))
                    // 返回图标ResId
                    .backResId(R.drawable.icon_close)
                    .title("图片选择")
                    .titleColor(Color.BLACK)
                    .titleBgColor(Color.parseColor("#ffffff"))
                    .needCamera(true)
                    .maxNum(3)
                    .build();

            //跳转到图片选择器
            ISNav.getInstance().toListActivity(BqStickerActivity.this, config, 200);
        }
    }

    /**
     * Shows the loading indicator first, so the dismissLoading in the callback is what clears it
     * once the request finishes.
     */
    public void getBkList(){
        showLoading("");
        // isDestroyed exists only from API 17, hence the version check; on older devices only the
        // request itself runs.
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.bk_list, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String code, String result) {
                dismissLoading();
                // On failure only the indicator is dismissed, and any tabs built by an earlier
                // call stay in place.
                if (isSuccess) {
                    // Clearing both lists before refilling keeps repeat calls from appending
                    // duplicate tabs.
                    bk_list.clear();
                    bk_fragments.clear();
                    // Expects result to be a JSON array; each element becomes one tab, so an empty
                    // array leaves the pager with zero pages.
                    List<BQBKdataBo> bk_beans = JSON.parseArray(result, BQBKdataBo.class);
                    bk_list.addAll(bk_beans);
                    for (int i = 0 ; i < bk_list.size() ; i ++){
                        BkFragment fragment = BkFragment.newInstance(bk_list.get(i).getList(),"");
                        bk_fragments.add(fragment);
                    }
                    // A fresh adapter is set on every successful load so the pager and tabs pick
                    // up the rebuilt lists; setupWithViewPager takes tab titles from getPageTitle.
                    bk_adapter = new BkPagerAdapter(getFragmentManager());
                    bkViewpager.setAdapter(bk_adapter);
                    bkTabLayout.setupWithViewPager(bkViewpager);
                    // Keeps up to 3 pages on each side of the current one alive instead of
                    // recreating their fragments on swipe.
                    bkViewpager.setOffscreenPageLimit(3);
                }
            }
        });
    }

    /**
     * Same flow as getBkList, against the fh_list endpoint, filling fh_list and fh_fragments.
     */
    public void getFhList(){
        showLoading("");
        if (Build.VERSION.SDK_INT >= 17) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.fh_list, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String code, String result) {
                dismissLoading();
                if (isSuccess) {
                    fh_list.clear();
                    fh_fragments.clear();
                    List<BQBKdataBo> bk_beans = JSON.parseArray(result, BQBKdataBo.class);
                    fh_list.addAll(bk_beans);
                    for (int i = 0 ; i < fh_list.size() ; i ++){
                        FhFragment fragment = FhFragment.newInstance(fh_list.get(i).getList(),"");
                        fh_fragments.add(fragment);
                    }
                    fh_adapter = new FhPagerAdapter(getFragmentManager());
                    fhViewpager.setAdapter(fh_adapter);
                    fhTabLayout.setupWithViewPager(fhViewpager);
                    fhViewpager.setOffscreenPageLimit(3);
                }
            }
        });
    }

    /**
     * When this is 2, showCodeView opens codeEdit; any other value opens qrcodeEdit.
     */
    public int mInputCodeType;
    /**
     * Swaps the bottom toolbar for the text panel and brings up the keyboard on editTv.
     */
    private void showInputView(){
        hideAnim(bottomLy);
        KeyBoardUtils.showInput(BqStickerActivity.this, editTv);
        showAnim(texteditLy);
    }

    private void showCodeView(){
        hideAnim(bottomLy);
        // Only the chosen field is emptied and focused, so the other keeps its old text.
        if (mInputCodeType == 2) {
            codeEdit.setText("");
            codeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqStickerActivity.this, codeEdit);
        }else {
            qrcodeEdit.setText("");
            qrcodeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqStickerActivity.this, qrcodeEdit);
        }
        // Both code fields sit in the same codeeditLy panel, so it is shown whichever field was
        // picked.
        showAnim(codeeditLy);
    }

    /**
     * Undoes both showInputView and showCodeView: it closes the keyboard for all three fields and
     * hides all three panels, including timeLy, so the caller need not know which one was open.
     */
    private void hideInputView(){
        showAnim(bottomLy);
        KeyBoardUtils.closeKeybord(editTv,BqStickerActivity.this);
        KeyBoardUtils.closeKeybord(codeEdit,BqStickerActivity.this);
        KeyBoardUtils.closeKeybord(qrcodeEdit,BqStickerActivity.this);
        hideAnim(texteditLy);
        hideAnim(codeeditLy);
        hideAnim(timeLy);
    }

    /**
     * Deselects the sticker and calls invalidate so the canvas redraws without the selection.
     */
    private void hideSelectView(){
        mExSticker.setSelect(false);
        mExSticker.invalidate();
        // Greys out rotate, enlarge and shrink and makes them unclickable, since they need a
        // selected sticker.
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
    }

}
