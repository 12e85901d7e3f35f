/*
 * Shows another member's profile header and a paged list of that member's materials. onCreate
 * reads the "memberid" extra, and getData posts type "1" to get_person_info so initData can fill
 * the header. getList posts type "2" to the same endpoint for one page of materials. Pages are
 * requested by swipe refresh, by the adapter's load-more callback, or by scrolling the outer
 * scroll view to its bottom, and all three share currentPage, isLoadingList and isLastPage.
 * onEvent applies EventBus item updates to the loaded list, and concernFriend toggles following
 * the member.
 */
package com.mideno.print.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.glide.GlideCircleTransform;
import com.mideno.print.model.CommentBO;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.model.MenberBO;
import com.mideno.print.model.MenberDetialBO;
import com.mideno.print.tools.StringValidator;
import com.mideno.print.tools.view.MyScrollview;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.login.LoginDialog;
import com.mideno.print.views.material.MaterialDetailActivity;
import com.mideno.print.views.material.MaterialMemberAdapter;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back2)
    ImageView back2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.btn_att)
    ImageView btnAtt;
    @BindView(R.id.logo_bg_dr)
    ImageView logoBgDr;
    @BindView(R.id.logo_text_dr)
    ImageView logoTextDr;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.sing)
    TextView sing;
    @BindView(R.id.tv_fenshi)
    TextView tvFenshi;
    @BindView(R.id.ly_fanshi)
    LinearLayout lyFanshi;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.ly_guanz)
    LinearLayout lyGuanz;
    @BindView(R.id.tv_bsc)
    TextView tvBsc;
    @BindView(R.id.tv_bdayin)
    TextView tvBdayin;
    @BindView(R.id.data_ly)
    LinearLayout dataLy;
    @BindView(R.id.top_ly)
    RelativeLayout topLy;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.rv_common_group)
    RecyclerView rvCommonGroup;
    /**
     * Target member id taken from the "memberid" intent extra; it is sent as member_id in both
     * requests and is the payload of the follow events posted by concernFriend.
     */
    String memberid;
    private MaterialMemberAdapter mCommonAdapter;
    /**
     * Page last requested; it advances before a load-more request and steps back when that request
     * fails, so a retry asks for the same page.
     */
    private int currentPage = 1;
    MenberDetialBO mMemberInfo;
    private List<MaterialGroup> commonGroups = new ArrayList<>();
    /**
     * Whether the viewer follows this member; initData sets it from is_concern and concernFriend
     * flips it, and the follow button uses it to pick "1" (follow) or "2" (unfollow).
     */
    private boolean isConcern = false;
    /**
     * Set while a getList request is in flight and cleared in its callback, whether it succeeded
     * or not; the load-more and scroll paths skip requesting while it is true.
     */
    private boolean isLoadingList = false;
    /**
     * True once a page returns fewer than 10 items; only a page-1 success clears it again.
     */
    private boolean isLastPage = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
        memberid = getIntent().getStringExtra("memberid");

        initView();
        getData();

        // Posted to the view's queue so the refresh spinner is set after the layout is attached;
        // page 1 then loads alongside the profile request from getData.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        // The adapter shares the commonGroups list itself, so getList and onEvent change the data
        // in place and only need notifyDataSetChanged.
        mCommonAdapter = new MaterialMemberAdapter(this, commonGroups);
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(FriendDetailActivity.this, MaterialDetailActivity.class);
                    intent.putExtra("info", commonGroups.get(position));
                    startActivity(intent);
                }
            }
        });
        mCommonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.e("onLoadMoreRequested", "11");
                // Skipping here keeps currentPage from advancing while a page is loading or after
                // the last page, so no page number is skipped.
                if (isLoadingList || isLastPage) {
                    return;
                }
                currentPage++;
                getList(currentPage);
            }
        }, rvCommonGroup);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新", "1");
                // The spinner is hidden right away; the list is not cleared until the page-1
                // response arrives, so old items stay visible meanwhile.
                srCommon.setRefreshing(false);
                currentPage = 1;
                getList(currentPage);
            }
        });
        rvCommonGroup.setLayoutManager(new LinearLayoutManager(this));
        rvCommonGroup.setAdapter(mCommonAdapter);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Back arrow and title appear once scrolled half of toolbarHeight: with 520 that
                // is scrollY 260 or more.
                if ((float) scrollY >= toolbarHeight / 2) {
                    back2.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.VISIBLE);
                } else {
                    back2.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
                if (scrollY < 0) {
                    titleLy.setVisibility(View.GONE);
                } else {
                    titleLy.setVisibility(View.VISIBLE);
                }
                if (scrollY <= toolbarHeight) {
                    //scrollView滑动高度小于标题栏的高度时 标题栏背景按滑动比例渐变，高度大于标题栏高度时，标题栏背景恒定为#ffffff
                    float scale = (float) scrollY / toolbarHeight;
                    float alpha = (255 * scale);
                    titleLy.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

                } else {
                    titleLy.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                // The bottom counts as reached only when the child's measured height equals
                // scrollY plus the visible height exactly, e.g. 2000 == 1200 + 800; this second
                // paging trigger uses the same guards as the adapter's load-more.
                View view = scrollView.getChildAt(0);
                if (view != null && view.getMeasuredHeight() == scrollView.getScrollY() + scrollView.getHeight()
                        && !isLoadingList && !isLastPage) {
                    currentPage++;
                    getList(currentPage);
                }
            }
        });
    }


    /**
     * Fetches the profile (type "1") and stores the parsed info in mMemberInfo before initData
     * renders it; the click handlers that need member data return early while it is still null.
     */
    private void getData() {
        Log.e("memberid", memberid + "");
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("member_id", memberid);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_person_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    if (success) {
                        MenberBO menberBO = JSON.parseObject(data, MenberBO.class);
                        mMemberInfo = menberBO.getInfo();
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Requests one page (type "2"); page 1 replaces the list and later pages append, so the
     * callback's handling depends on the page argument captured here.
     */
    private void getList(int page) {
        Log.e("page", page + "");
        isLoadingList = true;

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "2");
        map.put("member_id", memberid);
        map.put("page", page + "");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_person_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                // Both the spinner and the loading flag are reset before the success check, so a
                // failed request still allows the next attempt.
                srCommon.setRefreshing(false);
                isLoadingList = false;
                if (success) {
                    if (success) {
                        MenberBO menberBO = JSON.parseObject(data, MenberBO.class);
                        // An unparsable or empty body returns here with the list and the adapter's
                        // load-more state unchanged.
                        if (menberBO == null) {
                            return;
                        }
                        // Clearing happens only on a successful page-1 response, which keeps the
                        // old items if a refresh fails.
                        if (page == 1) {
                            commonGroups.clear();
                            isLastPage = false;
                        }
                        commonGroups.addAll(menberBO.getMaterial_list());

                        // A page is treated as full at 10 items: e.g. 7 items marks the last page
                        // and ends load-more, while exactly 10 leaves load-more open and a further
                        // request may come back empty.
                        if (menberBO.getMaterial_list().size() < 10) {
                            isLastPage = true;
                            mCommonAdapter.loadMoreEnd();
                        } else {
                            mCommonAdapter.loadMoreComplete();
                        }
                        // When nothing has loaded at all, load-more is ended and the empty layout
                        // is shown instead.
                        if (commonGroups == null || commonGroups.size() < 1) {
                            mCommonAdapter.loadMoreEnd();
                            mCommonAdapter.setEmptyView(R.layout.empty_view);
                        }
                        mCommonAdapter.notifyDataSetChanged();

                    }
                } else {
                    // Example: page 3 fails, currentPage goes back to 2, and the next load-more
                    // increments it to 3 again; page 1 is never decremented.
                    if (page > 1) {
                        currentPage--;
                    }
                    mCommonAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Fills the header from mMemberInfo; with no info the data section is hidden and nothing else
     * is set.
     */
    private void initData() {
        if (mMemberInfo ==null){
            dataLy.setVisibility(View.GONE);
            return;
        }
        // is_concern "0" shows the unfollowed icon, "1" the followed icon, and "2" hides the
        // follow button; any other value leaves the button as laid out.
        if (mMemberInfo.getIs_concern().equals("0")) {
            isConcern = false;
            btnAtt.setImageResource(R.drawable.btn_hy_unsc);
            btnAtt.setVisibility(View.VISIBLE);
        } else if (mMemberInfo.getIs_concern().equals("1")) {
            isConcern = true;
            btnAtt.setImageResource(R.drawable.btn_hy_sc);
            btnAtt.setVisibility(View.VISIBLE);
        } else if (mMemberInfo.getIs_concern().equals("2")) {
            btnAtt.setVisibility(View.GONE);
        }
        // The two badge images show only when is_daren is "1"; an empty or absent value hides
        // them.
        if (!TextUtils.isEmpty(mMemberInfo.getIs_daren()) && mMemberInfo.getIs_daren().equals("1")) {
            logoBgDr.setVisibility(View.VISIBLE);
            logoTextDr.setVisibility(View.VISIBLE);
        } else {
            logoBgDr.setVisibility(View.GONE);
            logoTextDr.setVisibility(View.GONE);
        }

        // The avatar is center-cropped, then made circular, with the source image cached on disk
        // and a default logo shown until it loads.
        Glide.with(this).load(mMemberInfo.getProfile_image_url())
                .asBitmap()
                .transform(new CenterCrop(this), new GlideCircleTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_logo_defalut)
                .dontAnimate()
                .into(ivAvatar);
        username.setText(mMemberInfo.getScreen_name());
        // The same name goes into the collapsing title bar, which only shows after scrolling.
        titleTv.setText(mMemberInfo.getScreen_name());
        if (!TextUtils.isEmpty(mMemberInfo.getSignature())) {
            sing.setText("签名：" + mMemberInfo.getSignature());
        } else {
            sing.setText("签名：这个人很懒什么都没有留下");
        }

        // Fans, following, collected and printed counts are passed through
        // StringValidator.numberToK before display.
        tvFenshi.setText(StringValidator.numberToK(mMemberInfo.getFans_count()));
        tvGuanzhu.setText(StringValidator.numberToK(mMemberInfo.getConcern_count()));
        tvBsc.setText(StringValidator.numberToK(mMemberInfo.getBe_collect_count()));
        tvBdayin.setText(StringValidator.numberToK(mMemberInfo.getBe_print_count()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to white; half of
     * it is where the back arrow and title appear.
     */
    private Float toolbarHeight = 520.0f;

    @OnClick({R.id.back, R.id.back2, R.id.btn_att, R.id.ly_avatar, R.id.ly_guanz, R.id.ly_fanshi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back2:
            case R.id.back:
                finish();
                break;
            case R.id.ly_guanz:
                //关注
                if (mMemberInfo == null) {
                    return;
                }
                // Opens the list of members this member follows, passing their id with type
                // "other".
                jumpToOtherActivity(new Intent(this, AttrActivity.class).putExtra("user_id", mMemberInfo.getId()).putExtra("type", "other"), false);
                break;
            case R.id.ly_fanshi:
                //粉丝
                if (mMemberInfo == null) {
                    return;
                }
                jumpToOtherActivity(new Intent(this, FansActivity.class).putExtra("user_id", mMemberInfo.getId()).putExtra("type", "other"), false);
                break;
            case R.id.ly_avatar:

                // Requires a loaded profile with a non-empty avatar URL; the browser then opens a
                // one-image list animated from ivAvatar.
                if (mMemberInfo == null || TextUtils.isEmpty(mMemberInfo.getProfile_image_url())) {
                    return;
                }
                GlideImageEngine glideImageEngine = new GlideImageEngine();
                ArrayList<String> imgBeanList = new ArrayList<>();
                imgBeanList.add(mMemberInfo.getProfile_image_url());
                MNImageBrowser.with(this)
                        //动画模式
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                        //当前位置的指示器模式
                        .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                        //是否隐藏指示器
                        .setIndicatorHide(false)
                        //自定义ProgressView的布局ID
                        .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                        //Glide加载图片引擎
                        .setImageEngine(glideImageEngine)
                        //设置图片列表
                        .setImageList(imgBeanList)
                        //屏幕方向
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        //是否是全屏模式
                        .setFullScreenMode(false)
                        //设置Activity打开动画
                        .setActivityOpenAnime(R.anim.fade_in)
                        //设置Activity关闭动画
                        .setActivityExitAnime(R.anim.fade_out)
                        //开始build
                        .show(ivAvatar);
                break;
            case R.id.btn_att:
                // Without a user or a session id, the login screen opens with request code 0 and
                // no follow request is sent.
                if (MyApplication.mUser == null || TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
                    startActivityForResult(new Intent(FriendDetailActivity.this, LoginDialog.class), 0);
                    return;
                }
                // Sends "2" to unfollow when already following, otherwise "1" to follow.
                if (isConcern) {
                    concernFriend(mMemberInfo.getId(), "2");
                } else {
                    concernFriend(mMemberInfo.getId(), "1");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        int position = event.getPosition();
        // Ignores events whose position is past the loaded list, e.g. position 5 with 5 items,
        // which can happen after a refresh shortened it.
        if (commonGroups.size() < position + 1) {
            return;
        }
        switch (event.getId()) {
            case "MATERIAL_DEDTIAL_NOCLASS"://打开详情

                Intent intent = new Intent(this, MaterialDetailActivity.class);
                intent.putExtra("info", commonGroups.get(position));
                startActivity(intent);
                break;
            case "MATERIAL_COMMENT"://评论
                CommentBO mCommentBO = (CommentBO) event.getData();
                if (mCommentBO != null) {
                    // comment_count is stored as a string, so it is parsed, incremented and
                    // written back; it must hold an integer or the parse throws.
                    commonGroups.get(position).setComment_count((Integer.valueOf(commonGroups.get(position).getComment_count()) + 1) + "");
                    // The new comment is appended only while fewer than two child comments are
                    // held, so an item keeps at most two.
                    if (commonGroups.get(position).getChild_comment().size() < 2) {
                        commonGroups.get(position).getChild_comment().add(mCommentBO);
                    }
                }
                break;
            case "MATERIAL_ZAN"://点赞
                // The event data is the amount to add to the like count; the unlike case subtracts
                // it the same way.
                int nowNumZ = (int) event.getData();
                commonGroups.get(position).setIs_dz("1");
                commonGroups.get(position).setDz_f((Integer.valueOf(commonGroups.get(position).getDz_f()) + nowNumZ) + "");
                break;
            case "MATERIAL_UNZAN"://取消点赞
                int nowNumZ2 = (int) event.getData();
                commonGroups.get(position).setIs_dz("0");
                commonGroups.get(position).setDz_f((Integer.valueOf(commonGroups.get(position).getDz_f()) - nowNumZ2) + "");
                break;
            case "MATERIAL_SC"://收藏
                int nowNum = (int) event.getData();
                commonGroups.get(position).setIs_collect("1");
                commonGroups.get(position).setCollection_f((Integer.valueOf(commonGroups.get(position).getCollection_f()) + nowNum) + "");
                break;
            case "MATERIAL_UNSC"://取消收藏
                int nowNum2 = (int) event.getData();
                commonGroups.get(position).setIs_collect("0");
                commonGroups.get(position).setCollection_f((Integer.valueOf(commonGroups.get(position).getCollection_f()) - nowNum2) + "");
                break;
            case "MATERIAL_ATTR"://关注会员
                commonGroups.get(position).setIs_concern("1");
                break;
            case "MATERIAL_UNATTR"://取消关注
                commonGroups.get(position).setIs_concern("0");
                break;
        }
        // Runs after every case, including unknown ids, since the adapter reads commonGroups
        // directly.
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the follow ("1") or unfollow ("2") request for friend_id; on success the UI state is
     * flipped from isConcern rather than read back from the response.
     */
    public void concernFriend(String friend_id, String type) {
        Log.e("target_id", friend_id);
        Log.e("type", type);
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", friend_id);
        map.put("type", type);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_member_concern, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    if (isConcern) {
                        isConcern = false;
                        btnAtt.setImageResource(R.drawable.btn_hy_unsc);
                        // Other screens are told the follow state of memberid changed through
                        // MATERIAL_UNATTR2 or MATERIAL_ATTR2, which differ from the per-item ids
                        // that onEvent handles.
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_UNATTR2", memberid));
                    } else {
                        isConcern = true;
                        btnAtt.setImageResource(R.drawable.btn_hy_sc);
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_ATTR2", memberid));
                    }
                }
            }
        });
    }
}
