/*
 * Renders each Web entry as a grid tile. An entry with id -1 becomes an add tile; any other entry
 * becomes a site tile with an icon and a delete button. The manage flag, changed through
 * setManage, decides whether delete buttons show and whether the add tile is hidden, and changing
 * it rebinds every tile. Taps on the delete and add buttons are not handled here; they are posted
 * on the default EventBus together with the tapped entry.
 */
package com.mideno.print.views.Web;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.Web;
import com.mideno.print.tools.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebAdapter extends BaseQuickAdapter<Web, BaseViewHolder> {

    /**
     * Edit mode. When true, site tiles show their delete button and the add tile is hidden.
     */
    private boolean manage = false;

    public WebAdapter(@Nullable List<Web> data) {
        super(R.layout.item_web, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Web item) {


        helper.setText(R.id.tv_name,item.getWeb_name());

        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        ImageView webAdd = (ImageView) helper.getView(R.id.web_add);
        LinearLayout contentLy = (LinearLayout) helper.getView(R.id.content_ly);



        // An id of -1 marks the add tile: the content area with name and icon is gone and only the
        // add image can show. Example: with manage true, a -1 entry ends with both web_add and
        // content_ly GONE.
        if(item.getId()==-1){
            webAdd.setVisibility(View.VISIBLE);
            contentLy.setVisibility(View.GONE);
            if(manage){
                webAdd.setVisibility(View.GONE);
            }else{
                webAdd.setVisibility(View.VISIBLE);
            }

        }else{

            webAdd.setVisibility(View.GONE);
            contentLy.setVisibility(View.VISIBLE);

            // Loads the icon as a bitmap, center-cropped and then rounded with a radius argument
            // of 6, and caches the source data on disk. The placeholder shows until loading
            // finishes, and dontAnimate skips the fade-in.
            Glide.with(mContext).load(item.getUrl_ico())
                    .asBitmap()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,6))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.g_martx)
                    .dontAnimate()
                    .into(ivIcon);

            if(manage){
                helper.setVisible(R.id.iv_delete,true);
            }else{
                helper.setVisible(R.id.iv_delete,false);
            }
        }

        // Listeners are set again on every bind because rows are recycled. Each one captures the
        // current item, so an event carries the entry shown now.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Subscribers recognise the action by this string tag, so the text must match what
                // the receiver checks.
                EventBus.getDefault().post(new EventBusEntity("DELETE_WEB",item));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        webAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusEntity("ADD_WEB",item));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public boolean isManage() {
        return manage;
    }

    /**
     * notifyDataSetChanged rebinds all tiles, so the new flag applies at once.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
        notifyDataSetChanged();
    }
}
