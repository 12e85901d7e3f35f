/*
 * Shows a paged ranking of members by total mileage, with the current user's own rank in a header
 * above the list. onCreate binds the views, builds the adapter over rank_list, then requests page
 * 1. The network callback in getRankList fills rank_list and passes the response to iniData for
 * the header. iniData and CourseAdapter.convert turn raw mileage and comma-separated device codes
 * into display text the same way. Clicking a row or the user's own avatar opens
 * FriendDetailActivity with a member id.
 */
package com.mideno.print.views.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.CourseBO;
import com.mideno.print.tools.CountUtil;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.addequitment.ScanActivity;
import com.mideno.print.views.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseActivity extends BaseActivity{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.scan_ly)
    LinearLayout scanLy;
    @BindView(R.id.rank_num)
    TextView rankNum;
    @BindView(R.id.course_num)
    TextView courseNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.logo_bg_dr)
    ImageView logoBgDr;
    @BindView(R.id.logo_text_dr)
    ImageView logoTextDr;
    private String user_id;

    CourseAdapter mCourseAdapter;
    /**
     * Page number sent with the first request. For page 1 the callback clears rank_list before
     * adding, so a first-page load replaces the rows rather than appending to them.
     */
    private int currentPage=1;
    /**
     * Backing list for the adapter and for the row click handler, which indexes it by adapter
     * position. It changes only in getRankList's success path.
     */
    private List<CourseBO.myRank> rank_list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        // Tints the status bar with the header colour; the last argument is the alpha, 0 here.
        StatusBarUtil.setColor(this, Color.parseColor("#36D1BF"),0);
        user_id=getIntent().getStringExtra("user_id");
        // initView must run before the request, since the response callback calls into
        // mCourseAdapter.
        initView();
        getRankList(currentPage);
    }

    private void initView() {
        mCourseAdapter = new CourseAdapter(this, rank_list);
        mCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CourseActivity.this, FriendDetailActivity.class);
                // The adapter position is used directly as an index into rank_list, so the rows
                // must stay in the same order as that list.
                intent.putExtra("memberid",rank_list.get(position).getId());
                startActivity(intent);
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mCourseAdapter);

    }

    /**
     * Posts the page number to the mileage-rank endpoint and handles the reply in a listener,
     * which is the only place where rank_list and the header change. page is final so that the
     * callback can read it.
     */
    public void getRankList(final int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_mileage_rank, new
                MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean status, String message, String
                            data) {
                        // On success, data is parsed from JSON into CourseBO. On failure only
                        // loadMoreEnd runs, and the list is left as it was before the notify
                        // below.
                        if (status) {
                            CourseBO course_bo = JSON.parseObject(data, CourseBO.class);
                            // A null or empty rank list ends loading, shows the empty layout and
                            // returns early. The header is not filled and notifyDataSetChanged is
                            // skipped.
                            if(course_bo.getRank_list()==null || course_bo.getRank_list().size()<1){
                                mCourseAdapter.loadMoreEnd();
                                mCourseAdapter.setEmptyView(R.layout.empty_view);
                                return;
                            }
                            if (page ==1) {
                                rank_list.clear();
                            }
                            mCourseAdapter.loadMoreEnd();
                            rank_list.addAll(course_bo.getRank_list());
                            // The header is filled only when the page brought at least one row.
                            iniData(course_bo);

                        } else {
                            mCourseAdapter.loadMoreEnd();
                        }
                        mCourseAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fills the header from the my_rank part of the response: round avatar, rank text, mileage,
     * badge, nickname and device list.
     */
    private void iniData(CourseBO data) {
        // Loads the avatar as a bitmap, centre-cropped, then rounded with a radius argument of 60.
        // It caches the source image and shows the default logo until the image arrives;
        // dontAnimate skips the fade over the placeholder.
        Glide.with(CourseActivity.this).load(data.getMy_rank().getProfile_image_url()).asBitmap()
                .transform(new CenterCrop(CourseActivity.this), new GlideRoundTransform(CourseActivity.this, 60))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_logo_defalut)
                .dontAnimate()
                .into(ivAvatar);
        rankNum.setText(data.getMy_rank().getRank_num());
        // Stored mileage is scaled by 0.01 before display. A total_mileage of 12345 becomes
        // 123.45, goes through CountUtil.round with 2, and is shown with an "m" suffix.
        courseNum.setText(CountUtil.round(data.getMy_rank().getTotal_mileage()*0.01,2)+"m");
        //课程设置大V
        if(!TextUtils.isEmpty(data.getMy_rank().getIs_daren())&&data.getMy_rank().getIs_daren().equals("1")){
            logoBgDr.setVisibility(View.VISIBLE);
            logoTextDr.setVisibility(View.VISIBLE);
        }else{
            logoBgDr.setVisibility(View.GONE);
            logoTextDr.setVisibility(View.GONE);
        }
        nickName.setText(data.getMy_rank().getScreen_name());
        // Each comma-separated device code is mapped to a short label by the checks below, in
        // order, and codes that match none pass through unchanged. For example, "GE220,X5S"
        // becomes "X1,5SB".
        String[] Devices = data.getMy_rank().getUse_device().split(",");;
        String myDevices="";
        for (int i = 0; i < Devices.length; i++) {
            if ("XiangYinBao_X1".equals(Devices[i]) || "GE220".equals(Devices[i]) || "XiangYinBao".equals(Devices[i])) {
                Devices[i] = "X1";
            }
            if("XiangYinBao_X3".equals(Devices[i]) || "GE221".equals(Devices[i])) {
                Devices[i] = "X3";
            }
            if ("XiangYinBao_X7".equals(Devices[i])) {
                Devices[i] = "X7";
            }
            if ("XiangYinBao_X2".equals(Devices[i])) {
                Devices[i] = "X2";
            }
            if("THERMAL PRINTER_X4".equals(Devices[i])){
                Devices[i] = "X4";
            }
            if("X1B".equals(Devices[i])){
                Devices[i] = "X1B";
            }
            if("GE200".equals(Devices[i])){
                Devices[i] = "GE200";
            }
            if("GE211".equals(Devices[i])){
                Devices[i] = "GE211";
            }
            if("X3B".equals(Devices[i])){
                Devices[i] = "X3B";
            }
            if("X5S".equals(Devices[i])){
                Devices[i] = "5SB";
            }
            // The first label starts the string and each later one is prefixed with a comma, so
            // there is no leading or trailing separator. An empty use_device splits to one empty
            // entry and shows only the prefix.
            if(i==0){
                myDevices=Devices[i];
            }else{
                myDevices += ","+Devices[i];
            }

        }
        deviceName.setText("设备:"+myDevices);
    }


    /**
     * Row adapter for rank entries. Each row repeats the header's badge, device and mileage
     * formatting for one member and adds a rank marker.
     */
    public class CourseAdapter extends BaseQuickAdapter<CourseBO.myRank, BaseViewHolder> {

        public CourseAdapter(Activity activity, @Nullable List<CourseBO.myRank> data) {
            // Rows use the item_course layout over the given list; BaseQuickAdapter's mContext is
            // what Glide uses below.
            super(R.layout.item_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseBO.myRank item) {
            TextView name = helper.getView(R.id.name);
            TextView remark= helper.getView(R.id.remark);
            TextView length= helper.getView(R.id.length);
            TextView number= helper.getView(R.id.number);
            ImageView number_img= helper.getView(R.id.number_img);
            ImageView avatar= helper.getView(R.id.iv_avatar);
            ImageView logoBg = helper.getView(R.id.logo_bg_dr);
            ImageView ivLogo = helper.getView(R.id.logo_text_dr);
            // Visibility is set in both branches because rows are recycled, and a reused view
            // would otherwise keep the previous member's badge. A non-null value other than "1"
            // hides it.
            if(item.getIs_daren()!=null&&item.getIs_daren().equals("1")){
                logoBg.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.VISIBLE);
            }else{
                logoBg.setVisibility(View.GONE);
                ivLogo.setVisibility(View.GONE);
            }
            name.setText(item.getScreen_name());
            // Same device mapping as iniData; for example, "GE221,X1B" is shown as "X3,X1B".
            String [] Devices=item.getUse_device().split(",");
            String myDevices="";
            for (int j=0;j<Devices.length;j++){
                if("XiangYinBao_X1".equals(Devices[j]) || "GE220".equals(Devices[j]) || "XiangYinBao".equals(Devices[j])){
                    Devices[j]="X1";
                }
                if("XiangYinBao_X3".equals(Devices[j]) || "GE221".equals(Devices[j])){
                    Devices[j]="X3";
                }
                if("XiangYinBao_X7".equals(Devices[j])){
                    Devices[j]="X7";
                }
                if("XiangYinBao_X2".equals(Devices[j])){
                    Devices[j]="X2";
                }
                if("THERMAL PRINTER_X4".equals(Devices[j])){
                    Devices[j]="X4";
                }
                if("X1B".equals(Devices[j])){
                    Devices[j]="X1B";
                }
                if("GE200".equals(Devices[j])){
                    Devices[j]="GE200";
                }
                if("GE211".equals(Devices[j])){
                    Devices[j]="GE211";
                }
                if("X3B".equals(Devices[j])){
                    Devices[j]="X3B";
                }
                if("X5S".equals(Devices[j])){
                    Devices[j]="5SB";
                }
                if(j==0){
                    myDevices=Devices[j];
                }else{
                    myDevices += ","+Devices[j];
                }

            }
            remark.setText("设备:"+myDevices);
            // Same 0.01 scaling as the header: 980 becomes 9.8 before rounding and is shown with
            // "m".
            length.setText(CountUtil.round(item.getTotal_mileage()*0.01,2)+"m");
            // rank_num is parsed as an integer. Above 3, the number is shown as text, for example
            // "7". For 1 to 3 the text is hidden and ic_course1, ic_course2 or ic_course3 is shown
            // instead. Both views are set in each branch so recycled rows do not keep the old
            // state.
            if(Integer.valueOf(item.getRank_num())>3){
                number.setText(item.getRank_num());
                number.setVisibility(View.VISIBLE);
                number_img.setVisibility(View.GONE);
            }else{
                number.setVisibility(View.GONE);
                number_img.setVisibility(View.VISIBLE);
                if(Integer.valueOf(item.getRank_num())==1)
                    number_img.setImageResource(R.drawable.ic_course1);
                else if(Integer.valueOf(item.getRank_num())==2)
                    number_img.setImageResource(R.drawable.ic_course2);
                else if(Integer.valueOf(item.getRank_num())==3)
                    number_img.setImageResource(R.drawable.ic_course3);

            }
            // Same avatar pipeline as the header, using the adapter's mContext.
            Glide.with(mContext).load(item.getProfile_image_url()).asBitmap()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 60))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_logo_defalut)
                    .dontAnimate()
                    .into(avatar);
        }
    }



    /**
     * Handles clicks on the back arrow, the user's own avatar and the scan row, all wired to this
     * method by the binding class.
     */
    @OnClick({R.id.back, R.id.iv_avatar, R.id.scan_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_avatar:
                Intent intent = new Intent(this, FriendDetailActivity.class);
                // The own avatar opens the detail page with the logged-in user's id from
                // MyApplication.mUser, not an entry from rank_list.
                intent.putExtra("memberid", MyApplication.mUser.getId());
                startActivity(intent);
                break;
            case R.id.scan_ly:
                jumpToOtherActivity(new Intent(this, ScanActivity.class), false);
                break;
        }
    }
}
