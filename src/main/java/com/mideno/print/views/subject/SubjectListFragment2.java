/*
 * Shows a subject's lists as expandable cards and opens TopicActivity for the item the user picks.
 * lazyLoad reads the SubjectBO and ctype arguments written by newInstance, then either getJc or
 * getZSList posts en_name to the server. The parsed JSON goes through setData or setData2, which
 * copy it into list_data or list_data2 and attach a fresh top-level adapter. Each card nests a
 * child adapter. Tapping a card with children toggles its detail panel, while tapping a childless
 * card or a child's icon starts TopicActivity with search_type "1" (plus edition_id and
 * chapter_id) or "2" (plus zsd_id). In the "0" mode jc_list keeps every returned edition, and the
 * picker opened from techmaterail_ly switches jc_id, the header and the list to another edition.
 */
package com.mideno.print.views.subject;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.model.JcBO;
import com.mideno.print.model.SubjectBO;
import com.mideno.print.tools.ExpandUtil;
import com.mideno.print.views.base.LazyLoadFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * ButterKnife fills the view fields in onCreateView and clears them in onDestroyView. The network
 * callbacks and layout listeners therefore check getView() or the field itself before touching a
 * view.
 */
public class SubjectListFragment2 extends LazyLoadFragment {
    /**
     * chapterName gets text only in the "0" mode, from getJc and from a pick in the edition popup.
     */
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.techmaterail_ly)
    LinearLayout techmaterailLy;

    /**
     * Replaced on every showPopView call; dismissed by the popup's close button or by picking an
     * edition.
     */
    private PopupWindow popupWindow;
    /**
     * Every edition returned by getJc, in server order. Index 0 is shown first, and the popup
     * adapter reads this same list, so popup positions are jc_list indexes.
     */
    List<JcBO> jc_list = new ArrayList<>();
    /**
     * Grows by each getZSList result and is handed to setData2, which copies it into list_data2.
     */
    List<ZsdBean> zsd_list = new ArrayList<>();
    /**
     * Backing list for SubjectAdapter; setData clears and refills it with the chapters of the
     * edition it was last given.
     */
    List<Bean> list_data = new ArrayList<>();
    /**
     * Backing list for ZsdSubjectAdapter, cleared and refilled by setData2.
     */
    List<ZsdBean> list_data2 = new ArrayList<>();
    private String jc_id;//教材id
    private int jc_postion;//当前教材所在的位置
    private String cType;//"0" 请求教材章节，其它请求知识点
    /**
     * setData and setData2 build a new adapter instance on every call instead of updating the old
     * one.
     */
    SubjectAdapter myAdapter;
    ZsdSubjectAdapter myAdapter2;
    FristAdapter mFristAdater;

    private boolean isFirstLoad = true;

    Unbinder unbinder;

    /**
     * Read from the "info" argument in lazyLoad. Its en_name goes into both requests and every
     * TopicActivity intent, so lazyLoad must run before any request is sent or any row is clicked.
     */
    SubjectBO mSinfo;


    /**
     * Unbinding sets the bound view fields to null, which is what the later null checks in
     * callbacks rely on; the fragment is also unregistered from the default EventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isFirstLoad = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setContentView() {
        Log.e("setContentView", "setContentView");
        return R.layout.fragment_subjectlist2;
    }

    /**
     * Both arguments come from newInstance, and a fragment built without arguments would fail on
     * getArguments(). A null ctype is not equal to "0", so it takes the getZSList branch.
     */
    @Override
    protected void lazyLoad() {
        mSinfo = (SubjectBO) getArguments().getSerializable("info");
        cType = getArguments().getString("ctype");
        if ("0".equals(cType))//cType 决定请求的接口
            getJc();
        else
            getZSList();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Stores the subject under "info" and the mode under "ctype". Pass "0" for the edition and
     * chapter lists; any other value selects the getZsd list.
     */
    public static SubjectListFragment2 newInstance(SubjectBO subject, String ctype) {

        Bundle args = new Bundle();

        SubjectListFragment2 fragment = new SubjectListFragment2();
        args.putSerializable("info", subject);
        args.putString("ctype", ctype);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    //版本列表
    private void getJc() {
        // Sends en_name to ServiceInterface.getJc; mSinfo must already be set by lazyLoad.
        Log.e("en_name",mSinfo.getEn_name());
        HashMap param = new HashMap();
        param.put("en_name", mSinfo.getEn_name());
        FormBody.Builder form = ParamUtil.requestBody(param);
        MidenoService.postOkhttp(mActivity, form, ServiceInterface.getJc, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String data) {
                // The reply can arrive after the view is gone, when the bound fields are null, so
                // the callback returns early.
                if (getView() == null) {
                    return;
                }
                // On failure nothing changes: the list, jc_id and the header keep their current
                // values.
                if (isSuccess) {
                    List<JcBO> jcBOS = JSON.parseArray(data, JcBO.class);
                    // A null or empty result leaves jc_list empty, which also keeps onViewClicked
                    // from opening the picker.
                    if (jcBOS == null || jcBOS.isEmpty())
                        return;
                    jc_list.addAll(jcBOS);
                    // The first edition becomes the current one. Its ID goes to jc_id and its
                    // children fill the list.
                    jc_id = jc_list.get(0).getID();

                    // For an edition whose EditionName is "A" and Name is "B", the header reads
                    // 当前版本：A(B).
                    chapterName.setText("当前版本："+jc_list.get(0).getEditionName() + "(" + jc_list.get(0).getName() + ")");

                    setData(jc_list.get(0).getChildren());

                }
            }
        });
    }


    /**
     * Renders the child rows of a chapter card. Only the iv_lx icon is clickable, and it opens
     * TopicActivity with search_type "1", the current jc_id and this child's ID.
     */
    private class ChildSubjectAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
        public ChildSubjectAdapter(@LayoutRes int layoutResId, @Nullable List<Bean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Bean item) {
            ImageView iv_lx = helper.getView(R.id.iv_lx);
            TextView tvContent = helper.getView(R.id.content);
            tvContent.setText(item.getName());

            iv_lx.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent mintent = new Intent(mActivity, TopicActivity.class);
                    mintent.putExtra("en_name", mSinfo.getEn_name());
                    mintent.putExtra("search_type", "1");
                    mintent.putExtra("edition_id", jc_id);
                    // Adding "" turns the ID into a String extra whatever its type; a null ID
                    // becomes the text "null".
                    mintent.putExtra("chapter_id", item.getID() + "");
                    startActivity(mintent);
                    // Reports the click to the Sensors Data analytics SDK after the activity has
                    // been started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Child rows for the other mode. The icon opens TopicActivity with search_type "2" and the
     * child's No value as zsd_id, with no edition_id.
     */
    private class ChildSubjectAdapter2 extends BaseQuickAdapter<ZsdBean, BaseViewHolder> {
        public ChildSubjectAdapter2(@LayoutRes int layoutResId, @Nullable List<ZsdBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ZsdBean item) {
            ImageView iv_lx = helper.getView(R.id.iv_lx);
            TextView tvContent = helper.getView(R.id.content);
            tvContent.setText(item.getName());

            iv_lx.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent mintent = new Intent(mActivity, TopicActivity.class);
                    mintent.putExtra("en_name", mSinfo.getEn_name());
                    mintent.putExtra("search_type", "2");
                    mintent.putExtra("zsd_id", item.getNo() + "");
                    startActivity(mintent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Renders the top-level card for each chapter in list_data. convert splits the name into a
     * title and a subtitle, picks the images by adapter position, nests a ChildSubjectAdapter over
     * the children, and sets a click that either toggles the detail panel or opens TopicActivity.
     */
    private class SubjectAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
        public SubjectAdapter(@LayoutRes int layoutResId, @Nullable List<Bean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Bean item) {
            final LinearLayout detailLy = helper.getView(R.id.detail_ly);
            final RelativeLayout itemLy = helper.getView(R.id.item_ly);
            final ImageView down = helper.getView(R.id.iv_down);
            final RecyclerView childRecycleView = helper.getView(R.id.child_recycleview);
            final ImageView img = helper.getView(R.id.img);
            final ImageView img_num = helper.getView(R.id.img_num);
            final TextView title = helper.getView(R.id.title);
            final TextView content = helper.getView(R.id.content);
            // Example: "Unit1 Fractions" gives the title "Unit1" and the subtitle "Fractions". Any
            // third piece is ignored, a name with no space hides the subtitle, and getName() must
            // not be null.
            String[] sourceStrArray = item.getName().split(" ");
            // When the name starts with a space, part one is empty and the title is cleared.
            if (!TextUtils.isEmpty(sourceStrArray[0]))
                title.setText(sourceStrArray[0]);
            else
                title.setText("");

            // Two spaces in a row make the second piece empty, which hides the subtitle just as a
            // missing piece does.
            if (sourceStrArray.length > 1 && !TextUtils.isEmpty(sourceStrArray[1])) {
                content.setText(sourceStrArray[1]);
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }


            // The arrow shows only when there is at least one child, and the same test decides
            // what the card click does below.
            if (item.getChildren() != null && item.getChildren().size() >= 1)
                down.setVisibility(View.VISIBLE);
            else
                down.setVisibility(View.GONE);


            // 按位置选择背景图和序号图
            switch (helper.getAdapterPosition()) {
                // From position 5 the background cycles through lx_ch3, lx_ch2, lx_ch1, lx_ch5 and
                // lx_ch4. For example, position 7 gives lx_ch1 with lx8. Positions 14 to 18 all
                // reuse lx15, and a position outside 0 to 18 matches no case, so neither image is
                // set.
                case 0:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx1);
                    break;
                case 1:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx2);
                    break;
                case 2:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx3);
                    break;
                case 3:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx4);
                    break;
                case 4:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx5);
                    break;
                case 5:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx6);
                    break;
                case 6:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx7);
                    break;
                case 7:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx8);
                    break;
                case 8:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx9);
                    break;
                case 9:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx10);
                    break;
                case 10:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx11);
                    break;
                case 11:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx12);
                    break;
                case 12:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx13);
                    break;
                case 13:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx14);
                    break;
                case 14:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 15:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 16:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 17:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 18:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
            }

            // This check runs after the switch so that it overrides the background. A title
            // containing the checked text gets lx_zonghe and loses its number image; every other
            // title gets the number back, which matters because rows are recycled.
            if (title.getText().toString().contains("综合")) {
                img.setImageResource(R.drawable.lx_zonghe);
                img_num.setVisibility(View.GONE);
            } else
                img_num.setVisibility(View.VISIBLE);

            // A new child adapter is built on every bind. The single-span GridLayoutManager lays
            // the children out as one column.
            ChildSubjectAdapter childSubjectAdapter = new ChildSubjectAdapter(R.layout.item_subject_child, item.getChildren());
            childRecycleView.setLayoutManager(new GridLayoutManager(childRecycleView.getContext(), 1));
            childRecycleView.setAdapter(childSubjectAdapter);
            // The one-element array lets the anonymous listener flip the flag. It is recreated on
            // each bind, so every rebind starts collapsed, matching the GONE panel and down arrow
            // set next.
            final boolean[] is_expand = {false};
            detailLy.setVisibility(View.GONE);
            down.setImageResource(R.drawable.ic_lx_down);
            itemLy.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // With children, the first click expands the panel and shows the up arrow, and
                    // the next click collapses it again. Without children, the click opens
                    // TopicActivity for this chapter directly.
                    if (item.getChildren() != null && item.getChildren().size() >= 1) {

                        if (!is_expand[0]) {
                            is_expand[0] = true;
                            ExpandUtil.expand(detailLy);
                            down.setImageResource(R.drawable.ic_lx_up);
                        } else {
                            is_expand[0] = false;
                            ExpandUtil.collapse(detailLy);
                            down.setImageResource(R.drawable.ic_lx_down);

                        }
                    } else {
                        // Uses the same extras as the child icon: search_type "1", the current
                        // jc_id and this chapter's ID.
                        Intent mintent = new Intent(mActivity, TopicActivity.class);
                        mintent.putExtra("en_name", mSinfo.getEn_name());
                        mintent.putExtra("search_type", "1");
                        mintent.putExtra("edition_id", jc_id);
                        mintent.putExtra("chapter_id", item.getID() + "");
                        startActivity(mintent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


    }

    /**
     * The same card as SubjectAdapter, backed by list_data2. It nests ChildSubjectAdapter2 rows,
     * and a childless card opens TopicActivity with search_type "2" and its No value as zsd_id.
     */
    private class ZsdSubjectAdapter extends BaseQuickAdapter<ZsdBean, BaseViewHolder> {
        public ZsdSubjectAdapter(@LayoutRes int layoutResId, @Nullable List<ZsdBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ZsdBean item) {
            final LinearLayout detailLy = helper.getView(R.id.detail_ly);
            final RelativeLayout itemLy = helper.getView(R.id.item_ly);
            final ImageView down = helper.getView(R.id.iv_down);
            final RecyclerView childRecycleView = helper.getView(R.id.child_recycleview);
            final ImageView img = helper.getView(R.id.img);
            final ImageView img_num = helper.getView(R.id.img_num);
            final TextView title = helper.getView(R.id.title);
            final TextView content = helper.getView(R.id.content);
            // The name is split the same way as in SubjectAdapter: the first piece is the title,
            // and the second, if not empty, is the subtitle.
            String[] sourceStrArray = item.getName().split(" ");
            if (!TextUtils.isEmpty(sourceStrArray[0]))
                title.setText(sourceStrArray[0]);
            else
                title.setText("");

            if (sourceStrArray.length > 1 && !TextUtils.isEmpty(sourceStrArray[1])) {
                content.setText(sourceStrArray[1]);
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }


            if (item.getChildren() != null && item.getChildren().size() >= 1)
                down.setVisibility(View.VISIBLE);
            else
                down.setVisibility(View.GONE);


            // 按位置选择背景图和序号图
            switch (helper.getAdapterPosition()) {
                case 0:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx1);
                    break;
                case 1:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx2);
                    break;
                case 2:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx3);
                    break;
                case 3:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx4);
                    break;
                case 4:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx5);
                    break;
                case 5:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx6);
                    break;
                case 6:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx7);
                    break;
                case 7:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx8);
                    break;
                case 8:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx9);
                    break;
                case 9:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx10);
                    break;
                case 10:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx11);
                    break;
                case 11:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx12);
                    break;
                case 12:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx13);
                    break;
                case 13:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx14);
                    break;
                case 14:
                    img.setImageResource(R.drawable.lx_ch4);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 15:
                    img.setImageResource(R.drawable.lx_ch3);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 16:
                    img.setImageResource(R.drawable.lx_ch2);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 17:
                    img.setImageResource(R.drawable.lx_ch1);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
                case 18:
                    img.setImageResource(R.drawable.lx_ch5);
                    img_num.setImageResource(R.drawable.lx15);
                    break;
            }

            // Runs after the position switch so that titles containing the checked text keep
            // lx_zonghe and hide the number image.
            if (title.getText().toString().contains("综合")) {
                img.setImageResource(R.drawable.lx_zonghe);
                img_num.setVisibility(View.GONE);
            } else
                img_num.setVisibility(View.VISIBLE);

            ChildSubjectAdapter2 childSubjectAdapter = new ChildSubjectAdapter2(R.layout.item_subject_child, item.getChildren());
            childRecycleView.setLayoutManager(new GridLayoutManager(childRecycleView.getContext(), 1));
            childRecycleView.setAdapter(childSubjectAdapter);
            // Recreated on each bind, so a rebound card always starts collapsed with the down
            // arrow.
            final boolean[] is_expand = {false};
            detailLy.setVisibility(View.GONE);
            down.setImageResource(R.drawable.ic_lx_down);
            itemLy.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if (item.getChildren() != null && item.getChildren().size() >= 1) {

                        if (!is_expand[0]) {
                            is_expand[0] = true;
                            ExpandUtil.expand(detailLy);
                            down.setImageResource(R.drawable.ic_lx_up);
                        } else {
                            is_expand[0] = false;
                            ExpandUtil.collapse(detailLy);
                            down.setImageResource(R.drawable.ic_lx_down);

                        }
                    } else {
                        Intent mintent = new Intent(mActivity, TopicActivity.class);
                        mintent.putExtra("en_name", mSinfo.getEn_name());
                        mintent.putExtra("search_type", "2");
                        mintent.putExtra("zsd_id", item.getNo() + "");
                        startActivity(mintent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


    }

    /**
     * Rebuilds the chapter list from scratch with a new layout manager, animator and
     * SubjectAdapter. data must not be null, since its size is read; an empty list shows no cards.
     */
    private void setData(List<Bean> data) {
        // Does nothing when the views are unbound, for example after onDestroyView.
        if (recycleView == null)
            return;
        // Clearing first makes an edition switch from the popup replace the chapters instead of
        // adding to them.
        list_data.clear();
        for (int i = 0; i < data.size(); i++) {
            list_data.add(data.get(i));
        }

        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        // With nested scrolling off, this list does not pass its scrolls on to a nested-scrolling
        // parent.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        myAdapter = new SubjectAdapter(R.layout.item_subject, list_data);
        recycleView.setAdapter(myAdapter);
        // Item clicks act only for chapters without children and send the same extras as the card
        // click; cards with children are left to their own toggle.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                if (list_data.get(position).getChildren() == null || list_data.get(position).getChildren().size() < 1) {
                    //无子集，直接提交

                    Intent mintent = new Intent(mActivity, TopicActivity.class);
                    mintent.putExtra("en_name", mSinfo.getEn_name());
                    mintent.putExtra("search_type", "1");
                    mintent.putExtra("edition_id", jc_id);
                    mintent.putExtra("chapter_id", "" + list_data.get(position).getID());

                    startActivity(mintent);
                }

            }
        });

        // This listener removes itself on the first layout pass. It stops the
        // refresh spinner and makes the list visible.
        recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recycleView != null)
                    recycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                // The spinner is stopped before this check, so it stops even when the activity is
                // already destroyed and the list is left hidden.
                if (mActivity.isDestroyed())
                    return;
                if (recycleView != null)
                    recycleView.setVisibility(View.VISIBLE);

            }
        });


    }

    /**
     * The same rebuild as setData, for list_data2 and ZsdSubjectAdapter. The caller passes
     * zsd_list, a separate list, so clearing list_data2 does not empty the source being copied.
     */
    private void setData2(List<ZsdBean> data) {
        if (recycleView == null)
            return;
        list_data2.clear();
        for (int i = 0; i < data.size(); i++) {
            list_data2.add(data.get(i));
        }

        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        myAdapter2 = new ZsdSubjectAdapter(R.layout.item_subject, list_data2);
        recycleView.setAdapter(myAdapter2);
        myAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A childless item opens TopicActivity with search_type "2" and its No value as
                // zsd_id; items with children are left to the card's toggle.
                if (list_data2.get(position).getChildren() == null || list_data2.get(position).getChildren().size() < 1) {

                    Intent mintent = new Intent(mActivity, TopicActivity.class);
                    mintent.putExtra("en_name", mSinfo.getEn_name());
                    mintent.putExtra("search_type", "2");
                    mintent.putExtra("zsd_id", "" + list_data2.get(position).getNo());

                    startActivity(mintent);
                }

            }
        });

        // Layout listener that is never removed.
        recycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On each layout pass the spinner is stopped, and the list is made visible while
                // the activity is alive.
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (mActivity.isDestroyed())
                    return;
                if (recycleView != null)
                    recycleView.setVisibility(View.VISIBLE);

            }
        });


    }

    /**
     * Rows of the edition picker, each showing EditionName(Name), the same format as the header.
     */
    public class FristAdapter extends BaseQuickAdapter<JcBO, BaseViewHolder> {

        public FristAdapter(@Nullable List<JcBO> data) {
            super(R.layout.item_techmaterial1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JcBO item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item.getEditionName() + "(" + item.getName() + ")");
        }
    }

    /**
     * Sends en_name to ServiceInterface.getZsd. Unlike getJc, it stops the refresh spinner as soon
     * as any reply arrives, whether it succeeded or not.
     */
    private void getZSList() {
        HashMap param = new HashMap();
        param.put("en_name", mSinfo.getEn_name());
        FormBody.Builder form = ParamUtil.requestBody(param);
        MidenoService.postOkhttp(mActivity, form, ServiceInterface.getZsd, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String data) {
                if (getView() == null) {
                    return;
                }
                if ( srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (isSuccess) {
                    List<ZsdBean> jcBOS = JSON.parseArray(data, ZsdBean.class);
                    // Only a null result stops here; an empty list still reaches setData2 and
                    // shows an empty list.
                    if (jcBOS == null)
                        return;
                    // zsd_list is passed whole to setData2, so the screen shows everything
                    // zsd_list holds at this point.
                    zsd_list.addAll(jcBOS);
                    setData2(zsd_list);


                }
            }
        });
    }

    /**
     * Inflates the picker layout, builds the popup through CommonFunction.InitPopupWindow with the
     * given view, and lists every edition in jc_list. The close button and any pick both dismiss
     * it.
     */
    private void showPopView(View view) {
        View mView = mActivity.getLayoutInflater().inflate(R.layout.pop_subject_material, null);


        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, mView, view, 1, 0, 0, 0.5f, true);
        RecyclerView recycle_view = (RecyclerView) mView.findViewById(R.id.recycle_view1);
        ((ImageView) mView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // The adapter is built over jc_list itself, so the clicked position indexes jc_list
        // directly.
        mFristAdater = new FristAdapter(jc_list);
        mFristAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popupWindow != null)
                    popupWindow.dismiss();
                // Updates the header, jc_postion, jc_id and the list. The card and child clicks
                // read jc_id when they fire, so every launch after this carries the picked
                // edition.
                chapterName.setText("当前版本："+jc_list.get(position).getEditionName() + "(" + jc_list.get(position).getName() + ")");
                jc_postion = position;
                jc_id = jc_list.get(position).getID();


                setData(jc_list.get(position).getChildren());
            }
        });
        recycle_view.setLayoutManager(new GridLayoutManager(mActivity, 1));
        recycle_view.setAdapter(mFristAdater);
    }

    /**
     * Opens the edition picker only when at least one edition has loaded. Any exception thrown
     * while building the popup is caught and ignored, so nothing is shown.
     */
    @OnClick(R.id.techmaterail_ly)
    public void onViewClicked() {

        if (jc_list.size() > 0) {

            try {
                showPopView(techmaterailLy);
            } catch (Exception e) {

            }
        }
    }
}
