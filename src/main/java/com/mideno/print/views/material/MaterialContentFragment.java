/*
 * Lists one category's material groups in a swipe-to-refresh RecyclerView that pages through
 * get_material_list, and keeps those rows in step with the detail screen through EventBus.
 * initView reads the category id from the arguments, registers for events and wires refresh and
 * load-more to getList. initData asks for page 1 once the layout has been posted. getList and
 * onEvent both change the same groups list that the adapter shows, and follow their changes with
 * notifyDataSetChanged. The fragment has to be made through newInstance, because initView reads
 * its id from the arguments.
 */
package com.mideno.print.views.material;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.CommentBO;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.tools.WrapContentLinearLayoutManager;
import com.mideno.print.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the material screen: the groups of one category, 10 a page (id -1 is the local
 * "热门" entry and sends no tag_id). The adapter carries the category id, so a picture tap comes
 * back as MATERIAL_DEDTIAL; the detail screen is opened with the row's position and the id, and its
 * like, collect, follow and comment events update that row.
 */
public class MaterialContentFragment extends BaseSimpleFragment {
    private RecyclerView mRvCommonGroup;
    private SwipeRefreshLayout mSrCommon;
    private MaterialGroupAdapter mAdapter;
    /**
     * The adapter is given this same list, so getList and onEvent change it in place rather than
     * replacing it.
     */
    private List<MaterialGroup> groups = new ArrayList<>();
    /**
     * Page last asked for: load-more raises it before the request, while refresh and the first
     * load set it back to 1.
     */
    private int currentPage = 1;
    /**
     * Category id from the arguments; -1 sends no tag_id, and its string form is what incoming
     * events are matched against.
     */
    private int class_id;

    /**
     * Puts id and name in the arguments, which the platform keeps when the fragment is re-created;
     * only id is read in this class.
     */
    public static MaterialContentFragment newInstance(int id, String name) {
        MaterialContentFragment fragment = new MaterialContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_content;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getArguments() is null if the fragment was not built through newInstance, and this line
        // then throws.
        class_id = getArguments().getInt("id");
        // If initView runs again on the same instance, for example when the view is rebuilt from
        // the back stack, the check stops a second register, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mRvCommonGroup = view.findViewById(R.id.rv_common_group);
        mSrCommon = view.findViewById(R.id.sr_common);
        // An empty string gives the adapter no words to highlight.
        mAdapter = new MaterialGroupAdapter(mActivity, groups, "");
        mAdapter.setClass_id("" + class_id);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetail(position);
            }
        });
        mRvCommonGroup.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRvCommonGroup.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request and is not lowered again if that
                // request fails.
                currentPage++;
                getList(currentPage);
            }
        }, mRvCommonGroup);
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getList(currentPage);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Posted so that the spinner and the first request run after the view has been attached
        // and laid out.
        mSrCommon.post(new Runnable() {
            @Override
            public void run() {
                if (mSrCommon == null) {
                    return;
                }
                mSrCommon.setRefreshing(true);
                currentPage = 1;
                getList(currentPage);
            }
        });
    }

    /**
     * Page 1 replaces the list, later pages are appended; a page shorter than 10 ends load-more.
     */
    private void getList(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", "1");
        if (class_id != -1) {
            params.put("tag_id", "" + class_id);
        }
        MidenoService.postOkhttp(mActivity, ParamUtil.requestBody(params), ServiceInterface.get_material_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String content) {
                // The reply can come after the fragment has left its activity; touching its views
                // then would fail, so the reply is dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // isDestroyed exists only from API 17, hence the version check; on older devices
                // neither of these two checks is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (getActivity().isDestroyed() || getActivity().isFinishing())) {
                    return;
                }
                // Stopped before the result is checked, so a failed request does not leave the
                // spinner turning.
                mSrCommon.setRefreshing(false);
                if (!result) {
                    // A failure ends load-more and leaves groups untouched, so a failed refresh
                    // keeps the old rows on screen.
                    mAdapter.loadMoreEnd();
                    return;
                }
                List<MaterialGroup> list = JSON.parseArray(content, MaterialGroup.class);
                // Cleared only after a successful reply, so a refresh swaps old rows for new ones
                // in one redraw.
                if (page == 1) {
                    groups.clear();
                }
                if (list != null) {
                    groups.addAll(list);
                }
                // With 10 a page, a reply of 10 rows lets the adapter ask for the next page; 7
                // rows, or a reply that parses to null, end the list.
                if (list == null || list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Set whenever the list ends up empty; BaseQuickAdapter shows the empty layout
                // only while it has no rows.
                if (groups.size() < 1) {
                    mAdapter.setEmptyView(R.layout.empty_view);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The row position and the category id go along with the group, so the detail screen's events
     * can point back to this row in onEvent.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(mActivity, MaterialDetailActivity.class);
        intent.putExtra("info", groups.get(position));
        intent.putExtra("position", position);
        intent.putExtra("class_id", "" + class_id);
        startActivity(intent);
    }

    /**
     * Only events that carry this page's category id are taken; the data of the counter events is
     * the change of the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // The comparison is on strings: category 5 matches only an event whose class id is "5",
        // and the hot list matches "-1".
        if (!("" + class_id).equals(event.getClassId())) {
            return;
        }
        int position = event.getPosition();
        // Drops events whose position is past the end; for example, if a refresh left 3 rows,
        // position 3 is ignored.
        if (groups.size() < position + 1) {
            return;
        }
        MaterialGroup group = groups.get(position);
        switch (event.getId()) {
            // Opens the detail and returns without a redraw, because no data changed.
            case "MATERIAL_DEDTIAL":
                openDetail(position);
                return;
            case "MATERIAL_ZAN":
                group.setIs_dz("1");
                // The count string is parsed, changed by the event's int data and turned back into
                // text, so "12" with data 1 becomes "13"; a count that is not a number throws
                // here.
                group.setDz_f(Integer.valueOf(group.getDz_f()) + (int) event.getData() + "");
                break;
            case "MATERIAL_UNZAN":
                group.setIs_dz("0");
                // Works like the line above but subtracts, so "13" with data 1 becomes "12".
                group.setDz_f(Integer.valueOf(group.getDz_f()) - (int) event.getData() + "");
                break;
            case "MATERIAL_SC":
                group.setIs_collect("1");
                group.setCollection_f(Integer.valueOf(group.getCollection_f()) + (int) event.getData() + "");
                break;
            case "MATERIAL_UNSC":
                group.setIs_collect("0");
                group.setCollection_f(Integer.valueOf(group.getCollection_f()) - (int) event.getData() + "");
                break;
            case "MATERIAL_ATTR":
                group.setIs_concern("1");
                break;
            case "MATERIAL_UNATTR":
                group.setIs_concern("0");
                break;
            case "MATERIAL_COMMENT":
                CommentBO commentBO = (CommentBO) event.getData();
                // Every comment event adds one to the count whatever its data holds; the comment
                // itself joins the row's preview only while that preview has fewer than 2 entries.
                group.setComment_count(Integer.valueOf(group.getComment_count()) + 1 + "");
                if (commentBO != null && group.getChild_comment().size() < 2) {
                    group.getChild_comment().add(commentBO);
                }
                break;
            // An unknown id changes nothing, so no redraw is made.
            default:
                return;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView; a rebuilt view registers again there.
        EventBus.getDefault().unregister(this);
    }
}
