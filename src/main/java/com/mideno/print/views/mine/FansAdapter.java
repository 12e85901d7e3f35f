/*
 * Fills each row of a fan list from a FansBO and lets the user follow or unfollow from the row.
 * convert draws the name, the counts, the badge pair, the follow button and the rounded avatar. A
 * click passes the row's item to concernFriend, which posts the request. On success the server
 * callback edits that same FansBO and redraws the adapter. Each row's item is shared state, and
 * the next convert reads it again.
 */
package com.mideno.print.views.mine;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class FansAdapter extends BaseQuickAdapter<FansBO,BaseViewHolder> {
    Activity context;
    List<FansBO> list;

    public FansAdapter(Activity context, @Nullable List<FansBO> list) {
        super(R.layout.item_fans, list);
        this.context = context;
        this.list = list;

    }
    @Override
    protected void convert(BaseViewHolder helper, FansBO item) {
        TextView tv_name = helper.getView(R.id.name);
        TextView remark = helper.getView(R.id.remark);
        ImageView btn_att = helper.getView(R.id.btn_att);
        ImageView bg_logo = helper.getView(R.id.logo_bg_dr);
        ImageView ic_logo = helper.getView(R.id.logo_text_dr);

        tv_name.setText(item.getScreen_name());

        // For 3 followed and 5 fans this shows "3关注    5粉丝", with four spaces between the parts.
        remark.setText(item.getConcern_count()+"关注" +"    "+ item.getFans_count()+"粉丝");

        // Only "1" shows the two badge views; null or any other value hides both with GONE, so
        // they take no space.
        if (item.getIs_daren() != null && item.getIs_daren().equals("1")){
            bg_logo.setVisibility(View.VISIBLE);
            ic_logo.setVisibility(View.VISIBLE);
        }else {
            bg_logo.setVisibility(View.GONE);
            ic_logo.setVisibility(View.GONE);
        }

        // "0" shows btn_un_sc and "1" shows btn_sc; any other value hides the button.
        if (item.getIs_concern().equals("0")) {
            btn_att.setVisibility(View.VISIBLE);
            btn_att.setImageResource(R.drawable.btn_un_sc);
        }else if (item.getIs_concern().equals("1")){
            btn_att.setVisibility(View.VISIBLE);
            btn_att.setImageResource(R.drawable.btn_sc);
        } else {
            btn_att.setVisibility(View.GONE);
        }


        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        // Uses the base adapter's mContext, center-crops and then applies GlideRoundTransform with
        // 60. It caches the source image on disk and shows the default logo until loading ends.
        Glide.with(mContext).load(item.getProfile_image_url())
                .asBitmap()
                .transform(new CenterCrop(mContext),
                        new GlideRoundTransform(mContext, 60))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_logo_defalut)
                .dontAnimate()
                .into(iv_avatar);

        // The listener is set again on every bind, so a recycled row acts on its current item.
        btn_att.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String type;
                // A row with is_concern "0" sends type "1"; any other value sends "2". For
                // example, "1" becomes "2".
                if (item.getIs_concern().equals("0")) {
                    type = "1";
                }else {
                    type = "2";
                }
                concernFriend(item.getId(),type,item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Posts target_id and type as a form to add_member_concern; the answer arrives later in the
     * listener.
     */
    public void concernFriend(String uid, String type,FansBO bean){
        Log.e("target_id",uid);
        Log.e("type",type);
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", uid);
        map.put("type", type);
        FormBody.Builder formBody = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(context, formBody, ServiceInterface.add_member_concern, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String type_er, String respone) {
                // On success, updates the row from the requested type, then redraws the whole list.
                if (!success) {
                    // On failure the item stays unchanged, so the button keeps its old image.
                    return;
                }
                // Type "1" stores is_concern "1", and type "2" stores "0", so the next click sends
                // the opposite type.
                if (type.equals("1")){
                    bean.setIs_concern("1");
                }else {
                    bean.setIs_concern("0");
                }
                notifyDataSetChanged();
            }
        });
    }


}
