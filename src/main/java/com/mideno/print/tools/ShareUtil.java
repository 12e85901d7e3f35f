/*
 * Builds a share request with the social share library and sends it to one chosen platform,
 * reporting the outcome through the caller's listener. toShare sends either a web link card or a
 * bare image from a ShareBean, while shareOnlyPicture sends an in-memory bitmap.
 */
package com.mideno.print.tools;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mideno.print.R;
import com.mideno.print.model.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    public static void toShare(Activity activity, SHARE_MEDIA shareMeida, ShareBean bean,boolean isPic, UMShareListener umShareListener) {
        UMImage image;
        // "".equals is called on the literal, so a null image string reaches the null test instead
        // of throwing; both empty and null fall back to the launcher icon.
        if (!"".equals(bean.getShare_img()) &&bean.getShare_img()!=null){
            image = new UMImage(activity,bean.getShare_img());

        }else {
            image = new UMImage(activity, R.mipmap.ic_launcher);//资源文件
        }
        // With isPic false the image is only the link's thumbnail; with isPic true that image,
        // possibly the launcher icon, is the whole share, and the bean's URL, title and content
        // are ignored.
        if (!isPic){
            UMWeb web = new UMWeb(bean.getShare_url());
            web.setTitle(bean.getShare_title());
            web.setThumb(image);  //缩略图
            web.setDescription(bean.getShare_content());
            new ShareAction(activity).setPlatform(shareMeida)
                    .withMedia(web).setCallback(umShareListener).share();
        }else {
            new ShareAction(activity).setPlatform(shareMeida)
                    .withMedia(image).setCallback(umShareListener).share();
        }
    }
    public static void shareOnlyPicture(Activity activity, SHARE_MEDIA shareMeida ,Bitmap bitmap ,UMShareListener umShareListener) {

            UMImage image = new UMImage(activity,bitmap );
            new ShareAction(activity).setPlatform(shareMeida)
                    .withMedia(image).setCallback(umShareListener).share();
    }


}
