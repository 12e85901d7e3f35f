/*
 * Shows the signed-in user's account page and routes its taps to other screens. It picks one of
 * two layouts from a cached theme id. On every resume it reads the user from shared preferences
 * and asks the server for counters, which it writes into the bound labels. EventBus events
 * received between onCreateView and onDestroyView adjust the concern label or refetch the
 * counters. A device-type popup can switch to BQMainActivity, and a dialog shows a server-supplied
 * image that can be saved to the gallery; userBean, set in onResume, feeds the click handlers, and
 * pager_list, built in initData, feeds the popup.
 */
package com.mideno.print.views.main.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.glide.GlideCircleTransform;
import com.mideno.print.model.MenberBO;
import com.mideno.print.model.PagerTypeBO;
import com.mideno.print.model.ServiceBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.CountUtil;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.StringValidator;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.SaveBitmapToPhoto;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.mine.AttrActivity;
import com.mideno.print.views.mine.ChannelActivity;
import com.mideno.print.views.mine.CommonProListActivity;
import com.mideno.print.views.mine.CourseActivity;
import com.mideno.print.views.mine.FansActivity;
import com.mideno.print.views.mine.IntegralActivity;
import com.mideno.print.views.mine.MessageActivity;
import com.mideno.print.views.mine.MyCollectMaterialActivity;
import com.mideno.print.views.mine.MyMaterialActivity;
import com.mideno.print.views.mine.PersonalActivity;
import com.mideno.print.views.mine.SettingActivity;
import com.mideno.print.views.mine.ThemeActivity;
import com.mideno.print.views.mine.ZsActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseSimpleFragment {
    @BindView(R.id.ly_zs)
    LinearLayout lyZs;
    @BindView(R.id.logo_bg_dr)
    ImageView logoBgDr;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.logo_text_dr)
    ImageView logoTextDr;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.note_num)
    TextView noteNum;
    @BindView(R.id.head_ly)
    RelativeLayout headLy;
    @BindView(R.id.ly_pf)
    ImageView lyPf;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.ly_jf)
    LinearLayout lyJf;
    @BindView(R.id.tv_zp)
    TextView tvZp;
    @BindView(R.id.ly_sucai)
    LinearLayout lySucai;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.ly_sc)
    LinearLayout lySc;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;
    @BindView(R.id.tv_lc)
    TextView tvLc;
    @BindView(R.id.ly_lc)
    TextView lyLc;
    @BindView(R.id.ly_lc_data)
    LinearLayout lyLcData;
    @BindView(R.id.red_meassage)
    ImageView redMeassage;
    @BindView(R.id.ly_message)
    RelativeLayout lyMessage;
    @BindView(R.id.ly_select)
    TextView lySelect;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ly_fans)
    LinearLayout lyFans;
    @BindView(R.id.tv_b_sc)
    TextView tvBSc;
    @BindView(R.id.ly_b_sc)
    LinearLayout lyBSc;
    @BindView(R.id.tv_b_print)
    TextView tvBPrint;
    @BindView(R.id.ly_b_print)
    LinearLayout lyBPrint;
    @BindView(R.id.ly_dongtai)
    LinearLayout lyDongtai;
    @BindView(R.id.tv_att)
    TextView tvAtt;
    @BindView(R.id.ly_att)
    LinearLayout lyAtt;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.ly_shop)
    LinearLayout lyShop;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.ly_set)
    LinearLayout lySet;
    @BindView(R.id.ly_fensi)
    LinearLayout lyFensi;
    @BindView(R.id.btn_wxkf)
    ImageView btnWxkf;
    /**
     * Created in onCreateView and released in onDestroyView, so the bound views are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Parsed from the "user" preference in onResume; click handlers read its id after the login
     * check, so they depend on onResume having run while a user was stored.
     */
    private UserBean userBean;
    /**
     * initData appends two entries on each call; showDeviceType indexes positions 0 and 1
     * directly, so initData must have run before the popup opens.
     */
    private List<PagerTypeBO> pager_list = new ArrayList<>();
    /**
     * Holds the most recently opened device-type popup so that its cancel and confirm buttons can
     * dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Takes the id of the chosen pager entry, "1" or "2"; the popup's confirm button acts only on
     * "2".
     */
    private String page_select_id = "1";
    private MenberBO info;


    /**
     * Reads "theme_id" from ACache: a cached 1 gives fragment_my_new_hlyk, and any other value, or
     * no cached value, gives fragment_my_new.
     */
    @Override
    protected int getLayoutId() {
        ACache aCache = ACache.get(mActivity);
        // 从缓存读取主题模式
        int show_mode = 0;
        if (aCache.getAsObject("theme_id") != null) {
            // The cached object is unboxed with an (int) cast, so the cache is expected to hold an
            // Integer under this key.
            show_mode = aCache.getAsObject("theme_id") == null ? 0 : (int) aCache.getAsObject("theme_id");
        }
        return show_mode == 1 ? R.layout.fragment_my_new_hlyk : R.layout.fragment_my_new;
    }


    /**
     * Loads the shop banner from Contants.SHOP_MG, center-cropping it and then rounding it with
     * radius argument 6; the source image is cached on disk and the placeholder shows until the
     * load finishes.
     */
    @Override
    protected void initView(View view, Bundle bundle) {
        Glide.with(mActivity)
                .load(Contants.SHOP_MG)
                .asBitmap()
                .transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 6))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.my_shop_default)
                .dontAnimate()
                .into(shopImg);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Builds the two device-type entries with ids "1" and "2", the first selected, and sets the
     * shop entry's visibility once from whether a user is stored.
     */
    @Override
    protected void initData() {

        PagerTypeBO pagerTypeBO = new PagerTypeBO();
        pagerTypeBO.setId("1");
        pagerTypeBO.setName("相印宝");
        pagerTypeBO.setSelect(true);
        pager_list.add(pagerTypeBO);

        PagerTypeBO pagerTypeBO1 = new PagerTypeBO();
        pagerTypeBO1.setId("2");
        pagerTypeBO1.setName("标签打印机");
        pagerTypeBO1.setSelect(false);
        pager_list.add(pagerTypeBO1);

        // onResume never changes lyShop, so a login that happens after initData leaves the shop
        // entry hidden until initData runs again.
        String user = SPUtil.get(mActivity, "user", "").toString();
        if (TextUtils.isEmpty(user)) {
            lyShop.setVisibility(View.GONE);
        } else {
            lyShop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every return to the fragment, so edits made on other screens and a fresh login show
     * up without rebuilding the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        String user = SPUtil.get(mActivity, "user", "").toString();
        if (!TextUtils.isEmpty(user)) {
            userBean = JSON.parseObject(user, UserBean.class);
            // Publishes the parsed user to MyApplication.mUser, or clears it in the else branch,
            // so other code sees the same login state as this page.
            MyApplication.mUser = userBean;
            lyLcData.setVisibility(View.VISIBLE);

            // 获取用户信息
            getData();

            // With no screen name the note number stands in as the nickname; the number line is
            // shown in both branches.
            if (!TextUtils.isEmpty(userBean.getScreen_name())) {
                nickName.setText(userBean.getScreen_name());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText("小象号：" + userBean.getNote_num());
            } else {
                nickName.setText(userBean.getNote_num());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText("小象号：" + userBean.getNote_num());
            }

            // The avatar is center-cropped and then cut to a circle, with a default logo until it
            // loads.
            Glide.with(mActivity)
                    .load(userBean.getProfile_image_url())
                    .asBitmap()
                    .transform(new CenterCrop(mActivity), new GlideCircleTransform(mActivity))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_logo_defalut)
                    .dontAnimate()
                    .into(ivAvatar);
        } else {
            lyLcData.setVisibility(View.GONE);
            MyApplication.mUser = null;
        }
    }

    /**
     * Delivered on the main thread because every branch touches views; event ids not matched by a
     * case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            //关注+1
            case "ADD_FANS":
                // Integer.valueOf throws NumberFormatException unless the label holds plain
                // integer text.
                // An abbreviated label such as the thousands form is left as it is.
                int attr;
                try {
                    attr = Integer.valueOf(tvAtt.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                attr += 1;
                tvAtt.setText(attr + "");
                break;
            //关注-1
            case "REDUSE_FANS":
                int attr1;
                try {
                    attr1 = Integer.valueOf(tvAtt.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                // Keeps the count from going below zero: a label of "0" stays "0".
                if (attr1 > 0) {
                    attr1 -= 1;
                    tvAtt.setText(attr1 + "");
                }
                break;
            // Refetches the counters only while a user is stored, since the request is for the
            // signed-in account.
            case "RERESH_MESSAGE":
                Log.e("RERESH_MESSAGE", "RERESH_MESSAGE");
                String user = SPUtil.get(mActivity, "user", "").toString();
                if (!TextUtils.isEmpty(user)) {
                    //获取用户信息
                    getData();
                }
                break;
        }
    }


    /**
     * Posts a request built from an empty parameter map to get_center_info and, on success, fills
     * the counter labels from the parsed UserBean; a failed call leaves the labels unchanged.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.get_center_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String error_msg, String data) {
                // The reply can arrive after the fragment has detached or its activity has closed;
                // returning early avoids touching views that are no longer shown.
                if (getActivity() == null) {
                    return;
                }
                // Activity.isDestroyed exists only from API 17, hence the version gate; older
                // devices check only for a null activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                        return;
                    }
                }
                if (success) {
                    UserBean bean = JSON.parseObject(data, UserBean.class);
                    // A reply that parses to null leaves every label as it was.
                    if (bean == null) {
                        return;
                    }
                    tvJf.setText(bean.getScore() + "个");
                    tvSc.setText(bean.getCollect_count() + "张");
                    tvZp.setText(bean.getMaterial_count() + "组");
                    // numberToK formats large counts in a shortened form, which is why the
                    // ADD_FANS and REDUSE_FANS handlers may find text that Integer.valueOf cannot
                    // parse.
                    tvFans.setText(StringValidator.numberToK(bean.getFans_count()));
                    tvAtt.setText(StringValidator.numberToK(bean.getConcern_count()));
                    tvBSc.setText(StringValidator.numberToK(bean.getBe_collect_count()));
                    tvBPrint.setText(StringValidator.numberToK(bean.getBe_print_count()));
                    // total_mileage is scaled by 0.01 and rounded to two places before "m" is
                    // appended; for example 12345 becomes 123.45 and is shown as "123.45m".
                    tvMileage.setText(CountUtil.round(0.01 * bean.getTotal_mileage(), 2) + "m");
                    tvPm.setText(bean.getRank_num());
                    // 发送未读消息
                    EventBus.getDefault().post(new EventBusEntity("MESSAGE_NUM", bean.getNo_read_count()));
                    // An empty count leaves the red dot as it was; a non-empty count must be
                    // integer text, or Integer.valueOf throws NumberFormatException inside this
                    // callback.
                    if (!TextUtils.isEmpty(bean.getNo_read_count())) {
                        if (Integer.valueOf(bean.getNo_read_count()) > 0) {
                            redMeassage.setVisibility(View.VISIBLE);
                        } else {
                            redMeassage.setVisibility(View.GONE);
                        }
                    }
                    // Only an is_daren value of exactly "1" shows both badge views; null, empty or
                    // any other value hides them.
                    if (!TextUtils.isEmpty(bean.getIs_daren()) && bean.getIs_daren().equals("1")) {
                        logoBgDr.setVisibility(View.VISIBLE);
                        logoTextDr.setVisibility(View.VISIBLE);
                    } else {
                        logoBgDr.setVisibility(View.GONE);
                        logoTextDr.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * 获取客服图片
     */
    private void getWxkf() {
        // Requests the image URL with an empty parameter map and, on success, opens the dialog
        // built by showNoticeView; on failure nothing is shown.
        HashMap<String, String> map = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.getServiceImg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String error_msg, String data) {
                if (getActivity() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                        return;
                    }
                }
                if (success) {
                    ServiceBO serviceBO = JSON.parseObject(data, ServiceBO.class);
                    showNoticeView(serviceBO.getService_img());
                }
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout first, so ButterKnife can bind against the returned
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unregistration in onDestroyView, so events only arrive
        // while the bound views exist.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event handler runs against views that have already
        // been released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Passes the URI to whatever app handles ACTION_VIEW, and returns without starting it when the
     * fragment is detached or its activity is destroyed.
     */
    private void navSystemBrowser(Uri uri) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(intent);
    }

    /**
     * Each tap opens one screen; entries that need an account return early when
     * LoginUtils.isNoLogin reports no login, while zs, fensi, wxkf, shop, set, help, pf and select
     * open for anyone.
     */
    @OnClick({R.id.ly_message, R.id.ly_avatar, R.id.ly_jf, R.id.ly_sucai, R.id.ly_sc, R.id.ly_pf, R.id.ly_set, R.id.ly_select,
            R.id.ly_fans, R.id.ly_help, R.id.ly_lc, R.id.ly_shop, R.id.ly_fensi, R.id.btn_wxkf, R.id.ly_att, R.id.head_ly, R.id.ly_zs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_zs:
                // The false flag passed to jumpToOtherActivity is used for every jump here except
                // the confirm in showDeviceType, which passes true.
                mActivity.jumpToOtherActivity(new Intent(mActivity, ZsActivity.class), false);
                break;
            case R.id.ly_fensi:
                mActivity.jumpToOtherActivity(new Intent(mActivity, ChannelActivity.class), false);
                break;
            case R.id.head_ly:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, PersonalActivity.class), false);
                break;
            case R.id.btn_wxkf:
                // Nothing opens at once; the dialog appears only after getWxkf's request succeeds.
                getWxkf();
                break;
            case R.id.ly_shop:
                navSystemBrowser(Uri.parse(Contants.SHOP_URL));
                break;
            case R.id.ly_set:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SettingActivity.class), false);
                break;

            case R.id.ly_message:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, MessageActivity.class), false);
                break;

            case R.id.ly_help:
                mActivity.jumpToOtherActivity(new Intent(mActivity, CommonProListActivity.class), false);
                break;

            case R.id.ly_lc:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, CourseActivity.class), false);
                break;

            case R.id.ly_avatar:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, PersonalActivity.class), false);
                break;

            case R.id.ly_jf:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, IntegralActivity.class), false);
                break;

            case R.id.ly_sucai:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                // userBean.getId relies on onResume having parsed the stored user, which the login
                // check above implies.
                mActivity.jumpToOtherActivity(new Intent(mActivity, MyMaterialActivity.class)
                        .putExtra("memberid", userBean.getId()), false);
                break;

            case R.id.ly_sc:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, MyCollectMaterialActivity.class), false);
                break;

            case R.id.ly_pf:
                mActivity.jumpToOtherActivity(new Intent(mActivity, ThemeActivity.class), false);
                break;

            case R.id.ly_select:
                // Anchors the popup to the header layout rather than to the tapped view.
                showDeviceType(headLy);
                break;

            case R.id.ly_fans:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, FansActivity.class)
                        .putExtra("user_id", userBean.getId()).putExtra("type", "my"), false);
                break;
            case R.id.ly_att:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }

                mActivity.jumpToOtherActivity(new Intent(mActivity, AttrActivity.class)
                        .putExtra("user_id", userBean.getId()).putExtra("type", "my"), false);
                break;

        }
    }


    //展示选择机型弹窗
    private void showDeviceType(View v) {
        // Inflates a fresh popup on every tap, with its own adapter over the shared pager_list, so
        // selections made in the list survive between openings.
        View popview = mActivity.getLayoutInflater().inflate(R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, popview, v, 1, 0, 0, 0.5f, false);
        TextView cancel = (TextView) popview.findViewById(R.id.cancel);
        TextView title = (TextView) popview.findViewById(R.id.title);
        title.setText("请选择机型");
        TextView comfirm = (TextView) popview.findViewById(R.id.comfirm);
        ImageView img = (ImageView) popview.findViewById(R.id.img);
        RecyclerView recycle_view = (RecyclerView) popview.findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(mActivity));
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        PagerAdapter pagerAdapter = new PagerAdapter(pager_list);
        recycle_view.setAdapter(pagerAdapter);

        // Keeps exactly one entry selected: every flag is cleared before the tapped entry is set,
        // and the preview image follows the chosen id.
        pagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);
                }
                pager_list.get(position).setSelect(true);
                page_select_id = pager_list.get(position).getId();

                if (page_select_id.equals("1")) {
                    img.setImageResource(R.drawable.ic_devicechange_xyb);
                } else {
                    img.setImageResource(R.drawable.ic_devicechange_bq);
                }

                pagerAdapter.notifyDataSetChanged();
            }
        });

        // Each opening resets the choice to the first entry, so page_select_id is "1" until the
        // user taps another row.
        pager_list.get(0).setSelect(true);
        pager_list.get(1).setSelect(false);
        page_select_id = pager_list.get(0).getId();
        img.setImageResource(R.drawable.ic_devicechange_xyb);
        pagerAdapter.notifyDataSetChanged();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Confirm always dismisses the popup; only id "2" stores select_xyb as false, closes the
        // device through PrintUtil and jumps to BQMainActivity with the true flag, while id "1"
        // just closes it.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (page_select_id.equals("2")) {
                    SPUtil.put(mActivity, "select_xyb", false);
                    new PrintUtil(mActivity).closeXybDevice();
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BQMainActivity.class), true);

                }
            }
        });
    }


    /**
     * Inner class so it can read mActivity; it renders each PagerTypeBO as one row of the
     * device-type list.
     */
    public class PagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {
        private WindowManager wm1;

        public PagerAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);
            wm1 = mActivity.getWindowManager();
        }


        /**
         * Shows the entry's name and shows the check mark only for the selected entry, which is
         * why every click handler calls notifyDataSetChanged after changing flags.
         */
        @Override
        protected void convert(BaseViewHolder helper, PagerTypeBO item) {
            ImageView img = (ImageView) helper.getView(R.id.right);
            helper.setText(R.id.size_name, item.getName());
            if (item.isSelect()) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Both are replaced on each showNoticeView call; the dialog's button listeners dismiss
     * whichever dialog was shown last.
     */
    private AlertDialog.Builder noticeDialogBuild;
    android.app.AlertDialog noticeDialog;

    /**
     * Builds a non-cancelable dialog around the image at url, with a cancel button and a confirm
     * button that saves the loaded bitmap to the gallery as "qywx.jpg".
     */
    private void showNoticeView(String url) {
        // 保存本地的bitmap
        final Bitmap[] save_bitmap = {null};
        View noticeView = mActivity.getLayoutInflater().inflate(R.layout.pop_wxkf, null);
        noticeDialogBuild = new AlertDialog.Builder(mActivity);
        ImageView img = (ImageView) noticeView.findViewById(R.id.img);
        TextView comfirm = (TextView) noticeView.findViewById(R.id.comfirm);

        noticeView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions are required; if either is missing the permission
                // dialog opens and this dialog stays up, so the user taps confirm again after
                // granting.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    mActivity.showPowerDialog("保存本地图片功能,需要授权手机的存储读写权限", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    return;
                }

                // If Glide has not delivered the image yet, save_bitmap[0] is still null and is
                // passed on as it is.
                noticeDialog.dismiss();
                try {
                    SaveBitmapToPhoto.saveImageToGallery(mActivity, save_bitmap[0], "qywx.jpg");
                } catch (Exception e) {
                    ToastUtil.toast("该机型保存失败，请用其他手机直接扫码添加");
                }
            }
        });

        // Stores the decoded bitmap for saving and also shows it, so the saved image is the one on
        // screen.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                save_bitmap[0] = resource;
                img.setImageBitmap(resource);
            }
        };

        // Glide.with(this) ties the request to the fragment's lifecycle, so the load stops if the
        // fragment stops.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.default_image)
                .dontAnimate()
                .into(target);


        noticeDialogBuild.setView(noticeView);
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        noticeDialogBuild.setCancelable(false);
        noticeDialog = noticeDialogBuild.show();
    }

}
