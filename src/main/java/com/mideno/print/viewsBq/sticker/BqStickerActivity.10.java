package com.mideno.print.viewsBq.sticker;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.BQBKdataBo;
import com.mideno.print.model.DrawableDraftSticker;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.TextDraftSticker;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener,
        ExNoScrollSticker.OnStickerRotationLisener {


    //新标签模式
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.operate_ly)
    LinearLayout operateLy;


    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.ll_align)
    LinearLayout ll_align;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_move_up)
    ImageView ivMoveUp;
    @BindView(R.id.iv_move_down)
    ImageView ivMoveDown;


    private int sticker_width=0;//画布宽度
    private int sticker_height=0;
    public String sticker_name="";

    TextSticker finalsticker;
    private boolean hava_save;//是否已经保存

    private String pager_id;
    private String pager_back;

    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;

    private int type_page;
    @BindView(R.id.lable_back)
    View lableBack;


    private List<BQBKdataBo> bk_list=new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<BQBKdataBo> fh_list=new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    private int mHeightSzie;

    private String shop_url;

    public void preLable(){
        new AsyncTask<String, String, Long>(){
            @Override
            protected void onPreExecute(){
                // Deselect the canvas, hide its lines and redraw before the snapshot so the saved
                // label is captured without them.
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");
            }
            @Override
            protected Long doInBackground(String... voids){
                // Runs off the main thread: the canvas stickers are snapshotted into a fresh
                // draft. Only drawable and text stickers are copied; other sticker types are left
                // out.
                preDrafts=new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                for(Sticker sticker:mExSticker.getStickers()){
                    if(sticker instanceof DrawableSticker){
                        DrawableDraftSticker drawabldraftsticker=new DrawableDraftSticker(preDrafts,sticker);
                        // Drawable drafts get the sticker's size copied explicitly; text drafts
                        // are built from the sticker alone.
                        drawabldraftsticker.setWidth(sticker.getWidth());
                        drawabldraftsticker.setHeight(sticker.getHeight());
                        preDrafts.getDraftStickers().add(drawabldraftsticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(preDrafts,sticker);
                        preDrafts.getDraftStickers().add(textDraftSticker);
                    }
                }
                // Scale is 12 divided by mHeightSzie in double arithmetic, so 40 gives 0.3. A zero
                // height yields Infinity instead of throwing.
                preDrafts.setScale( 12 /Double.valueOf(mHeightSzie));
                // The current time in milliseconds is both the id and the timestamp. onPostExecute
                // receives it and derives the draft file from it, so two drafts made in the same
                // millisecond get the same file argument.
                preDrafts.setId(System.currentTimeMillis());
                preDrafts.setTime(preDrafts.getId());
                preDrafts.setPager_type("" + type_page);
                preDrafts.setPager_id(pager_id);
                preDrafts.setPager_back(pager_back);
                preDrafts.setShop_url(shop_url);
                return preDrafts.getTime();
            }

            @Override
            protected void onPostExecute(Long id){
                if(BqStickerActivity.this==null){
                    return;
                }
                // isDestroyed exists only from API 17, so older devices rely on the finishing
                // check being skipped entirely. A closed or closing activity returns before
                // saving, and the loading dialog stays up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                        return;
                    }
                }
                File file=FileUtil.getLabelDraftFile(id);
                // The label is saved to the id-derived file with the "LABEL_PRINT" tag. The
                // loading dialog is not dismissed here.
                mExSticker.save(file,lableBack,"",1,"LABEL_PRINT");

            }

        }.execute();
    }


    private LabelDraft preDrafts;
    private LabelDraft post_draft;


    /**
     * Same snapshot as preLable, but it keeps its own draft field and tags the save
     * "LABEL_DRAFT_POST". Selection lines are not hidden first.
     */
    @SuppressLint("StaticFieldLeak")
    public void postDraft(){
        new AsyncTask<String, String, Long>(){
            @Override
            protected void onPreExecute(){
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("上传中");
            }
            @Override
            protected Long doInBackground(String... voids){
                post_draft=new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                for(Sticker sticker:mExSticker.getStickers()){
                    if(sticker instanceof DrawableSticker){
                        DrawableDraftSticker drawabldraftsticker=new DrawableDraftSticker(post_draft,sticker);
                        drawabldraftsticker.setWidth(sticker.getWidth());
                        drawabldraftsticker.setHeight(sticker.getHeight());
                        post_draft.getDraftStickers().add(drawabldraftsticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(post_draft,sticker);
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }
                }
                post_draft.setScale( 12 /Double.valueOf(mHeightSzie));
                post_draft.setId(System.currentTimeMillis());
                post_draft.setTime(post_draft.getId());
                post_draft.setPager_type("" + type_page);
                post_draft.setPager_id(pager_id);
                post_draft.setPager_back(pager_back);
                post_draft.setShop_url(shop_url);
                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long id){
                if(BqStickerActivity.this==null){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                        return;
                    }
                }
                // The loading dialog is dismissed before the save starts.
                dismissLoading();
                File file=FileUtil.getLabelDraftFile(id);
                mExSticker.save(file,lableBack,"",1,"LABEL_DRAFT_POST");

            }

        }.execute();
    }




    @Override
    public void onBubbleClick(Sticker sticker) {
        mExSticker.allLineGone(View.GONE);
        // Any bubble click marks the label unsaved, even a null or locked sticker.
        hava_save=false;
        if (sticker == null) {
            return;
        }
        // Locked stickers are deselected and never open an editor.
        if(sticker.is_lock()){
            mExSticker.setSelect(false);
            return;//锁定状态
        }
        // Clicks within the fast-click window are ignored so the editor is not opened twice.
        if (!ClickUtils.isFastClick1000()) {
            return;
        }
        // Image, time, barcode and QR code elements have no bubble editor.
        if (sticker.type == Sticker.ELE_IMG||sticker.type == Sticker.ELE_TIME) {
            return;
        }
        if (sticker.type == Sticker.ELE_BARCODE) {
            return;
        }
        if (sticker.type == Sticker.ELE_QRCODE) {
            return;
        }
        if (sticker.type == Sticker.ELE_TEXT) {  //点击编辑文字的按钮
            showInputView();
            editTv.setVisibility(View.VISIBLE);
            ll_font.setVisibility(View.GONE);
            ll_align.setVisibility(View.GONE);
            iv_edit.setImageResource(R.drawable.ic_text_jp_n);
            iv_zt.setImageResource(R.drawable.ic_text_zt);
            iv_dq.setImageResource(R.drawable.ic_text_dq);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            // These casts assume text and time-text elements are always TextSticker instances.
            editTextPop((TextSticker) sticker);
        }else if (sticker.type == Sticker.ELE_TIME_TEXT) {  //点击编辑日期文字的按钮
            editTimePop((TextSticker) sticker);
        }
    }

    @Override
    public void onBubbleCancel() {
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
    }

    /**
     * The move-up and move-down icons show whether the sticker can move further in the stack. The
     * rotate button is enabled for every sticker.
     */
    @Override
    public void onStickerClick(Sticker sticker) {
        ivMoveUp.setVisibility(View.VISIBLE);
        ivMoveDown.setVisibility(View.VISIBLE);
        if (mExSticker.canMoveUp()) {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_up);
        } else {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_unup);
        }
        if (mExSticker.canMoveDown()) {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_down);
        } else {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_undown);
        }
        hideInputView();

        btnRotate.setImageResource(R.drawable.ic_rotate90_normal);
        btnRotate.setClickable(true);

        if (sticker != null) {
            if (sticker.type == Sticker.ELE_TEXT) {
                // finalsticker holds the last selected text or time-text sticker; selecting
                // another type does not clear it.
                finalsticker = (TextSticker) sticker;
                btnAddsize.setImageResource(R.drawable.ic_add_normal);
                btnReducesize.setImageResource(R.drawable.ic_reduce_normal);
                btnAddsize.setClickable(true);
                btnReducesize.setClickable(true);
            }else if (sticker.type == Sticker.ELE_TIME_TEXT) {
                finalsticker = (TextSticker) sticker;
                btnAddsize.setImageResource(R.drawable.ic_add_normal);
                btnReducesize.setImageResource(R.drawable.ic_reduce_normal);
                btnAddsize.setClickable(true);
                btnReducesize.setClickable(true);
            } else {
                btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
                btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
                btnAddsize.setClickable(false);
                btnReducesize.setClickable(false);
            }
        } else {
            btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
            btnAddsize.setClickable(false);
            btnReducesize.setClickable(false);
        }
        operateLy.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStickerDelete() {
        // Deleting a sticker marks the label unsaved and hides the operation bar.
        hava_save=false;
        hideInputView();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        operateLy.setVisibility(View.GONE);

    }

    @Override
    public void onTouch() {
        hideInputView();
        operateLy.setVisibility(View.GONE);
    }


    @Override
    public void onStickerDrag(Sticker sticker) {
        // Dragging marks the label unsaved, so leaving the screen will prompt to save.
        hava_save=false;

    }

    @Override
    public void onStickerDragFinished() {
    }

    @Override
    public void onBackPressed() {
        // An empty canvas closes without asking to save, even if the label is marked unsaved.
        if (!hava_save && mExSticker.getStickers().size()!=0) {
            saveLabelDialog(true);
        } else {
            finish();
        }
    }

    @Override
    public void onStickerRotation(float value) {
        // The vibration fires only when the reported value is exactly 500, and it lasts 50 ms.
        if(value==500){
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
    }

    @Override
    public void onStickerRotationEnd() {
    }

    @Override
    public void onStickerRotationManual(float value) {
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns a single path in the "result" extra. The compressed file is posted
        // as "TAKE_PHOTO".
        if(requestCode==100&&resultCode==RESULT_OK&&data!=null){
            Luban.with(this)
                    .load(new File(data.getStringExtra("result")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading("请稍后");
                        }
                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO",file.getPath()));
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();

        }
        // Request 200 returns a list of paths in "result". Each path is compressed separately and
        // posted as its own "PICTURE_LIST" event, so the order of events follows the order in
        // which compression finishes.
        if(requestCode==200&&resultCode==RESULT_OK&&data!=null){
            ArrayList<String> picture_list=data.getStringArrayListExtra("result");
            for(String path:picture_list){
                // Every compression shows the loading dialog on start and dismisses it on success.
                // A failed compression leaves the dialog showing.
                Luban.with(this)
                        .load(new File(path))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading("请稍后");
                            }
                            @Override
                            public void onSuccess(File file) {
                                dismissLoading();
                                EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST",file.getPath()));
                            }
                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            }
        }

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onDoubleClick() {

    }



    /**
     * The page count comes from bk_fragments but the titles come from bk_list, so both lists must
     * have the same length and matching order.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {

        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        public View getView(int position) {
            View tabIndicator;

                // Inflating with a null parent means the tab view gets no layout params from a
                // container.
                tabIndicator = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);

            TextView number = (TextView) tabIndicator.findViewById(R.id.number);
            number.setText(bk_list.get(position).getName());

            return tabIndicator;
        }

    }

    /**
     * Same rule as BkPagerAdapter: fh_fragments and fh_list must have the same length and matching
     * order.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {

        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fh_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        public View getView(int position) {
            View tabIndicator;

            tabIndicator = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);

            TextView number = (TextView) tabIndicator.findViewById(R.id.number);
            number.setText(fh_list.get(position).getName());

            return tabIndicator;
        }

    }
}
