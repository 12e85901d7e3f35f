/*
 * Binds a feed of material groups. Each card shows the author, the tag and remark (highlighted
 * against an optional search key), counters, a follow toggle, a grid of up to nine pictures and an
 * optional list of child comments. convert builds two nested adapters per card: a
 * MaterialPicAdapter for the pictures and the inner CommentAdpter for comments. Tapping a picture
 * opens MaterialDetailActivity with the whole group, or, once class_id is set, posts an EventBus
 * message with the card's position instead. The follow button goes through concernFriend, which
 * updates is_concern, broadcasts the change and rebinds only after a successful request.
 */
package com.mideno.print.views.material;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.CommentBO;
import com.mideno.print.model.Material;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.tools.StringValidator;
import com.mideno.print.tools.TextHighLight;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.mine.FriendDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialGroupAdapter extends BaseQuickAdapter<MaterialGroup, BaseViewHolder> {

    Activity context;
    private int ivSize;
    /**
     * Search text given at construction; when it is non-empty, the tag and remark are passed
     * through TextHighLight with it.
     */
    String search_key;
    /**
     * Switches picture taps between opening the detail screen (when null) and posting an EventBus
     * message (once set through setClass_id).
     */
    String class_id;

    public MaterialGroupAdapter(Activity context, @Nullable List<MaterialGroup> data,String search_key) {
        super(R.layout.item_material_group, data);
        this.context = context;
        this.search_key = search_key;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaterialGroup item) {
        helper.setText(R.id.nick_name, item.getScreen_name());
        TextView sort_name = helper.getView(R.id.sort_name);



        TextView tv_title = helper.getView(R.id.tv_title);

        TextView comemnt_more_ly = helper.getView(R.id.comemnt_more_ly);
        LinearLayout comment_ly = helper.getView(R.id.comment_ly);

        // A null or empty search key shows the raw text; otherwise both fields are highlighted for
        // that single key.
        if(TextUtils.isEmpty(search_key))
        {
            sort_name.setText(item.getTag_name());
            tv_title.setText(item.getRemark());
        }else {
            sort_name.setText(TextHighLight.matcherSearchContent(item.getTag_name(),new String[]{search_key}));
            tv_title.setText(TextHighLight.matcherSearchContent(item.getRemark(),new String[]{search_key}));
        }

        helper.setText(R.id.tv_collect, StringValidator.numberToK(item.getCollection_f()));
        helper.setText(R.id.tv_print, StringValidator.numberToK(item.getPrint_num_f()));
        helper.setText(R.id.tv_view, StringValidator.numberToK(item.getRead_count_f()));
        helper.setText(R.id.tv_zan, StringValidator.numberToK(item.getDz_f()));
        helper.setText(R.id.tv_comment, StringValidator.numberToK(item.getComment_count()));
        // Concatenating with an empty string turns create_time into its text form before it
        // reaches setText.
        helper.setText(R.id.tv_time, "" + item.getCreate_time());

       final ImageView btn_att = helper.getView(R.id.btn_att);
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);



        ImageView logo_bg_dr = helper.getView(R.id.logo_bg_dr);
        ImageView logo_text_dr = helper.getView(R.id.logo_text_dr);


        ImageView iv_daren = helper.getView(R.id.iv_daren);
        // Checking for null first means a missing is_daren hides the badges instead of throwing;
        // only the exact value "1" shows all three badge views.
        if (item.getIs_daren()!=null&&item.getIs_daren().equals("1")) {
            iv_daren.setVisibility(View.VISIBLE);
            logo_bg_dr.setVisibility(View.VISIBLE);
            logo_text_dr.setVisibility(View.VISIBLE);
        }else {
            iv_daren.setVisibility(View.GONE);
            logo_bg_dr.setVisibility(View.GONE);
            logo_text_dr.setVisibility(View.GONE);
        }


        NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), iv_avatar,
                R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
        // Same login rule as the follow click uses: non-null mUser with a non-empty session id. On
        // the viewer's own group the button is hidden; otherwise is_concern "0" shows btn_un_sc
        // and any other value shows btn_sc.
        if (MyApplication.mUser != null && !TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
            if (MyApplication.mUser.getId().equals(item.getMember_id())) {
                btn_att.setVisibility(View.GONE);
            } else {
                btn_att.setVisibility(View.VISIBLE);

                if (item.getIs_concern().equals("0")) {
                    btn_att.setImageResource(R.drawable.btn_un_sc);
                } else {
                    btn_att.setImageResource(R.drawable.btn_sc);
                }
            }
        } else {
            btn_att.setImageResource(R.drawable.btn_un_sc);
        }
        btn_att.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!LoginUtils.isNoLogin(context)) {
                    String type = "";

                    // is_concern "0" sends type "1" (follow); any other value sends "2"
                    // (unfollow).
                    if (item.getIs_concern().equals("0")) {
                        type = "1";
                    } else {
                        type = "2";
                    }
                    concernFriend(item.getMember_id(), type,item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(context, FriendDetailActivity.class);
                intent.putExtra("memberid", item.getMember_id());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        final RecyclerView rv_pic = helper.getView(R.id.rv_pic);


        List<Material> ms = new ArrayList<>();


        // show at most nine pictures
        if (item.getMaterial().size()>=9)
        {
            // subList(0, 9) is a view of the first nine, and addAll copies them into ms. Example:
            // a group of 12 materials yields 9 cells, and a group of exactly 9 also takes this
            // branch and keeps all nine.
            ms.addAll(item.getMaterial().subList(0,9));
        }else {
            ms.addAll(item.getMaterial());
        }

        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < item.getMaterial().size(); i++) {
            imgUrls.add(item.getMaterial().get(i).getImage_url());
        }
        // The picture adapter gets the trimmed list plus the full material count, for example 9
        // cells and 12 for a twelve-picture group; the 3 matches the three-column
        // GridLayoutManager set next.
        MaterialPicAdapter  materialPicAdapter = new MaterialPicAdapter(context,ms, 3,item.getMaterial().size());
        // A fresh layout manager and adapter are set on every bind, so a recycled card never shows
        // the previous group's pictures.
        rv_pic.setLayoutManager(new GridLayoutManager(rv_pic.getContext(), 3));
        rv_pic.setAdapter(materialPicAdapter);



        materialPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // helper.getAdapterPosition() is read at click time, so it reflects the card's
                // current position in the list rather than the one at bind time.
                Log.e("getAdapterPosition",helper.getAdapterPosition()+"");
                Log.e("class_id",class_id+"");
                // With no class_id, the whole MaterialGroup goes to MaterialDetailActivity under
                // the extra key "info".
                if (class_id == null)
                {
                    Intent intent = new Intent(mContext, MaterialDetailActivity.class);
                    intent.putExtra("info", item);
                    mContext.startActivity(intent);
                }else
                {
                    // With class_id set, no screen is opened here. The event carries
                    // "MATERIAL_DEDTIAL", the card position and class_id, and an EventBus
                    // subscriber acts on it.
                    EventBus.getDefault().post(new EventBusEntity("MATERIAL_DEDTIAL",helper.getAdapterPosition(),class_id,""));
                }
            }


        });



        // Comments show only when child_comment is non-null and non-empty. Otherwise both the
        // comment container and the more-comments view are hidden, so a recycled card does not
        // keep showing old comments.
        if(item.getChild_comment() != null && item.getChild_comment().size()>0){
            RecyclerView comment_recycleview = helper.getView(R.id.comment_recycleview);
            CommentAdpter commentAdpter = new CommentAdpter(context,item.getChild_comment());
            comment_recycleview.setLayoutManager(new GridLayoutManager(rv_pic.getContext(), 1));
            comment_recycleview.setAdapter(commentAdpter);
            comemnt_more_ly.setVisibility(View.VISIBLE);
            comment_ly.setVisibility(View.VISIBLE);
        }else{
            comemnt_more_ly.setVisibility(View.GONE);
            comment_ly.setVisibility(View.GONE);
        }


    }



    /**
     * Uses INVISIBLE, so the view keeps its space in the layout, unlike the GONE used for the
     * badges and comment views in convert.
     */
    public void hideView(View view) {

        view.setVisibility(View.INVISIBLE);

    }

    public void setGroupName(String name) {
        notifyDataSetChanged();
    }

    /**
     * Posts target_id and type to add_member_concern. On success, type "1" sets is_concern to "1"
     * and posts ADD_FANS, while any other type sets "0" and posts REDUSE_FANS, each with the
     * member id. Both outcomes log an analytics record under the same event name and then rebind
     * all rows. A failed request changes nothing.
     */
    public void concernFriend(String target_id, String type, final MaterialGroup item) {

        Log.e("target_id", target_id);
        Log.e("type", type);
        HashMap<String, Object> params = new HashMap<>();
        params.put("target_id", target_id);
        params.put("type", type);

        FormBody.Builder builder = ParamUtil.requestBody(params);
        MidenoService.postOkhttp(context, builder, ServiceInterface.add_member_concern, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String response, String error) {

                if (success) {
                    if (type.equals("1")) {
                        item.setIs_concern("1");
                        EventBus.getDefault().post(new EventBusEntity("ADD_FANS", item.getMember_id()));

                        try {
                            JSONObject data = new JSONObject();
                            // The uid comes from MyApplication.mUser; this only runs after a click
                            // that passed the LoginUtils check.
                            data.put("uid", MyApplication.mUser.getId());
                            data.put("other_id", target_id + "");
                            data.put("select_sort", "关注");
                            SensorsDataAPI.sharedInstance().track("x17_12_0_0", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        item.setIs_concern("0");
                        EventBus.getDefault().post(new EventBusEntity("REDUSE_FANS", item.getMember_id()));
                        try {
                            JSONObject data = new JSONObject();
                            data.put("uid", MyApplication.mUser.getId());
                            data.put("other_id", target_id);
                            data.put("select_sort", "取消关注");
                            SensorsDataAPI.sharedInstance().track("x17_12_0_0", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Rebinding the whole list redraws the button from the updated flag, and it
                    // also rebuilds every card's nested picture and comment adapters.
                    notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Binds each child comment as the commenter's screen name followed by a colon, with the
     * comment content in a separate text view.
     */
    public class CommentAdpter extends BaseQuickAdapter<CommentBO, BaseViewHolder>{

        public CommentAdpter(Activity context,@Nullable List<CommentBO> data) {
            super(R.layout.item_comment_list, data);

        }


        @Override
        protected void convert(BaseViewHolder helper, CommentBO item) {
            TextView name = helper.getView(R.id.name);
            TextView data = helper.getView(R.id.data);
            // The separator appended is the full-width colon character, not an ASCII colon.
            name.setText(item.getScreen_name()+"：");
            data.setText(item.getContent());
        }
    }
    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

}
