/*
 * Shows a subject's chapters as an expandable tree in a ListView, in one of two modes set by the
 * ctype argument: "0" shows the chapter_list tree with a version picker row, and any other value
 * shows the chapter_list_zsd tree and hides that row. onCreateView binds the views and calls
 * loadData, which reuses info when it is set and otherwise fetches choose_chapter_init through
 * getList or getZSList. Both paths end in setData or setData2, which flatten two levels of Bean
 * into a list for the tree adapter. Tapping the version row opens a popup of two lists: picking a
 * first-level entry loads its second-level entries through choose, and picking one of those
 * rebuilds the tree. Tapping a leaf node logs an analytics event and opens TopicActivity.
 */
package com.mideno.print.views.subject;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.mideno.print.model.AllChapterBO;
import com.mideno.print.model.ChapterInitBO;
import com.mideno.print.model.ChapterListBO;
import com.mideno.print.model.SubjectBO;
import com.mideno.print.model.SubjectNodeBO;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectListFragment extends BaseSimpleFragment {

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets the bound view
     * fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.techmaterail_ly)
    LinearLayout techmaterailLy;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    private boolean isFirstLoad = true;
    /**
     * Subject read from the "info" argument; its qCourse goes into every request here and is
     * passed to TopicActivity as "sid".
     */
    SubjectBO mSinfo;
    /**
     * Mode read from the "ctype" argument: "0" picks the chapter_list branch in loadData. The
     * value is also sent as ctype to choose_chapter_init and is part of the cache key in
     * readAcacheData and setAcacheData.
     */
    private String cType;
    /**
     * Backing lists of the two popup adapters, which are built on these same list objects, so the
     * lists are cleared and refilled in place and then notified rather than replaced.
     */
    List<Bean> frist_list = new ArrayList<>();
    List<Bean> second_list = new ArrayList<>();
    private PopupWindow popupWindow;
    FristAdapter mFristAdater;
    SecondAdapter mSecondAdater;
    SimpleTreeAdapter mTreeAdatper;
    SimpleTreeZsAdapter mTreeAdatper2;
    /**
     * Parsed choose_chapter_init response, set only by getList; loadData shows it without
     * refetching, and onViewClicked opens the popup only once it is non-null.
     */
    public ChapterInitBO info;
    /**
     * Name of the selected first-level entry; it is joined with the chosen second-level name to
     * form the chapterName header.
     */
    String frist_name;
    /**
     * Index of the selected first-level entry; it lives on the fragment, so reopening the popup
     * marks the same entry again.
     */
    int frist_position;

    /**
     * Packs the subject and mode into the arguments that onCreateView reads back under the same
     * keys; SubjectBO has to be Serializable for putSerializable to accept it.
     */
    public static SubjectListFragment newInstance(SubjectBO bo, String ctype) {
        SubjectListFragment fragment = new SubjectListFragment();
        Bundle args = new Bundle();
        args.putSerializable("info", bo);
        args.putString("ctype", ctype);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow inflation and come before loadData, which reads srCommon and
        // techmaterailLy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mSinfo = (SubjectBO) getArguments().getSerializable("info");
        cType = getArguments().getString("ctype");
        Log.e("cType", cType);
        loadData();
        // Pulling only stops the indicator; no reload is triggered.
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srCommon.setRefreshing(false);
            }
        });
        return view;

    }

    /**
     * Chooses the branch by cType and does the work inside a post to srCommon, so it runs later on
     * the UI thread, after the view has been attached.
     */
    public void loadData() {
        if (cType.equals("0")) {
            techmaterailLy.setVisibility(View.VISIBLE);
            srCommon.post(new Runnable() {
                @Override
                public void run() {
                    if (srCommon != null) {
                        srCommon.setRefreshing(true);
                    }

                    // Without a response in info the data is fetched; otherwise the categories of
                    // the first chapter_list entry are shown at once and the indicator stops.
                    if (info == null || info.getChapter_list() == null) {
                        getList();
                    } else {
                        if (info.getChapter_list().size() > 0) {
                            List<Bean> list_chapter = info.getChapter_list().get(0).getCategories();
                            if (list_chapter != null) {
                                if (!mActivity.isDestroyed()) {
                                    if (srCommon != null) {
                                        srCommon.setRefreshing(false);
                                    }

                                    setData(list_chapter);
                                    // Header is the prefix, then the first big chapter's name,
                                    // then the first chapter_list entry's name; for "X" and "Y" it
                                    // reads "当前版本：XY".
                                    chapterName.setText("当前版本：" + info.getAll_chapter().get(0).getBig_chapter_list().get(0).getName() + info.getChapter_list().get(0).getName());
                                }
                            }
                        }
                    }

                }
            });

        } else {
            techmaterailLy.setVisibility(View.GONE);
            srCommon.post(new Runnable() {
                @Override
                public void run() {
                    if (srCommon != null) {
                        srCommon.setRefreshing(true);
                    }
                    // The reuse test checks chapter_list, yet the tree built here comes from
                    // chapter_list_zsd.
                    if (info == null || info.getChapter_list() == null) {
                        getZSList();
                    } else {
                        List<Bean> list_chapter = info.getChapter_list_zsd();
                        if (list_chapter != null) {
                            if (list_chapter != null) {
                                if (!mActivity.isDestroyed()) {
                                    srCommon.setRefreshing(false);
                                }
                            }
                            setData2(list_chapter);
                        }
                    }

                }
            });
        }
    }

    /**
     * Scans the saved entries for one whose ctype equals cType and whose qCourse equals the
     * subject's. A later match overwrites an earlier one, and info stays as it was when nothing
     * matches.
     */
    private void readAcacheData() {
        List<ChapterListBO> list = (List<ChapterListBO>) SPUtil.readObject(Contants.SP_SUBJECT_LIST);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCtype().equals(cType)) {
                    if (list.get(i).getqCourse().equals(mSinfo.getqCourse())) {
                        info = list.get(i).getData();
                    }
                }
            }
        }

    }

    /**
     * After unbind the view fields are null, which is why the network callbacks check getView and
     * srCommon before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isFirstLoad = false;
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subjectlist;
    }

    /**
     * Posts qCourse and ctype to choose_chapter_init; on success it stores the parsed body in
     * info, so later loadData calls and the popup reuse it.
     */
    private void getList() {
        Log.e("qCourse", mSinfo.getqCourse());
        Map<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("qCourse", mSinfo.getqCourse());
        paramsMaps.put("ctype", cType);

        FormBody.Builder formBodyBuilder = ParamUtil.requestBody(paramsMaps);
        MidenoService.postOkhttp(mActivity, formBodyBuilder, ServiceInterface.choose_chapter_init, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String errorMsg, final String json) {
                // The reply can arrive after the view is gone; getView is null then, and the bound
                // fields would be null too.
                if (getView() == null) {
                    return;
                }
                // The indicator stops whether the request succeeded or failed.
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (success) {
                    info = JSON.parseObject(json, ChapterInitBO.class);
                    if (info == null) {
                        return;
                    }
                    // Shows the same first chapter_list entry and header as the cached path in
                    // loadData.
                    if (info.getChapter_list() != null && info.getChapter_list().size() > 0) {
                        List<Bean> list_chapter = info.getChapter_list().get(0).getCategories();
                        if (list_chapter != null) {
                            if (!mActivity.isDestroyed()) {
                                setData(list_chapter);
                                chapterName.setText("当前版本：" + info.getAll_chapter().get(0).getBig_chapter_list().get(0).getName() + info.getChapter_list().get(0).getName());
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Reads the saved list, creating it if absent, appends an entry only when none exists yet for
     * this ctype and qCourse pair, then saves it all back. An existing entry is never replaced, so
     * the first response saved for a pair is kept.
     */
    private void setAcacheData(ChapterInitBO bo) {

        List<ChapterListBO> list = (List<ChapterListBO>) SPUtil.readObject(Contants.SP_SUBJECT_LIST);
        if (list == null) {
            list = new ArrayList<>();
        }
        boolean IsHave = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCtype().equals(cType)) {
                if (list.get(i).getqCourse().equals(mSinfo.getqCourse())) {
                    IsHave = true;
                }
            }
        }
        if (!IsHave) {
            ChapterListBO chapterListBO = new ChapterListBO();
            chapterListBO.setCtype(cType);
            chapterListBO.setData(bo);
            chapterListBO.setqCourse(mSinfo.getqCourse());
            list.add(chapterListBO);
        }

        SPUtil.saveObject(Contants.SP_SUBJECT_LIST, list);
        Log.e("list.size()", "" + list.size());
    }


    /**
     * Reused flattened buffers for the two trees; each setData or setData2 call clears and refills
     * its own buffer.
     */
    List<Bean> list_data = new ArrayList<>();
    List<Bean> list_data2 = new ArrayList<>();

    /**
     * Flattens one level: each top-level Bean is followed directly by its categories, and deeper
     * levels are not walked. For example [A(a1, a2), B] becomes [A, a1, a2, B]. A new
     * SimpleTreeAdapter is built and set on every call.
     */
    private void setData(List<Bean> list_chapter) {
        list_data.clear();
        for (int i = 0; i < list_chapter.size(); i++) {
            list_data.add(list_chapter.get(i));
            if (list_chapter.get(i).getCategories() != null) {
                if (list_chapter.get(i).getCategories().size() > 0) {
                    for (int j = 0; j < list_chapter.get(i).getCategories().size(); j++) {
                        list_data.add(list_chapter.get(i).getCategories().get(j));
                    }
                }
            }
        }
        // The adapter constructor declares IllegalAccessException; if it is thrown, the trace is
        // printed and listView keeps its previous adapter.
        try {
            mTreeAdatper = new SimpleTreeAdapter<Bean>(listView, mActivity,
                    list_data, mSinfo, 0);
            listView.setAdapter(mTreeAdatper);
            mTreeAdatper.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(SubjectNodeBO node, int position) {

                    // Only a node whose child list exists and is empty is handled here; a node
                    // with children or with a null child list does nothing in this listener.
                    if (node.getChildren() != null) {
                        if (node.getChildren().size() < 1) {

                            try {
                                // The node name is sent both as discipline and as topic_name,
                                // together with the subject name and grade held statically on
                                // SubjectListActivity.
                                JSONObject properties = new JSONObject();
                                properties.put("discipline", node.getName());
                                properties.put("subject_name", SubjectListActivity.subject_name);
                                properties.put("subject_grade", SubjectListActivity.subject_grade);
                                properties.put("topic_name", node.getName());
                                SensorsDataAPI.sharedInstance().track("x21_3_2_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // TopicActivity receives the subject name, the node name as title,
                            // qCourse as sid, and the node id as a string cid.
                            Intent intent = new Intent(mActivity, TopicActivity.class);
                            intent.putExtra("subject", mSinfo.getName());
                            intent.putExtra("title", node.getName());
                            intent.putExtra("sid", mSinfo.getqCourse());
                            intent.putExtra("cid", "" + node.getId());
                            startActivity(intent);
                        }
                    }
                }
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flattening and leaf handling as setData, but it fills list_data2 and uses
     * SimpleTreeZsAdapter.
     */
    private void setData2(List<Bean> list_chapter) {
        list_data2.clear();
        for (int i = 0; i < list_chapter.size(); i++) {
            list_data2.add(list_chapter.get(i));
            if (list_chapter.get(i).getCategories() != null) {
                if (list_chapter.get(i).getCategories().size() > 0) {
                    for (int j = 0; j < list_chapter.get(i).getCategories().size(); j++) {
                        list_data2.add(list_chapter.get(i).getCategories().get(j));
                    }
                }
            }
        }

        try {
            mTreeAdatper2 = new SimpleTreeZsAdapter<Bean>(listView, mActivity,
                    list_data2, mSinfo, 0);
            listView.setAdapter(mTreeAdatper2);
            mTreeAdatper2.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(SubjectNodeBO node, int position) {

                    if (node.getChildren() != null) {
                        if (node.getChildren().size() < 1) {

                            try {
                                JSONObject properties = new JSONObject();
                                properties.put("discipline", node.getName());
                                properties.put("subject_name", SubjectListActivity.subject_name);
                                properties.put("subject_grade", SubjectListActivity.subject_grade);
                                properties.put("topic_name", node.getName());
                                SensorsDataAPI.sharedInstance().track("x21_3_2_0", properties);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Intent intent = new Intent(mActivity, TopicActivity.class);
                            intent.putExtra("subject", mSinfo.getName());
                            intent.putExtra("title", node.getName());
                            intent.putExtra("sid", mSinfo.getqCourse());
                            intent.putExtra("cid", "" + node.getId());
                            startActivity(intent);
                        }
                    }
                }
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same request as getList but does not keep the result in info; it saves it through
     * setAcacheData and then shows chapter_list_zsd.
     */
    private void getZSList() {
        final Map<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("qCourse", mSinfo.getqCourse());
        paramsMaps.put("ctype", cType);
        FormBody.Builder formBodyBuilder = ParamUtil.requestBody(paramsMaps);
        MidenoService.postOkhttp(mActivity, formBodyBuilder, ServiceInterface.choose_chapter_init, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String errorMsg, final String json) {
                if (getView() == null) {
                    return;
                }
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (success) {
                    final ChapterInitBO bo = JSON.parseObject(json, ChapterInitBO.class);
                    if (bo == null) {
                        return;
                    }
                    SubjectListFragment.this.setAcacheData(bo);
                    // Display depends only on chapter_list_zsd, which is what gets shown.
                    if (bo.getChapter_list_zsd() != null) {
                        List<Bean> list_chapter = bo.getChapter_list_zsd();
                        if (list_chapter != null) {
                            if (!mActivity.isDestroyed()) {
                                setData2(list_chapter);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Opens the version popup anchored at mView. The left list holds the big chapters of info's
     * first all_chapter entry, and the right list starts with info's chapter_list.
     */
    private void showPopView(View mView) {


        //显示popupwindow
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.pop_subject_material, null);

        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, contentView, mView, 1, 0, 0, 0.5f, true);

        //初始化popupwindow的点击事件

        RecyclerView recycleView1 = contentView.findViewById(R.id.recycle_view1);
        RecyclerView recycleView2 = contentView.findViewById(R.id.recycle_view2);

        ImageView close = contentView.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // The lists are fields reused on each opening, so they are emptied before refilling.
        frist_list.clear();
        second_list.clear();
        frist_list.addAll(info.getAll_chapter().get(0).getBig_chapter_list());
        // frist_position has to be a valid index into the big chapter list, or get throws. Because
        // addAll copies references, the check flag is set on the Bean objects held in info.
        frist_list.get(frist_position).setIs_check(true);
        frist_name = frist_list.get(frist_position).getName();
        second_list.addAll(info.getChapter_list());
        mFristAdater = new FristAdapter(frist_list);
        mFristAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int position) {
                // The right list is cleared and notified at once so that old entries disappear
                // while choose fetches; choose then appends the new entries to that same list. The
                // check flags are reset so only the tapped entry is marked.
                frist_position = position;
                second_list.clear();
                mSecondAdater.notifyDataSetChanged();
                frist_name = frist_list.get(position).getName();
                choose(frist_list.get(position).getId() + "");
                for (int i = 0; i < frist_list.size(); i++) {
                    frist_list.get(i).setIs_check(false);
                }
                frist_list.get(position).setIs_check(true);
                mFristAdater.notifyDataSetChanged();
            }
        });
        recycleView1.setLayoutManager(new GridLayoutManager(mActivity, 1));
        recycleView1.setAdapter(mFristAdater);


        mSecondAdater = new SecondAdapter(second_list);
        mSecondAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int position) {
                // Picking a second-level entry rebuilds the tree from its categories, sets the
                // header to the prefix plus frist_name plus this entry's name, and closes the
                // popup.
                Log.e("CHOOSE_SUBJECT", JSON.toJSONString(second_list.get(position).getCategories()));
                setData(second_list.get(position).getCategories());
                chapterName.setText("当前版本：" + frist_name + second_list.get(position).getName());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        recycleView2.setLayoutManager(new GridLayoutManager(mActivity, 1));
        recycleView2.setAdapter(mSecondAdater);


    }

    @OnClick(R.id.techmaterail_ly)
    public void onViewClicked() {
        if (info == null) {
            return;
        }
        showPopView(techmaterailLy);
    }


    /**
     * Posts qCourse, the given id and a fixed ctype of "0" to choose_chapter, then parses the
     * reply as a Bean array. An empty or missing array sets an empty view on the right adapter;
     * otherwise the entries are appended to second_list and the adapter is notified.
     */
    public void choose(String id) {
        Map<String, Object> paramsMaps = new HashMap<>();

        paramsMaps.put("qCourse", mSinfo.getqCourse());
        paramsMaps.put("id", id);
        paramsMaps.put("ctype", "0");
        FormBody.Builder formBodyBuilder = ParamUtil.requestBody(paramsMaps);
        MidenoService.postOkhttp(mActivity, formBodyBuilder, ServiceInterface.choose_chapter, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String errorMsg, final String json) {
                if (success) {
                    List<Bean> array = JSON.parseArray(json, Bean.class);
                    if (array == null || array.size() < 1) {
                        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                        mSecondAdater.setEmptyView(emptyView);
                    } else {
                        second_list.addAll(array);
                        mSecondAdater.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * First-level rows: a checked item shows select_view with theme1 text on white, and any other
     * item hides it and uses c6 text on f4.
     */
    public class FristAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
        public FristAdapter(@Nullable List<Bean> data) {
            super(R.layout.item_techmaterial1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            TextView name = helper.getView(R.id.name);
            View select_view = helper.getView(R.id.select_view);
            LinearLayout ly = helper.getView(R.id.ly);
            name.setText(item.getName());

            if (item.is_check()) {
                select_view.setVisibility(View.VISIBLE);

                name.setTextColor(getResources().getColor(R.color.theme1));
                ly.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                select_view.setVisibility(View.GONE);
                name.setTextColor(getResources().getColor(R.color.c6));
                ly.setBackgroundColor(getResources().getColor(R.color.f4));
            }
        }
    }

    /**
     * Second-level rows differ by check flag only in text color, theme1 or c6.
     */
    public class SecondAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
        public SecondAdapter(@Nullable List<Bean> data) {
            super(R.layout.item_techmaterial2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            TextView name = helper.getView(R.id.name);

            name.setText(item.getName());
            if (item.is_check()) {
                name.setTextColor(getResources().getColor(R.color.theme1));
            } else {
                name.setTextColor(getResources().getColor(R.color.c6));
            }
        }
    }
}
