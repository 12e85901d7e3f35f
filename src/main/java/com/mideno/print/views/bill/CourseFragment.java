/*
 * Lists five fixed course-table templates, with ids 0 to 4, in a single-column list and opens the
 * matching table screen on tap. initView creates the list and adapter, attaches them, and then
 * adds the templates. The adapter maps each id to a preview drawable and shows a marker only for
 * the template flagged as defind. No draft data is passed, unlike the draft grid's navigation.
 */
package com.mideno.print.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.Bill;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_more)
    RecyclerView mRvMore;
    Unbinder unbinder;
    /**
     * Template entries; the id drives both the preview image and which activity a tap opens.
     */
    private List<Bill> more;

    private ListAdapter mMoreAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        more = new ArrayList<>();
        mMoreAdapter = new ListAdapter(more);
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation happens only when ClickUtils.isFastClick() returns true, so that call
                // decides whether a tap is acted on.
                if (ClickUtils.isFastClick()) {
                    // The id mapping matches the draft grid (0 to TableDefindActivity, 1 to 4 to
                    // Table1 to Table4), but the intent carries no data or local extras.
                    if (more.get(position).getId() == 0){
                        Intent intent = new Intent(mActivity, TableDefindActivity.class);
                        startActivity(intent);
                    }else if (more.get(position).getId() == 1){
                        Intent intent = new Intent(mActivity, Table1Activity.class);
                        startActivity(intent);
                    }else if (more.get(position).getId() == 2){
                        Intent intent = new Intent(mActivity, Table2Activity.class);
                        startActivity(intent);
                    }else if (more.get(position).getId() == 3){
                        Intent intent = new Intent(mActivity, Table3Activity.class);
                        startActivity(intent);
                    }else if (more.get(position).getId() == 4){
                        Intent intent = new Intent(mActivity, Table4Activity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        mRvMore.setAdapter(mMoreAdapter);
        // A single-column grid.
        mRvMore.setLayoutManager(new GridLayoutManager(mActivity, 1));

        // Only template 0 is flagged defind, which makes the adapter show iv_devind on that
        // template alone.
        Bill bb0 = new Bill();
        bb0.setId(0);
        bb0.setDefind(true);
        more.add(bb0);

        Bill bb1 = new Bill();
        bb1.setId(1);
        more.add(bb1);

        Bill bb2 = new Bill();
        bb2.setId(2);
        more.add(bb2);

        Bill bb3 = new Bill();
        bb3.setId(3);
        more.add(bb3);

        Bill bb4 = new Bill();
        bb4.setId(4);
        more.add(bb4);

        // The items are added after setAdapter, so the adapter is told to redraw.
        mMoreAdapter.notifyDataSetChanged();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initData() {

    }

    public class ListAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {

        private boolean manage = false;

        public ListAdapter(@Nullable List<Bill> data) {
            super(R.layout.item_bill_course, data);

        }


        @Override
        protected void convert(BaseViewHolder helper, Bill item) {
            ImageView iv_show = helper.getView(R.id.iv_show);
            ImageView iv_devind = helper.getView(R.id.iv_devind);

            // Ids outside 0 to 4 leave whatever image the recycled view already showed.
            if (item.getId() == 0) {
                iv_show.setImageResource(R.drawable.table_defind);
            } else if (item.getId() == 1) {
                iv_show.setImageResource(R.drawable.table_1);
            } else if (item.getId() == 2) {
                iv_show.setImageResource(R.drawable.table_2);
            } else if (item.getId() == 3) {
                iv_show.setImageResource(R.drawable.table_3);
            } else if (item.getId() == 4) {
                iv_show.setImageResource(R.drawable.table_4);
            }

            // Both branches set visibility because views are recycled; otherwise a reused cell
            // could keep the marker.
            if (item.isDefind()) {
                iv_devind.setVisibility(View.VISIBLE);
            } else {
                iv_devind.setVisibility(View.GONE);
            }

        }


        public boolean isManage() {
            return manage;
        }

        /**
         * Redraws all items after changing the flag.
         */
        public void setManage(boolean manage) {
            this.manage = manage;
            notifyDataSetChanged();
        }
    }
}
