/*
 * Draws each FansBO as a row showing the name, follow and fan counts, a badge when is_daren is
 * "1", a follow-state button and a rounded avatar. Tapping the button calls concernFriend with a
 * follow or unfollow request chosen from the item's current is_concern. On success it flips that
 * value and redraws the list. The activity passed in is used as the context for the network call.
 */
package com.mideno.print.views.mine;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.FansBO;
import com.mideno.print.tools.GlideRoundTransform;

import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

/**
 * 粉丝列表
 */

public class AttrAdapter extends BaseQuickAdapter<FansBO, BaseViewHolder> {
    Activity context;
    List<FansBO> list;

    public AttrAdapter(Activity context, @Nullable List<FansBO> list) {
        super(R.layout.item_fans, list);
        this.context = context;
        this.list = list;
    }


    @Override
    protected void convert(BaseViewHolder helper, final FansBO item) {
        // Rows are recycled, so every view is looked up on each bind. Each branch below sets
        // visibility both ways so a row keeps nothing from the item it showed before.
        TextView name = helper.getView(R.id.name);
        TextView remark = helper.getView(R.id.remark);
        ImageView btn_att = helper.getView(R.id.btn_att);
        ImageView logo_bg_dr = helper.getView(R.id.logo_bg_dr);
        ImageView logo_text_dr = helper.getView(R.id.logo_text_dr);
        name.setText(item.getScreen_name());
        // Joins the two counts with fixed labels. For example, counts 12 and 30 give "12关注
        // 30粉丝".
        remark.setText(item.getConcern_count() + "关注    " + item.getFans_count() + "粉丝");
        // A null is_daren, or any value other than "1", hides both badge images.
        if (item.getIs_daren() != null && item.getIs_daren().equals("1")) {
            logo_bg_dr.setVisibility(View.VISIBLE);
            logo_text_dr.setVisibility(View.VISIBLE);
        } else {
            logo_bg_dr.setVisibility(View.GONE);
            logo_text_dr.setVisibility(View.GONE);
        }
        //是否已关注  1关注 0未关注
        if (item.getIs_concern().equals("0")) {
            btn_att.setVisibility(View.VISIBLE);
            btn_att.setImageResource(R.drawable.btn_un_sc);
        } else if (item.getIs_concern().equals("1")) {
            btn_att.setVisibility(View.VISIBLE);
            btn_att.setImageResource(R.drawable.btn_sc);
        } else {
            // Any is_concern value other than "0" or "1" hides the button. The click listener
            // below also ignores such values.
            btn_att.setVisibility(View.GONE);
        }
        ImageView circleImageView = helper.getView(R.id.iv_avatar);
        // The avatar is center-cropped, then rounded with 60 passed to GlideRoundTransform. The
        // source image is disk-cached, and the default logo shows until the image loads.
        Glide.with(mContext)
                .load(item.getProfile_image_url())
                .asBitmap()
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 60))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_logo_defalut)
                .dontAnimate()
                .into(circleImageView);

        // A new listener is set on each bind. It captures this row's item and reads is_concern at
        // click time. "0" sends request type "1" (follow), and "1" sends "2" (unfollow).
        btn_att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIs_concern().equals("0")) {
                    concernFriend(item.getId(), "1", item);
                } else if (item.getIs_concern().equals("1")) {
                    concernFriend(item.getId(), "2", item);
                }
            }
        });
    }

    /**
     * 关注用户/取消关注用户
     */
    public void concernFriend(String id, final String type, final FansBO item) {
        // A null or empty id sends no request.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", id);
        map.put("type", type);//关注传1，取消传2
        FormBody.Builder builder = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(context, builder, ServiceInterface.add_member_concern, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                // Once the call succeeds, the row's state is set from the request type, then all
                // rows are redrawn.
                if (!success) {
                    return;
                }
                // For example, an unfollow request of type "2" sets "0", so the next bind shows
                // the not-followed image.
                if (type.equals("1")) {
                    item.setIs_concern("1");
                } else {
                    item.setIs_concern("0");
                }
                AttrAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
