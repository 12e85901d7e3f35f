/*
 * Shows a list of paper materials fetched from the server for one of three machine types, with one
 * tab per type, and lets the user pick one. On start, the tab chosen last time is restored from
 * ACache. Each tab asks getPager for its type code, and the callback fills pager_list, restores
 * the stored selection and refreshes the adapter. Picking an item writes its type, name, id,
 * machine type and density values into Contants statics, MyApplication.device_size and the cache.
 * For the second and third tabs, a tap is refused when the connected device type is in a fixed
 * list.
 */
package com.mideno.print.views.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.PagerBO;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.mine.CourseActivity;
import com.mideno.print.views.mine.HtmlActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagerActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tv_2inces)
    TextView tv2inces;
    @BindView(R.id.line_2inces)
    View line2inces;
    @BindView(R.id.tv_3inces)
    TextView tv3inces;
    @BindView(R.id.line_3inces)
    View line3inces;
    @BindView(R.id.tv_4inces)
    TextView tv4inces;
    @BindView(R.id.line_4inces)
    View line4inces;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ly_2inces)
    LinearLayout ly2inces;
    @BindView(R.id.ly_3inces)
    LinearLayout ly3inces;
    @BindView(R.id.ly_4inces)
    LinearLayout ly4inces;
    @BindView(R.id.ly_shop)
    LinearLayout lyShop;
    @BindView(R.id.ly_paiming)
    LinearLayout lyPaiming;
    @BindView(R.id.ly_scan)
    LinearLayout lyScan;
    /**
     * Disk-backed store that carries the chosen machine type, paper type, paper id and the last
     * non-empty fetched list between launches.
     */
    private ACache mAcache;
    private String machine_pager_type;

    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<PagerBO> pager_list = new ArrayList<>();
    pagerAdpater mAdapter;
    private int currentPage = 1;
    /**
     * Type code of the most recent getPager call; responses for any other type are dropped.
     */
    private String requestedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        // Binding has to happen before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("选择纸张");
        mAcache = ACache.get(this);

        initView();

    }

    private void initView() {

        // The cached machine type, "1", "2" or "3", decides which tab opens first below.
        machine_pager_type = mAcache.getAsString(Contants.MACHINE_PAGER_TYPE);

        mAdapter = new pagerAdpater(this, pager_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before one is set, so at most one item shows the selected
                // mark.
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);
                }
                pager_list.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                //设置浓度
                for (int i = 0; i < pager_list.get(position).getNd_arr().size(); i++) {
                    // Each density entry goes into index 0, 1 or 2 of PRINT_POTENCE_DATA according
                    // to which of three name substrings it contains. A later matching entry
                    // overwrites an earlier one, and an index with no match keeps its old value.
                    if (pager_list.get(position).getNd_arr().get(i).getNd_name().contains("淡")) {
                        Contants.PRINT_POTENCE_DATA[0] = Integer.valueOf(pager_list.get(position).getNd_arr().get(i).getNd_value());

                    }

                    if (pager_list.get(position).getNd_arr().get(i).getNd_name().contains("中")) {
                        Contants.PRINT_POTENCE_DATA[1] = Integer.valueOf(pager_list.get(position).getNd_arr().get(i).getNd_value());
                    }

                    if (pager_list.get(position).getNd_arr().get(i).getNd_name().contains("浓")) {
                        Contants.PRINT_POTENCE_DATA[2] = Integer.valueOf(pager_list.get(position).getNd_arr().get(i).getNd_value());
                    }

                }
                // The statics and the cache are updated together, so both this session and the
                // next start see the new paper and machine type.
                Contants.PRINT_PAGE_TYPE = pager_list.get(position).getType();
                Contants.PRINT_PAGE_NAME = pager_list.get(position).getName();
                MyApplication.device_size = pager_list.get(position).getMachine_type();
                // Saving the machine type here makes initView reopen this item's tab next time.
                mAcache.put(Contants.MACHINE_PAGER_TYPE, pager_list.get(position).getMachine_type());
                mAcache.put(Contants.PRINT_PAGER_TYPE, pager_list.get(position).getType());
                mAcache.put(Contants.PRINT_PAGER_ID, pager_list.get(position).getId());
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);


        // Type "3" opens the third tab and "2" the second; null, empty or any other value falls
        // back to the first tab.
        if (!TextUtils.isEmpty(machine_pager_type) && machine_pager_type.equals("3")) {
            onClick4Inces();
        } else if (!TextUtils.isEmpty(machine_pager_type) && machine_pager_type.equals("2")) {
            onClick3Inces();
        } else {
            onClick2Inces();
        }


    }


    @OnClick({R.id.iv_include_back, R.id.ly_2inces, R.id.ly_3inces, R.id.ly_4inces, R.id.ly_shop, R.id.ly_paiming, R.id.ly_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ly_2inces:
                onClick2Inces();
                break;
            case R.id.ly_3inces:
                // While connected, these device types cannot use the second tab and get a toast
                // instead; while not connected, the tab opens for any device type.
                if (MyApplication.isConnected && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("GE221") || MyApplication.device_type.equals("GE220") || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B"))) {
                    toast("设备不支持3寸纸张");
                } else {
                    onClick3Inces();
                }


                break;
            case R.id.ly_4inces:
                // Same check as the second tab, with X5S also refused.
                if (MyApplication.isConnected && (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("GE221") || MyApplication.device_type.equals("GE220")
                || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S"))) {
                    toast("设备不支持4寸纸张");
                } else {
                    onClick4Inces();
                }

                break;
            case R.id.ly_shop:
                // Opens the shop page in HtmlActivity, passing the title, mode "1" and the URL
                // from Contants.SHOP_URL.
                jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("title", "小象商城").putExtra("mode", "1").putExtra("witch_html", Contants.SHOP_URL), false);

                break;
            case R.id.ly_paiming:
                // Returns without navigating when LoginUtils reports no login.
                if(LoginUtils.isNoLogin(PagerActivity.this))return;
                jumpToOtherActivity(new Intent(this, CourseActivity.class), false);


                break;
            case R.id.ly_scan:
                break;
        }
    }

    private void onClick2Inces() {
        // The spinner and the request run later from srCommon's message queue, so the tab
        // highlight below is applied first.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                // "1" is this tab's machine type code sent to the server.
                getPager("1");
            }
        });
        // The active tab gets colour c3 and a visible underline; the other two get c9 and a hidden
        // underline.
        tv2inces.setTextColor(getResources().getColor(R.color.c3));
        tv3inces.setTextColor(getResources().getColor(R.color.c9));
        tv4inces.setTextColor(getResources().getColor(R.color.c9));
        line2inces.setVisibility(View.VISIBLE);
        line3inces.setVisibility(View.GONE);
        line4inces.setVisibility(View.GONE);


    }

    private void onClick3Inces() {
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                // Same flow as onClick2Inces, for type "2".
                getPager("2");
            }
        });
        tv2inces.setTextColor(getResources().getColor(R.color.c9));
        tv3inces.setTextColor(getResources().getColor(R.color.c3));
        tv4inces.setTextColor(getResources().getColor(R.color.c9));
        line2inces.setVisibility(View.GONE);
        line3inces.setVisibility(View.VISIBLE);
        line4inces.setVisibility(View.GONE);

    }

    private void onClick4Inces() {
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                // Same flow again, for type "3".
                getPager("3");
            }
        });
        tv2inces.setTextColor(getResources().getColor(R.color.c9));
        tv3inces.setTextColor(getResources().getColor(R.color.c9));
        tv4inces.setTextColor(getResources().getColor(R.color.c3));
        line2inces.setVisibility(View.GONE);
        line3inces.setVisibility(View.GONE);
        line4inces.setVisibility(View.VISIBLE);

    }

    public void getPager(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("machine_type", type);
        // Recorded before the request is sent, so the callback can tell whether it still belongs
        // to the latest tab.
        requestedType = type;
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_consume_material_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorCode, String data) {
                // Example: tapping the second tab and then the third sets requestedType to "3", so
                // the "2" response is ignored when it arrives. The spinner keeps running until the
                // "3" response clears it.
                if (!type.equals(requestedType)) {
                    return;
                }
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (isSuccess) {
                    List<PagerBO> list = JSON.parseArray(data, PagerBO.class);
                    // A null or empty parse result clears the list and shows the empty layout. The
                    // list cached from an earlier fetch is left as it was.
                    if (list == null || list.size() < 1) {
                        pager_list.clear();
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                        View empty_view = LayoutInflater.from(PagerActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(empty_view);
                        return;
                    }
                    // Only a non-empty response replaces the cached list.
                    mAcache.put(Contants.PRINT_PAGER_LIST, data);
                    pager_list.clear();
                    pager_list.addAll(list);
                    //设置选中
                    if (!TextUtils.isEmpty(mAcache.getAsString(Contants.PRINT_PAGER_ID))) {
                        // With a stored paper id, each item whose id matches is marked, and its
                        // type, name and machine type are copied to the statics. If no item in
                        // this type's list matches, nothing is selected.
                        for (int i = 0; i < pager_list.size(); i++) {
                            if (pager_list.get(i).getId().equals(mAcache.getAsString(Contants.PRINT_PAGER_ID))) {
                                pager_list.get(i).setSelect(true);
                                Contants.PRINT_PAGE_TYPE = pager_list.get(i).getType();
                                Contants.PRINT_PAGE_NAME = pager_list.get(i).getName();
                                MyApplication.device_size = pager_list.get(i).getMachine_type();
                            }

                        }
                    } else {
                        // Without a stored id, the first item is preselected only when this tab's
                        // type equals MyApplication.device_size. For example, device_size "2" with
                        // type "1" leaves the list unselected.
                        if (type.equals(MyApplication.device_size)) {
                            pager_list.get(0).setSelect(true);
                            Contants.PRINT_PAGE_TYPE = pager_list.get(0).getType();
                            Contants.PRINT_PAGE_NAME = pager_list.get(0).getName();
                            MyApplication.device_size = pager_list.get(0).getMachine_type();
                        }

                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    // On failure the current list stays as it is and load-more is marked finished.
                    mAdapter.loadMoreEnd();
                }

            }
        });

    }


    /**
     * Renders each PagerBO as an item_pager row. The list it is given is pager_list, so changes
     * made there show after notifyDataSetChanged.
     */
    public class pagerAdpater extends BaseQuickAdapter<PagerBO, BaseViewHolder> {

        public pagerAdpater(Activity activity, @Nullable List<PagerBO> data) {
            super(R.layout.item_pager, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PagerBO item) {
            TextView name = helper.getView(R.id.name);
            TextView content = helper.getView(R.id.content);
            ImageView pic = helper.getView(R.id.logo);
            ImageView TYPE = helper.getView(R.id.type);
            ImageView btn_select = helper.getView(R.id.btn_select);
            name.setText(item.getName());
            content.setText(item.getBrief());
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not the item
            // is selected.
            if (item.isSelect()) {
                btn_select.setVisibility(View.VISIBLE);
            } else {
                btn_select.setVisibility(View.INVISIBLE);
            }
            // Types "1" and "3" have their own icons; any other type, including "2", gets the
            // third icon.
            if (item.getType().equals("1")) {
                TYPE.setImageResource(R.drawable.ic_type_lx_paper);
            } else if (item.getType().equals("3")) {
                TYPE.setImageResource(R.drawable.ic_type_bgj_paper);
            } else {
                TYPE.setImageResource(R.drawable.ic_type_bq_paper);
            }
            // Loads the cover into the logo view, center-cropped, and caches the source image on
            // disk. The default logo shows until the cover loads, and dontAnimate skips the
            // crossfade.
            Glide.with(mContext).load(item.getCover()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_logo_defalut).dontAnimate().into(pic);

        }
    }

}
