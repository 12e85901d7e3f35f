/*
 * Builds the label-printer home screen: a rotating banner loaded from the server, a one-page
 * ViewPager of feature shortcuts, and a header showing whether a supported printer is connected.
 * onCreateView binds the views, then getBanner posts a request whose callback refills banner_list
 * and img_list side by side, starts the banner through initBanner and caches the raw response.
 * judegeDeviceStatus refreshes the header on every onResume and whenever a DEVICE_STATUS event
 * arrives over EventBus; initView registers for those events and onDestroyView unregisters. Clicks
 * open other activities, post CHANGE_FRAGMENT events carrying 1 or 2, or first check storage and
 * camera permissions.
 */
package com.mideno.print.viewsBq.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.model.BQMainBO;
import com.mideno.print.model.RotationChartBO;
import com.mideno.print.printutils.BQPrintUtil;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.tools.view.ForceDialog;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.BQMyEquitmentActivity;
import com.mideno.print.views.addequitment.ScanActivity;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.mine.HtmlActivity;
import com.mideno.print.views.mine.IntegralActivity;
import com.mideno.print.viewsBq.entry.EntryListActivity;
import com.mideno.print.viewsBq.fun.ConstellationActivity;
import com.mideno.print.viewsBq.fun.FhwxActivity;
import com.mideno.print.viewsBq.fun.HnzxknkActivity;
import com.mideno.print.viewsBq.fun.SswdActivity;
import com.mideno.print.viewsBq.sticker.BqConStickerActivity;
import com.mideno.print.viewsBq.sticker.PagerListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BQDeviceFragment extends BaseSimpleFragment {

    @BindView(R.id.device_logo)
    ImageView deviceLogo;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.device_status)
    ImageView deviceStatus;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.btn_mydevice)
    TextView btnMydevice;
    @BindView(R.id.btn_scan)
    ImageView btnScan;
    @BindView(R.id.title_ly)
    LinearLayout titleLy;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Image URLs shown by the banner, kept index-aligned with banner_list so a click position
     * reported by the banner can look up its RotationChartBO.
     */
    private List<String> img_list = new ArrayList<>();

    /**
     * Banner entries from the last successful response; OnBannerClick reads its routing data from
     * here by position.
     */
    private List<RotationChartBO> banner_list = new ArrayList<>();
    private ComDialog makeSureDialog;
    private ForceDialog forceDialog;
    Unbinder unbinder;
    /**
     * Set in onCreateView before getBanner runs, so the response callback can store into it.
     */
    private ACache mAcache;
    /**
     * Pages of the ViewPager; initView clears and refills it, and ViewAdapter reads this same
     * list.
     */
    private List<View> mFragment = new ArrayList<View>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by the base class, so it has to come after that call and
        // before getBanner, whose callback touches banner.
        unbinder = ButterKnife.bind(this, view);
        mAcache = ACache.get(mActivity);
        getBanner();
        return view;
    }


    /**
     * Configures and starts the banner from the current img_list; getBanner's callback calls it
     * each time data arrives, and it returns early once unbind has set banner to null.
     */
    private void initBanner() {
        if (banner == null) {
            return;
        }
        banner.setBannerStyle(5);
        // Each slide is loaded with Glide, center-cropped and then rounded by GlideRoundTransform
        // with a radius argument of 10.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 10))
                        .into(imageView);
            }


        });
        banner.setImages(img_list);
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // Slides advance every 5000 ms, that is every five seconds.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Routing is checked in order: an entry whose to_url equals the fixed URL goes to
                // the system browser whatever its type; otherwise type 3 opens the shop URL in the
                // browser, type 2 opens the entry's to_url in HtmlActivity with its title, type 4
                // opens IntegralActivity, and any other type does nothing.
                if (banner_list.get(position).getTo_url().equals("https://funlabel.example/")) {
                    Uri uri = Uri.parse("https://funlabel.example/");
                    navSystemBrowser(uri);
                } else if (banner_list.get(position).getTo_type().equals("3")) {
                    Uri uri = Uri.parse(Contants.SHOP_URL);
                    navSystemBrowser(uri);
                } else if (banner_list.get(position).getTo_type().equals("2")) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, HtmlActivity.class).putExtra("mode", "1").putExtra("title", banner_list.get(position).getTitle()).putExtra("witch_html", banner_list.get(position).getTo_url()), false);
                } else if (banner_list.get(position).getTo_type().equals("4")) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, IntegralActivity.class), false);
                }
            }
        });
        //start banner
        banner.start();
        banner.startAutoPlay();
    }

    /**
     * Opens the URI with an ACTION_VIEW intent, skipping it when the fragment has no activity or
     * that activity is already destroyed.
     */
    private void navSystemBrowser(Uri uri) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Intent intentBrowser = new Intent(Intent.ACTION_VIEW, uri);
        getActivity().startActivity(intentBrowser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity.isDestroyed()) {
            return;
        }
        // The header is recomputed every time the fragment resumes, so a connection that changed
        // while another screen was shown is picked up here.
        judegeDeviceStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the guarded registration in initView, so no DEVICE_STATUS event reaches the
        // fragment after its bound fields have been cleared.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the home data with type=1; the listener runs later, possibly after the fragment is
     * gone, so it checks the activity, its finishing state and isAdded before touching any view.
     * When the request does not complete, nothing changes and the banner keeps its previous
     * content.
     */
    public void getBanner() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        FormBody.Builder builder = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(mActivity, builder, ServiceInterface.get_home_data, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean complete, String error, String response) {
                if (getActivity() == null) {
                    return;
                }
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older
                // devices only the null and isAdded checks apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                        return;
                    }
                }
                if (!isAdded()) {
                    return;
                }
                if (complete) {
                    // Both lists are cleared and refilled from the same response, so position i in
                    // img_list refers to banner_list entry i.
                    BQMainBO bo = JSON.parseObject(response, BQMainBO.class);
                    List<RotationChartBO> list = bo.getBanner_list();
                    banner_list.clear();
                    banner_list.addAll(list);
                    img_list.clear();
                    for (int i = 0; i < list.size(); i++) {
                        img_list.add(list.get(i).getBanner_img());
                    }
                    initBanner();
                    // The whole raw response is cached under BANNER_LIST, not just the parsed
                    // banner list.
                    mAcache.put(Contants.BANNER_LIST, response);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_bq;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated call from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The page is inflated without a parent, so its shortcut rows lie outside the fragment
        // view that ButterKnife binds and get their listeners set by hand below.
        View v1 = mActivity.getLayoutInflater().inflate(R.layout.view_bq1, null, false);
        // Clearing first keeps a repeated call from appending a second page to the shared list.
        mFragment.clear();
        mFragment.add(v1);
        ViewAdapter viewAdapter = new ViewAdapter(mFragment);
        viewpager.setAdapter(viewAdapter);
        // All three callbacks are empty; page changes trigger nothing.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        LinearLayout ly_jdyl = v1.findViewById(R.id.ly_jdyl);
        LinearLayout ly_xzys = v1.findViewById(R.id.ly_xzys);
        LinearLayout ly_sswd = v1.findViewById(R.id.ly_sswd);
        LinearLayout ly_fhwx = v1.findViewById(R.id.ly_fhwx);
        LinearLayout ly_hnzxknk = v1.findViewById(R.id.ly_hnzxknk);
        // Each shortcut opens its own activity and then reports the click to Sensors Data
        // tracking.
        ly_jdyl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mActivity.jumpToOtherActivity(new Intent(mActivity, EntryListActivity.class), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ly_xzys.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mActivity.jumpToOtherActivity(new Intent(mActivity, ConstellationActivity.class), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ly_sswd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mActivity.jumpToOtherActivity(new Intent(mActivity, SswdActivity.class), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ly_fhwx.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mActivity.jumpToOtherActivity(new Intent(mActivity, FhwxActivity.class), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ly_hnzxknk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mActivity.jumpToOtherActivity(new Intent(mActivity, HnzxknkActivity.class), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id = event.getId();
        int i = -1;
        // The hashCode case only narrows the match; the equals check decides, so only an id equal
        // to DEVICE_STATUS sets i to 0 and refreshes the header, and every other id is ignored.
        switch (id.hashCode()) {
            case 484409851:
                if (id.equals("DEVICE_STATUS")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                judegeDeviceStatus();
                break;
        }
    }

    /**
     * Shows the connected state only when MyApplication reports a connection and device_name
     * starts with NS or Q1A; a connected printer with any other name is shown as not connected.
     * The logo is chosen from device_type, not device_name, so when device_type matches neither
     * prefix the logo is left as it was.
     */
    private void judegeDeviceStatus() {
        if (MyApplication.isConnected && (MyApplication.device_name.startsWith("NS") || MyApplication.device_name.startsWith("Q1A"))) {
            if (mActivity.isDestroyed()) {
                return;
            }
            deviceName.setText(MyApplication.device_name);
            deviceStatus.setImageResource(R.drawable.ic_deivce_link);
            if (MyApplication.device_type.startsWith("NS")) {
                deviceLogo.setImageResource(R.drawable.logo_xsdevice_link);
            } else if (MyApplication.device_type.startsWith("Q1A")) {
                deviceLogo.setImageResource(R.drawable.logo_q1a_device_link);
            }
            status.setText("已连接");
            // Asks the printer for its details once the header shows it as connected.
            BQPrintUtil.getDeviceInfomation();
        } else {
            if (mActivity.isDestroyed()) {
                return;
            }
            deviceName.setText("标签打印机");
            status.setText("未连接");
            deviceLogo.setImageResource(R.drawable.logo_xs_device_unlink);
            deviceStatus.setImageResource(R.drawable.ic_device_unlink);
        }
    }

    /**
     * Shared handler for the six views bound in BQDeviceFragment_ViewBinding; every path that does
     * not return early ends with the tracking call at the bottom.
     */
    @OnClick({R.id.btn_mydevice, R.id.btn_scan, R.id.ly_lx, R.id.ly_draft, R.id.ly_temp, R.id.ly_jx})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_draft:
                EventBus.getDefault().post(new EventBusEntity("CHANGE_FRAGMENT", 2));
                break;
            case R.id.btn_mydevice:
                mActivity.jumpToOtherActivity(new Intent(mActivity, BQMyEquitmentActivity.class), false);
                break;
            case R.id.btn_scan:
                // If either storage permission is missing, the dialog asks for both and the method
                // returns early, so the click is tracked here because the final tracking call is
                // skipped.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    mActivity.showPowerDialog("扫码连接设备，需要授权手机的存储读写权限/相机拍照权限", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // The request is asynchronous: the lambda runs later with true only when camera
                // and read-storage are both granted, and the scanner opens only if
                // ClickUtils.isFastClick returns true.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                if (ClickUtils.isFastClick()) {
                                    mActivity.jumpToOtherActivity(new Intent(mActivity, ScanActivity.class), false);
                                }
                            } else {
                                mActivity.toast("请前往应用权限设置，打开对应权限，才能正常使用对应功能");
                            }
                        });
                break;
            case R.id.ly_lx:
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    mActivity.showPowerDialog("创建标签,需要授权手机的存储读写权限", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The sticker editor receives a label size of 30 by 15 through the lable_width and
                // lable_height extras.
                mActivity.jumpToOtherActivity(new Intent(mActivity, BqConStickerActivity.class).putExtra("lable_width", 30).putExtra("lable_height", 15), false);
                break;
            case R.id.ly_temp:
                // Posts CHANGE_FRAGMENT with 1 here and with 2 for drafts; whichever subscriber
                // receives it decides what the number selects.
                EventBus.getDefault().post(new EventBusEntity("CHANGE_FRAGMENT", 1));
                break;
            case R.id.ly_jx:
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    mActivity.showPowerDialog("创建标签,需要授权手机的存储读写权限", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, PagerListActivity.class), false);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Pager adapter over a list of already-inflated views; it keeps the caller's list reference,
     * so later changes to mFragment show up in getCount.
     */
    public class ViewAdapter extends PagerAdapter {
        private List<View> mListView;

        public ViewAdapter(List<View> listView) {
            this.mListView = listView;
        }

        @Override
        public int getCount() {
            return mListView.size();
        }

        /**
         * @return 初始化对应位置的View，加载要显示的View，并添加到ViewPage
         */
        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page view serves as its own key, which is why isViewFromObject can compare by
            // identity; a view that still has a parent cannot be added again, so destroyItem has
            // to remove it first.
            container.addView(mListView.get(position), 0);
            return mListView.get(position);
        }

        // 销毁对应位置的View
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mListView.get(position));
        }

        // 判断View是否对应该对象
        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }
    }
}
