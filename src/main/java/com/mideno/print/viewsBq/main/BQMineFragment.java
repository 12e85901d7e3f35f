package com.mideno.print.viewsBq.main;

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
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.BounceScrollView;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.SaveBitmapToPhoto;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.mine.ChannelActivity;
import com.mideno.print.views.mine.MessageActivity;
import com.mideno.print.views.mine.PersonalActivity;
import com.mideno.print.views.mine.SettingActivity;
import com.mideno.print.views.mine.ZsActivity;
import com.mideno.print.viewsBq.mould.ScMouldActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BQMineFragment extends BaseSimpleFragment {


    @BindView(R.id.parent_ly)
    BounceScrollView parentLy;
    Unbinder unbinder;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.note_num)
    TextView noteNum;
    @BindView(R.id.head_ly)
    RelativeLayout headLy;
    @BindView(R.id.red_meassage)
    ImageView redMeassage;
    @BindView(R.id.ly_message)
    RelativeLayout lyMessage;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;
    @BindView(R.id.ly_zs)
    LinearLayout lyZs;
    @BindView(R.id.ly_set)
    LinearLayout lySet;
    @BindView(R.id.btn_wxkf)
    ImageView btnWxkf;
    @BindView(R.id.ly_lang)
    LinearLayout lyLang;
    @BindView(R.id.ly_select)
    TextView lySelect;
    @BindView(R.id.logo_bg_dr)
    ImageView logoBgDr;
    @BindView(R.id.logo_text_dr)
    ImageView logoTextDr;
    @BindView(R.id.tv_lc)
    TextView tvLc;
    @BindView(R.id.ly_fensi)
    LinearLayout lyFensi;
    @BindView(R.id.ly_dongtai)
    LinearLayout lyDongtai;
    @BindView(R.id.ly_shop)
    LinearLayout lyShop;
    @BindView(R.id.ly_sc)
    LinearLayout lySc;
    private UserBean userBean;
    private MenberBO info;
    AlertDialog noticeDialog;
    private AlertDialog.Builder noticeDialogBuild;
    private PopupWindow popupWindow;

    private List<PagerTypeBO> pager_list = new ArrayList<>();
    /**
     * This starts as "2", matching the entry the picker preselects.
     */
    private String page_select_id = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bq;
    }

    /**
     * The list is built once per view creation with "1" marked selected. showPagerType later
     * overrides this and addresses the entries by index 0 and 1.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        PagerTypeBO bo = new PagerTypeBO();
        bo.setId("1");
        bo.setName("相印宝");
        bo.setSelect(true);
        pager_list.add(bo);

        PagerTypeBO bn = new PagerTypeBO();
        bn.setId("2");
        bn.setName("标签打印机");
        bn.setSelect(false);
        pager_list.add(bn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // The stored "user" JSON is the login marker. An empty string means logged out, and
        // MyApplication.mUser is cleared.
        String userJson = SPUtil.get(mActivity, "user", "").toString();
        if (!TextUtils.isEmpty(userJson)) {
            this.userBean = JSON.parseObject(userJson, UserBean.class);
            MyApplication.mUser = userBean;
            getData();
            // When there is no screen name, the note number is used as the displayed nick name.
            // The note-number line is shown either way.
            if (!TextUtils.isEmpty(userBean.getScreen_name())) {

                nickName.setText(userBean.getScreen_name());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText("小象号：" + userBean.getNote_num());

            } else {

                nickName.setText(userBean.getNote_num());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText("小象号：" + userBean.getNote_num());
            }
            // The avatar is center-cropped and then made circular. DiskCacheStrategy.SOURCE caches
            // the downloaded original rather than the transformed result.
            Glide.with(mActivity).load(userBean.getProfile_image_url())
                    .asBitmap()
                    .transform(new CenterCrop(mActivity), new GlideCircleTransform(mActivity))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_logo_defalut)
                    .dontAnimate()
                    .into(ivAvatar);
        } else {
            MyApplication.mUser = null;
        }
    }

    /**
     * Delivered on the main thread. Only "RERESH_MESSAGE" is handled, and only while a user JSON
     * is stored. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "RERESH_MESSAGE":
                Log.e("RERESH_MESSAGE", "RERESH_MESSAGE");
                String userJson = SPUtil.get(mActivity, "user", "").toString();
                if (!TextUtils.isEmpty(userJson)) {
                    getData();
                }
                break;
        }
    }

    private void getData() {

        FormBody.Builder builder = ParamUtil.requestBody(new HashMap<>());
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.get_center_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                // The network callback can arrive after the fragment has been detached or its
                // activity is closing. Touching views then would fail.
                if (getActivity() == null) {
                    return;
                }
                // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), hence the version check.
                // On older devices only isFinishing() is not consulted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (getActivity().isDestroyed() || getActivity().isFinishing())) {
                    return;
                }
                if (success) {
                    UserBean bean = JSON.parseObject(result, UserBean.class);
                    if (bean == null) {
                        return;
                    }

                    // The unread count is broadcast even when it is empty, so other listeners get
                    // the raw value.
                    EventBus.getDefault().post(new EventBusEntity("MESSAGE_NUM", bean.getNo_read_count()));
                    // An empty count leaves the red dot unchanged. "3" shows it and "0" hides it.
                    if (!TextUtils.isEmpty(bean.getNo_read_count())) {
                        if (Integer.valueOf(bean.getNo_read_count()) > 0) {
                            redMeassage.setVisibility(View.VISIBLE);
                        } else {
                            redMeassage.setVisibility(View.GONE);
                        }
                    }

                    // Only an exact "1" shows both badge images. Null, empty or any other value
                    // hides them.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice, so both must stay in matching lifecycle callbacks.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding after the view is destroyed drops the ButterKnife view references held by this
        // fragment.
        unbinder.unbind();
    }


    /**
     * Only the ly_sc, avatar/head and message targets require login. ly_lang and ly_set both open
     * SettingActivity.
     */
    @OnClick({R.id.btn_wxkf, R.id.ly_avatar, R.id.ly_shop, R.id.ly_set, R.id.ly_fensi, R.id.ly_help, R.id.ly_zs, R.id.ly_lang, R.id.ly_select, R.id.ly_message,R.id.ly_sc,R.id.head_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wxkf:
                getWxkf();
                break;
            case R.id.ly_sc:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, ScMouldActivity.class), false);
                break;
            case R.id.ly_avatar:
            case R.id.head_ly:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, PersonalActivity.class), false);
                break;
            case R.id.ly_message:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, MessageActivity.class), false);
                break;
            case R.id.ly_help:
                // The "bq" extra set to true is passed to the help list activity.
                mActivity.jumpToOtherActivity(new Intent(mActivity, BqCommonProListActivity.class).putExtra("bq", true), false);
                break;
            case R.id.ly_lang:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SettingActivity.class), false);

                break;
            case R.id.ly_set:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SettingActivity.class), false);
                break;
            case R.id.ly_zs:
                mActivity.jumpToOtherActivity(new Intent(mActivity, ZsActivity.class), false);

                break;
            case R.id.ly_fensi:
                mActivity.jumpToOtherActivity(new Intent(mActivity, ChannelActivity.class), false);


                break;

            case R.id.ly_select:

                showPagerType(parentLy);

                break;
            case R.id.ly_shop:
                navSystemBrowser(Uri.parse(Contants.SHOP_URL));
                break;
        }
    }

    private void getWxkf() {
        FormBody.Builder builder = ParamUtil.requestBody(new HashMap<>());
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.getServiceImg, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (getActivity() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (getActivity().isDestroyed() || getActivity().isFinishing())) {
                    return;
                }
                if (success) {
                    ServiceBO bo = JSON.parseObject(result, ServiceBO.class);

                    showNoticeView(bo.getService_img());
                }
            }
        });
    }

    private void navSystemBrowser(Uri uri) {

        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(intent);
    }


    private void showPagerType(View parent) {

        final View view = mActivity.getLayoutInflater().inflate(R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, view, parent, 1, 0, 0, 0.5f, false);
        TextView cancel, comfirm;

        RecyclerView recyclerView;
        cancel = view.findViewById(R.id.cancel);

        TextView title = view.findViewById(R.id.title);
        title.setText("请选择机型");
        comfirm = view.findViewById(R.id.comfirm);

        ImageView img = view.findViewById(R.id.img);

        recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        final PagerAdapter myAdapter = new PagerAdapter(pager_list);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single selection: every entry is cleared before the tapped one is marked. This
                // keeps exactly one check mark visible.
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
                // A full refresh is needed because two rows change: the old selection and the new
                // one.
                myAdapter.notifyDataSetChanged();
            }
        });
        // Each opening of the picker preselects the second entry ("2"), whatever was chosen
        // before. Confirming without tapping a row therefore does nothing but close the popup.
        // This relies on pager_list holding exactly the two entries from initView, in that order.
        pager_list.get(0).setSelect(false);
        pager_list.get(1).setSelect(true);
        page_select_id = pager_list.get(1).getId();
        img.setImageResource(R.drawable.ic_devicechange_bq);
        myAdapter.notifyDataSetChanged();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Only id "1" acts. Confirming "2" only dismisses the popup, because that choice
                // matches the screen already shown.
                if (page_select_id.equals("1")) {
                    // The flag is saved and the label device closed before navigating, so
                    // MainActivity starts with "select_xyb" already true. This is the only jump
                    // here that passes true as the second argument; every other one passes false.
                    SPUtil.put(mActivity, "select_xyb", true);
                    PrintUtil printUtil = new PrintUtil(mActivity);
                    printUtil.closeBQDevice();
                    mActivity.jumpToOtherActivity(new Intent(mActivity, MainActivity.class), true);
                }

            }
        });

    }

    /**
     * This adapter shares pager_list with the fragment, so selection changes made in the click
     * handler appear on the next bind.
     */
    public class PagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {

        private WindowManager windowManager = mActivity.getWindowManager();

        public PagerAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, PagerTypeBO item) {

            ImageView right = helper.getView(R.id.right);

            helper.setText(R.id.size_name, item.getName());


            // The check mark is shown only for the selected entry.
            if (item.isSelect()) {

                right.setVisibility(View.VISIBLE);
            } else {
                right.setVisibility(View.GONE);
            }

        }


    }

    private void showNoticeView(String image_url) {
        // This is a one-element array so the anonymous Glide target can assign into it from inside
        // the callback. It holds null until onResourceReady runs.
        final Bitmap[] save_bitmap = {null};

        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_wxkf, null);
        noticeDialogBuild = new AlertDialog.Builder(mActivity);
        TextView cancel, comfirm;

        ImageView img;
        img = view.findViewById(R.id.img);
        comfirm = view.findViewById(R.id.comfirm);
        cancel = view.findViewById(R.id.cancle);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // noticeDialog is assigned only at the end of this method, by show(). A button can
                // only be clicked after that, so the field is set by then.
                noticeDialog.dismiss();

            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both write and read storage permissions must be granted. If either is missing,
                // the permission dialog is shown and the notice dialog stays open.
                if ((ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)
                        && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    noticeDialog.dismiss();
                    // Any exception while saving becomes a toast. The dialog has already been
                    // dismissed at that point.
                    try {
                        SaveBitmapToPhoto.saveImageToGallery(mActivity, save_bitmap[0], "qywx.jpg");
                    } catch (Exception e) {

                        ToastUtil.toast("该机型保存失败，请用其他手机直接扫码添加");
                    }

                } else {

                    mActivity.showPowerDialog("保存本地图片功能,需要授权手机的存储读写权限", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                }

            }

        });
        // Glide.with(this) ties the load to this fragment's lifecycle, while the avatar load in
        // onResume uses the activity.
        Glide.with(this).load(image_url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.default_image)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        save_bitmap[0] = resource;
                        img.setImageBitmap(resource);
                    }
                });

        noticeDialogBuild.setView(view);
        // The dialog is not cancelable, so only the cancel or confirm button closes it.
        noticeDialogBuild.setCancelable(false);
        noticeDialog = noticeDialogBuild.show();
    }


}
