/*
 * Draws each MouldListBO as a template card and turns taps into actions: opening the template in
 * BqStickerActivity, or collecting and uncollecting it through the server. The collect calls
 * change is_collect on the item in place and redraw. When uncollecting empties the list,
 * setCancelSc posts REFRESH_MOULD, and MouldFragment answers it by reloading page 1.
 */
package com.mideno.print.viewsBq.mould;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.MouldListBO;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.viewsBq.sticker.BqStickerActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class MouldListAdapter extends BaseQuickAdapter<MouldListBO, BaseViewHolder> {
    Activity context;
    private WindowManager wm1;
    int width;
    /**
     * Same object as the data passed in; MouldFragment passes its mould_list, so rows removed here
     * also disappear from that fragment's list.
     */
    List<MouldListBO> list_data;

    public MouldListAdapter(Activity context, @Nullable List<MouldListBO> data) {
        super(R.layout.item_mould_list, data);
        this.context = context;
        wm1 = context.getWindowManager();
        this.list_data = data;
        width = wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(context, 60);
    }

    @Override
    protected void convert(BaseViewHolder helper, MouldListBO item) {

        ImageView imageView = helper.getView(R.id.lable_img);
        TextView tv_print = helper.getView(R.id.tv_print);
        TextView tv_sc = helper.getView(R.id.tv_sc);

        TextView tv_title = helper.getView(R.id.title);
        tv_title.setText(item.getLable_name());

        // is_collect is a string flag: "1" shows the collected icon, and any other value shows the
        // uncollected one.
        if (item.getIs_collect().equals("1")) {
            tv_sc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bq_sc, 0, 0, 0);
        } else {
            tv_sc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bq_unsc, 0, 0, 0);
        }

        // Covers are cropped to fill, passed through GlideRoundTransform, and cached on disk in
        // source form. The placeholder shows until loading finishes, and dontAnimate skips the
        // fade on recycled rows.
        Glide.with(mContext)
                .load(item.getCover())
                .asBitmap()
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.mrtx)
                .dontAnimate()
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The item's data field holds a LabelDraft as JSON. It is parsed on each tap and
                // sent whole, with its width, height and name also sent as separate extras and
                // is_net set to true.
                LabelDraft entity = JSON.parseObject(item.getData(), LabelDraft.class);
                Intent intent = new Intent(context, BqStickerActivity.class);
                intent.putExtra("is_net", true);
                intent.putExtra("LabelDraft", entity);
                intent.putExtra("lable_width", entity.getLable_width());
                intent.putExtra("lable_height", entity.getLable_height());
                intent.putExtra("name", entity.getLable_name());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The print button opens the same editor screen with exactly the same extras as tapping
        // the image.
        tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LabelDraft entity = JSON.parseObject(item.getData(), LabelDraft.class);
                Intent intent = new Intent(context, BqStickerActivity.class);
                intent.putExtra("is_net", true);
                intent.putExtra("LabelDraft", entity);
                intent.putExtra("lable_width", entity.getLable_width());
                intent.putExtra("lable_height", entity.getLable_height());
                intent.putExtra("name", entity.getLable_name());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When isNoLogin reports true, no request is sent, though the click is still
                // tracked.
                if (LoginUtils.isNoLogin(context)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The current flag decides the request: a collected item is uncollected, and the
                // reverse. The icon changes only once the server replies.
                if (item.getIs_collect().equals("1")) {
                    setCancelSc(item);
                } else {
                    setSc(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Asks collect_lable to collect the item by id. Success sets the flag to "1" and failure sets
     * "0", and the redraw swaps the icon to match.
     */
    public void setSc(MouldListBO item) {
        HashMap<String, Object> goods_map = new HashMap<>();
        goods_map.put("id", item.getId());
        FormBody.Builder builder = ParamUtil.requestBody(goods_map);
        MidenoService.postOkhttp(context, builder, ServiceInterface.collect_lable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean issuccess, String message, String json) {
                if (issuccess) {
                    item.setIs_collect("1");
                } else {
                    item.setIs_collect("0");
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks cancle_collect_lable to uncollect the item by id. On failure the flag is restored to
     * "1", so the icon stays collected.
     */
    public void setCancelSc(MouldListBO item) {
        HashMap<String, Object> goods_map = new HashMap<>();
        goods_map.put("id", item.getId());
        FormBody.Builder builder = ParamUtil.requestBody(goods_map);
        MidenoService.postOkhttp(context, builder, ServiceInterface.cancle_collect_lable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean issuccess, String message, String json) {
                if (issuccess) {
                    item.setIs_collect("0");
                    // Only the collected list drops the row; the template list keeps it, uncollected.
                    if (context instanceof ScMouldActivity) {
                        list_data.remove(item);
                    }
                } else {
                    item.setIs_collect("1");
                }
                notifyDataSetChanged();
                // Runs after either outcome. An empty list posts REFRESH_MOULD, so every
                // registered MouldFragment reloads from page 1 and can show its empty view.
                if (list_data.size() == 0) {
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_MOULD", null));
                }
            }
        });
    }
}
