/*
 * Renders each WebTag as a titled group holding its own four-column grid of sites drawn by a
 * WebAdapter. The manage flag set here is handed to each inner adapter on bind, so one setManage
 * call switches every group and its tiles between normal and edit mode. Tapping a site posts its
 * website on the default EventBus under the SHOW_WEB tag.
 */
package com.mideno.print.views.Web;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.Web;
import com.mideno.print.model.WebTag;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebTagAdapter extends BaseQuickAdapter<WebTag, BaseViewHolder> {

    private boolean manage = false;

    public WebTagAdapter(@Nullable List<WebTag> data) {
        super(R.layout.item_web_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WebTag item) {


        helper.setText(R.id.tv_title, item.getName());
        // Taps on the group's delete button go to the child-click listener that the owner
        // registers on this adapter, rather than being handled here.
        helper.addOnClickListener(R.id.iv_delete);
        //内部recycleview
        WebAdapter webAdapter = new WebAdapter(item.getWeb());
        webAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the same list the inner adapter was built from, so
                // get(position) is the tapped site.
                EventBus.getDefault().post(new EventBusEntity("SHOW_WEB", ((Web) item.getWeb().get(position)).getWebsite()));
            }
        });

        RecyclerView rvWeb = (RecyclerView) helper.getView(R.id.rv_web);
        // A new adapter and layout manager are created on every bind, so a recycled row always
        // shows the group bound now.
        rvWeb.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvWeb.setAdapter(webAdapter);

        // Passing the flag on every bind keeps the inner tiles in step. setManage below relies on
        // this, because it only rebinds the outer rows.
        webAdapter.setManage(manage);
        if(manage){
            helper.setVisible(R.id.iv_delete,true);
        }else{
            helper.setVisible(R.id.iv_delete,false);
        }

    }


    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        notifyDataSetChanged();
    }
}
