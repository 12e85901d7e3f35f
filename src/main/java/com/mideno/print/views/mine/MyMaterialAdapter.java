/*
 * Renders each MaterialGroup as a row: its tag name or the fallback "其他", a status badge, four
 * counters shortened by StringValidator.numberToK, creation time, remark, and a nested four-column
 * grid of at most four images. The edit flag decides whether each row shows a selection checkbox
 * drawn from the group's own select state; setEdit and setGroupName redraw all rows. Tapping an
 * image opens MaterialDetailActivity with the whole group and its status.
 */
package com.mideno.print.views.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.Material;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.tools.StringValidator;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.views.material.MaterialDetailActivity;
import com.mideno.print.views.material.MaterialPicAdapter;
import com.maning.imagebrowserlibrary.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class MyMaterialAdapter extends BaseQuickAdapter<MaterialGroup, BaseViewHolder> {


    private String groupName;
    private int ivSize;
    private boolean edit = false;

    private WeakHashMap<RecyclerView, RecyclerView.Adapter> adapters = new WeakHashMap<>();
    ImageEngine imageEngine = new GlideImageEngine();

    Activity context;

    /**
     * The Activity is kept for building the nested image adapter; detail screens are started from
     * mContext.
     */
    public MyMaterialAdapter(Activity context, @Nullable List<MaterialGroup> data) {
        super(R.layout.item_my_materia_group, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MaterialGroup item) {
        ImageView btnSelect = helper.getView(R.id.btn_select);
        ImageView ivType = helper.getView(R.id.iv_type);
        if (TextUtils.isEmpty(item.getTag_name())) {
            helper.setText(R.id.sort_name, "其他");
        } else {
            helper.setText(R.id.sort_name, item.getTag_name() + "");
        }

        // Status "0" and "2" each get their own badge drawable; any other value hides the badge,
        // which matters because a recycled row may still show the previous row's badge.
        if (item.getStatus().equals("0")) {
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.tv_sh_ing);
        } else if (item.getStatus().equals("2")) {
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.tv_sh_fial);
        } else {
            ivType.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_collect, StringValidator.numberToK(item.getCollection_f()));

        helper.setText(R.id.tv_print, StringValidator.numberToK(item.getPrint_num_f()));

        helper.setText(R.id.tv_view, StringValidator.numberToK(item.getRead_count_f()));
        helper.setText(R.id.tv_zan, StringValidator.numberToK(item.getDz_f()));
        helper.setText(R.id.tv_time, item.getCreate_time() + "");
        helper.setText(R.id.tv_title, item.getRemark() + "");
        RecyclerView rv_pic = helper.getView(R.id.rv_pic);
        List<Material> pics = new ArrayList<>();
        // Caps the preview at four pictures: a group with six images shows its first four, while
        // the total of six is still passed to MaterialPicAdapter along with the column count 4.
        if (item.getMaterial().size() >= 4) {
            pics.addAll(item.getMaterial().subList(0, 4));
        } else {
            pics.addAll(item.getMaterial());
        }
        final List<String> urls = new ArrayList<>();
        for (int i = 0; i < item.getMaterial().size(); i++) {
            urls.add(item.getMaterial().get(i).getImage_url());
        }

        // Visibility is set on both branches because a recycled row keeps whatever state the
        // previous row left.
        if (isEdit()) {
            btnSelect.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                btnSelect.setImageResource(R.drawable.ic_check_c);
            } else {
                btnSelect.setImageResource(R.drawable.ic_uncheck_c);
            }
        } else {
            btnSelect.setVisibility(View.GONE);
        }


        // A fresh image adapter and layout manager are set on every bind, so the nested grid
        // always matches the group now in this row.
        MaterialPicAdapter adapter = new MaterialPicAdapter(context,
                pics, 4, item.getMaterial().size());
        rv_pic.setLayoutManager(new GridLayoutManager(rv_pic.getContext(), 4));
        rv_pic.setAdapter(adapter);
        // Every image opens the same detail screen for the whole group, whatever position was
        // tapped; item is captured as final for this callback.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, MaterialDetailActivity.class);
                intent.putExtra("status", item.getStatus());
                intent.putExtra("info", item);
                mContext.startActivity(intent);
            }
        });


    }

    public void hideView(View view) {
        view.setVisibility(View.INVISIBLE);
    }


    public void setGroupName(String groupName) {
        this.groupName = groupName;
        notifyDataSetChanged();
    }


    public boolean isEdit() {
        return edit;
    }

    /**
     * Redraws every row so checkboxes appear or disappear at once.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }
}
