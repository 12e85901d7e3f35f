/*
 * Binds a list of user profile cards (DrxBO) that show counters, an avatar and a follow toggle,
 * and sends follow or unfollow requests from that toggle. convert fills the text and avatar and
 * sets the follow button's visibility and icon. It decides these from the logged-in user in
 * MyApplication.mUser and the item's is_concern flag. It also wires two click handlers: the avatar
 * opens FriendDetailActivity and the button calls concernFriend. concernFriend sends the request
 * and, only on success, flips is_concern in place, broadcasts the change over EventBus, records an
 * analytics event and rebinds the list.
 */
package com.mideno.print.views.material;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.DrxBO;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.tools.StringValidator;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.mine.FriendDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialDrxAdapter extends BaseQuickAdapter<DrxBO, BaseViewHolder> {

    /**
     * The Activity used to start FriendDetailActivity, to run the login check and to send the
     * network request.
     */
    Activity context;
    String class_id;

    public MaterialDrxAdapter(Activity context, @Nullable List<DrxBO> data) {
        super(R.layout.item_material_drx, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DrxBO item) {
        helper.setText(R.id.nick_name, item.getScreen_name());
        helper.setText(R.id.content, item.getSignature());
        helper.setText(R.id.fans_num, StringValidator.numberToK(item.getFans_count()));
        helper.setText(R.id.gz_num, StringValidator.numberToK(item.getConcern_count()));
        helper.setText(R.id.b_sc_num, StringValidator.numberToK(item.getBe_collect_count()));
        helper.setText(R.id.b_print_num, StringValidator.numberToK(item.getBe_print_count()));

        ImageView btn_att = helper.getView(R.id.btn_att);
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);

        NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), iv_avatar,
                R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
        // A viewer counts as logged in only with a non-null mUser and a non-empty session id;
        // otherwise the button shows the not-followed icon.
        if (MyApplication.mUser != null && !TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
            // The button is hidden when the logged-in user's id equals the card's member id, since
            // there is no following oneself.
            if (MyApplication.mUser.getId().equals(item.getMember_id())) {
                btn_att.setVisibility(View.GONE);
            } else {
                btn_att.setVisibility(View.VISIBLE);

                // is_concern "0" means not followed; any other value, including "1", shows the
                // followed icon.
                if (item.getIs_concern().equals("0")) {
                    btn_att.setImageResource(R.drawable.btn_un_sc);
                } else {
                    btn_att.setImageResource(R.drawable.btn_sc);
                }
            }
        } else {
            btn_att.setVisibility(View.VISIBLE);
            btn_att.setImageResource(R.drawable.btn_un_sc);
        }
        btn_att.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Nothing is sent when LoginUtils reports no login, but the click is still
                // reported to analytics below either way.
                if (!LoginUtils.isNoLogin(context)) {
                    String type = "";

                    // The request type follows from the current state: is_concern "0" sends type
                    // "1" to follow, and anything else sends "2" to unfollow.
                    if (item.getIs_concern().equals("0")) {
                        type = "1";
                    } else {
                        type = "2";
                    }
                    concernFriend(item.getMember_id(), type, item);
                }
                // Reports the click to Sensors Data by hand, matching the @SensorsDataInstrumented
                // marker on this method.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(context, FriendDetailActivity.class);
                // The member id travels under the extra key "memberid".
                intent.putExtra("memberid", item.getMember_id());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * Posts target_id and type as a form to add_member_concern. Type "1" follows and any other
     * value unfollows, mirroring the click handler. The item is updated only after a successful
     * response, so a failed request leaves the flag and the icon unchanged.
     */
    public void concernFriend(String target_id, String type, final DrxBO item) {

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
                        // Worked trace: a card with is_concern "0" sends type "1"; on success its
                        // flag becomes "1", ADD_FANS is posted with the member id, and the rebind
                        // switches the icon to btn_sc.
                        item.setIs_concern("1");
                        EventBus.getDefault().post(new EventBusEntity("ADD_FANS", item.getMember_id()));

                        try {
                            JSONObject data = new JSONObject();
                            data.put("uid", MyApplication.mUser.getId());
                            data.put("other_id", target_id + "");
                            // Both directions log the same analytics event name, and only
                            // select_sort tells them apart.
                            data.put("select_sort", "关注");
                            SensorsDataAPI.sharedInstance().track("x17_12_0_0", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        item.setIs_concern("0");
                        // The unfollow branch mirrors the follow branch: the flag goes back to "0"
                        // and REDUSE_FANS is posted with the member id for EventBus subscribers.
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
                    // Rebinds every row rather than one position, because only the item object,
                    // not its index, is known here; convert then redraws the icon from the updated
                    // flag.
                    notifyDataSetChanged();
                }
            }
        });
    }


    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
