/*
 * Shows each ZtListBO as a row built from item_zt_list_pre, whose image view shows the bitmap
 * decoded from the item's file path. startConvert lets code outside the adapter fill a holder with
 * the same logic the list uses.
 */
package com.mideno.print.views.subject;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.ZtListBO;

import java.util.List;

public class ZTListPreAdapter extends BaseQuickAdapter<ZtListBO, BaseViewHolder> {
    public ZTListPreAdapter(@Nullable List<ZtListBO> data) {
        super(R.layout.item_zt_list_pre, data);
    }

    /**
     * Public entry to the protected convert, so callers can render an item into a holder they
     * obtained themselves.
     */
    public void startConvert(BaseViewHolder helper, final ZtListBO item){
        convert(helper, item);

    }

    @Override
    protected void convert(final BaseViewHolder helper, ZtListBO item) {

            ImageView imageView = helper.getView(R.id.img);

        // An empty or null path clears the image view. An unreadable file gives a null
        // bitmap, which clears it.
        if(!TextUtils.isEmpty(item.getFile())) {
            // The file is read and decoded again on each bind, at the size stored in the file.
            Bitmap bitmap = BitmapFactory.decodeFile(item.getFile());
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
