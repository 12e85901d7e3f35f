package com.mideno.print.viewsBq.sticker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.DrawableDraftSticker;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.TextDraftSticker;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Label editor whose canvas can grow horizontally. It reacts to sticker callbacks and renders the
 * label as a draft, print preview or upload.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener  {



    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;

    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;

    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;

    @BindView(R.id.btn_rotate)
    ImageView btnRotate;

    @BindView(R.id.operate_ly)
    LinearLayout operateLy;

    AlertDialog saveDialog;
    TextSticker finalsticker;
    /**
     * Set to false by every edit callback. onBackPressed reads it to decide whether to prompt for
     * a save.
     */
    private boolean hava_save;


    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;

    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;

    @BindView(R.id.comfirm)
    ImageView comfirm;

    @BindView(R.id.text_edit)
    EditText editTv;

    @BindView(R.id.iv_dq)
    ImageView iv_dq;

    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    @BindView(R.id.iv_zt)
    ImageView iv_zt;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.ll_align)
    LinearLayout ll_align;

    @BindView(R.id.ll_font)
    LinearLayout ll_font;

    private AlertDialog.Builder saveDialogBuild;

    private double screen_width=0;
    private int sticker_width=0;
    private int sticker_height=0;
    private double mRate;
    /**
     * When true, the label width stays fixed and refreshWidth does nothing.
     */
    private boolean mLockWidht;
    private int height;

    @BindView(R.id.lable_back)
    View lableBack;

    @BindView(R.id.lable_back_xx)
    View lableBackXx;

    @BindView(R.id.iv_move_up)
    ImageView ivMoveUp;

    @BindView(R.id.iv_move_down)
    ImageView ivMoveDown;


    public String sticker_name="";

    private LabelDraft preDrafts;

    private LabelDraft post_draft;

    private List<LabelDraft> drafts;





    public void saveLabelDialog(boolean whether_finish){

        saveDialogBuild = new AlertDialog.Builder(BqConStickerActivity.this);

        View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.dialog_save, null);
        TextView confirm = (TextView) view.findViewById(R.id.comfirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        EditText edit_tv=view.findViewById(R.id.edit_tv);
        ImageView delete_tv=view.findViewById(R.id.delete_tv);


        // When no name is set yet, the current time is offered as the default name.
        if(!TextUtils.isEmpty(sticker_name))
        {
            edit_tv.setText(sticker_name);
        }else{
            edit_tv.setText(TimeUtils.getCurrentTime());
        }
        // Puts the cursor after the prefilled name.
        edit_tv.setSelection(edit_tv.getText().length());

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name keeps the dialog open. A name of only spaces is not empty and is
                // accepted.
                if(TextUtils.isEmpty(edit_tv.getText().toString())){
                    toast("请输入名称");
                }else{
                    saveDialog.dismiss();
                    saveToDraft(whether_finish,edit_tv.getText().toString());
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();

                // Cancelling a save started from the back button closes the editor without saving.
                if(whether_finish){
                    finish();
                }

            }
        });

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_tv.setText("");
            }
        });

        saveDialogBuild.setView(view);
        saveDialogBuild.setCancelable(true);
        saveDialog =saveDialogBuild.show();


    }



    public void saveToDraft(boolean whether_finish,String sticker_name){

        new AsyncTask<String, String, Long>(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                //将模板保存到草稿中
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();

                showLoading("请稍后");


            }
            @Override
            protected Long doInBackground(final String... strings) {

                drafts= (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
                if(drafts==null){
                    drafts=new ArrayList<>();
                }


                // 保存草稿
                LabelDraft draft = new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                // Only drawable and text stickers are copied into the draft. Stickers of any other
                // class are dropped.
                List<Sticker> stickers = mExSticker.getStickers();
                for (Sticker sticker : stickers) {
                    if (sticker instanceof DrawableSticker) {
                        // Drawable stickers get their width and height set explicitly, while text
                        // stickers rely on the TextDraftSticker constructor alone.
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(draft, sticker);
                        drawableDraftSticker.setWidth(sticker.getWidth());
                        drawableDraftSticker.setHeight(sticker.getHeight());
                        draft.getDraftStickers().add(drawableDraftSticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(draft,sticker);
                        draft.getDraftStickers().add(textDraftSticker);
                    }
                }


                draft.setPager_type("2");

                draft.setLock_width(mLockWidht);

                // The newest draft goes to the front, so the list reads newest first.
                drafts.add(0,draft);



                Log.e("result",JSON.toJSONString(draft));

                // The draft's time is the key for its image file. onPostExecute uses it to pick
                // the file that is rendered for this draft.
                return draft.getTime();



            }
            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);

                if(BqConStickerActivity.this==null){
                    return;
                }

                // isDestroyed() exists only from API 17. On older devices this check is skipped
                // and the save always goes ahead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed()||isFinishing())) {
                    return;
                }



                File file= FileUtil.getLabelDraftFile(aLong);

                // The two branches differ only in the tag passed with the render. This method
                // never finishes the activity itself, even when whether_finish is true.
                if(whether_finish){
                    mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(),"LABEL_DRAFT_FINISH");
                }else{
                    mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(),"LABEL_DRAFT");
                }



            }
        }.execute();

    }


    public void preLable() {
        new AsyncTask<String, String, Long>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");

            }
            @Override
            protected Long doInBackground(final String... strings) {

                // The print preview draft is held in a field and is not added to the stored draft
                // list.
                preDrafts = new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                List<Sticker> stickers = mExSticker.getStickers();
                for (Sticker sticker : stickers) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(preDrafts, sticker);
                        drawableDraftSticker.setWidth(sticker.getWidth());
                        drawableDraftSticker.setHeight(sticker.getHeight());
                        preDrafts.getDraftStickers().add(drawableDraftSticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(preDrafts,sticker);
                        preDrafts.getDraftStickers().add(textDraftSticker);
                    }
                }

                preDrafts.setPager_type("2");
                preDrafts.setLock_width(mLockWidht);




                return preDrafts.getTime();

            }
            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);


                if(BqConStickerActivity.this==null){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed()||isFinishing())) {
                    return;
                }

                File file = FileUtil.getLabelDraftFile(aLong);
                mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(), "LABEL_PRINT");


            }
        }.execute();
    }



    @SuppressLint("StaticFieldLeak")
    public void postDraft() {
        new AsyncTask<String, String, Long>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mExSticker.setSelect(false);
                mExSticker.refresh();


                showLoading("上传中");

            }

            @Override
            protected Long doInBackground(final String... strings) {

                post_draft = new LabelDraft(sticker_width,sticker_height,sticker_name,"1");
                List<Sticker> stickers = mExSticker.getStickers();
                for (Sticker sticker : stickers) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(post_draft, sticker);
                        drawableDraftSticker.setWidth(sticker.getWidth());
                        drawableDraftSticker.setHeight(sticker.getHeight());
                        post_draft.getDraftStickers().add(drawableDraftSticker);
                    }else if(sticker instanceof TextSticker){
                        TextDraftSticker textDraftSticker=new TextDraftSticker(post_draft,sticker);
                        post_draft.getDraftStickers().add(textDraftSticker);
                    }
                }

                // The scale is the label width over the screen width. The division is done in
                // double because screen_width is a double.
                post_draft.setScale(sticker_width/screen_width);


                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);

                if(BqConStickerActivity.this==null){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed()||isFinishing())) {
                    return;
                }

                dismissLoading();

                File file = FileUtil.getLabelDraftFile(aLong);
                // The export height in pixels is the label height times mRate, truncated. For
                // example, 40 mm at a rate of 8 gives 320 px.
                mExSticker.save(file, mExSticker.getBackRUL(), (int)(sticker_height*mRate),"LABEL_DRAFT_POST");

            }
        }.execute();
    }



    @Override
    public void onBubbleClick(Sticker sticker) {
        // Any bubble click counts as an edit, even one on a locked or null sticker.
        hava_save=false;

        if (sticker == null) {
            return;
        }

        // Locked stickers cannot be edited. Clicking one just clears the selection.
        if(sticker.is_lock()){
            mExSticker.setSelect(false);
            return;
        }




        if (ClickUtils.isFastClick1000()) {

            // Image, time, barcode and QR stickers have no editor, so clicking their bubble does
            // nothing here.
            if (sticker.type == Sticker.ELE_IMG|| sticker.type == Sticker.ELE_TIME|| sticker.type == Sticker.ELE_BARCODE|| sticker.type == Sticker.ELE_QRCODE){

            } else if (sticker.type == Sticker.ELE_TEXT) {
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

                editTextPop((TextSticker) sticker);

            }else if(sticker.type == Sticker.ELE_TIME_TEXT){

                // Time-text stickers open the time editor instead of the text editor. The cast
                // relies on this type always being a TextSticker.
                editTimePop((TextSticker) sticker);
            }

        }



    }


    @Override
    public void onBubbleCancel() {

        hava_save=false;


        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);

        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);

        // The icon depends on the orientation of the last selected text sticker. With none
        // selected yet, the horizontal-text icon is shown.
        if(finalsticker!=null&&finalsticker.isOrientataion_hor()){
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        }else{
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);





    }


    @Override
    public void onStickerClick(Sticker sticker) {

        ivMoveUp.setVisibility(View.VISIBLE);
        ivMoveDown.setVisibility(View.VISIBLE);

        // The move icons are refreshed on every selection, because whether a layer can move
        // depends on the selected sticker's position in the stack.
        if(mExSticker.canMoveUp()){
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_up);
        }else{
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_unup);
        }

        if(mExSticker.canMoveDown()){
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_down);
        }else{
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_undown);
        }



        hideInputView();








        btnRotate.setImageResource(R.drawable.ic_rotate90_normal);
        btnRotate.setClickable(true);

        // finalsticker changes only when a text or time-text sticker is selected. The
        // rotate-screen icon chosen later on cancel or delete follows the last text sticker
        // selected, not the current one.
        if(sticker!=null&& (sticker.type == Sticker.ELE_TEXT||sticker.type == Sticker.ELE_TIME_TEXT)){

            finalsticker=(TextSticker)sticker;
            btnAddsize.setImageResource(R.drawable.ic_add_normal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_normal);



            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_normal);

            btnAddsize.setClickable(true);
            btnReducesize.setClickable(true);

            btnRotatescreen.setClickable(true);
        }else{
            btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);



            btnAddsize.setClickable(false);
            btnReducesize.setClickable(false);
        }



        operateLy.setVisibility(View.VISIBLE);


    }

    @Override
    public void onStickerDelete(Sticker sticker) {

        hideInputView();

        hava_save=false;

        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);

        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);

        if(finalsticker!=null&&finalsticker.isOrientataion_hor()){
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        }else{
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);





        operateLy.setVisibility(View.GONE);




    }

    @Override
    public void onTouch() {

        hideInputView();

        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        operateLy.setVisibility(View.GONE);

    }

    @Override
    public void onStickerDrag(Sticker sticker) {


        hava_save=false;

        // Dragging a sticker may extend the canvas, so the label width is recomputed.
        refreshWidth();

    }

    public void refreshWidth(){


        // With the width locked, drags and rotations never change the label size or the background
        // layout.
        if(!mLockWidht){

            Log.e("refreshWidth","1111111111");


            // Converts the canvas width in pixels to the label width shown in mm. mRate is pixels
            // per mm, and the result is cut to a whole number, so 603 px at a rate of 8 gives 75
            // (75.375 truncated).
            sticker_width=(int)(mExSticker.getHorizontalWidth()/mRate);



            // A width of 0 leaves the size label with its previous text. The layout below is still
            // resized.
            if(sticker_width!=0){
                // The label text puts height before width, e.g. "40-75mm".
                btnTempletLy.setText("纸张规格:"+sticker_height+"-"+sticker_width+"mm");
            }

            RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
            params.width=(int)mRate*sticker_width+DisplayUtil.dip2px(this,5f);
            params.height=height;

            Log.e(" params.width ",params.width+"");
            Log.e(" params.height ",params.height+"");

            lableBack.setLayoutParams(params);



            RelativeLayout.LayoutParams params2  = (RelativeLayout.LayoutParams) lableBackXx.getLayoutParams();
            // The outer frame is always 30dp larger than the inner background in both directions,
            // so it keeps a margin around it.
            params2.width=params.width+DisplayUtil.dip2px(this,30f);
            params2.height=params.height+DisplayUtil.dip2px(this,30f);

            lableBackXx.setLayoutParams(params2);

        }



    }

    @Override
    public void onBackPressed() {

        // Prompts for a name only when there are unsaved edits and at least one sticker. An empty
        // canvas always exits at once.
        if((!hava_save)&&mExSticker.getStickers().size()!=0){

            saveLabelDialog(true);
        }else{
            finish();
        }


    }

    @Override
    public void onStickerRotation(float value) {


        // Vibrates for 50 ms only when the rotation value is exactly 500f.
        if(value==500f){
            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }


    }

    @Override
    public void onStickerRotationEnd() {

        refreshWidth();


    }

    @Override
    public void onClick() {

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
                    .setCompressListener(new OnCompressListener(){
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
        // Request 200 returns a list of paths under "result". Each one is compressed on its own
        // and posted separately as "PICTURE_LIST", so one event is sent per image.
        if(requestCode==200&&resultCode==RESULT_OK&&data!=null){


            List<String> result=(List<String>)data.getStringArrayListExtra("result");

            for(String temp:result){
                Luban.with(this)
                        .load(new File(temp))
                        .setCompressListener(new OnCompressListener(){
                            @Override
                            public void onStart() {
                                showLoading("请稍后");
                            }

                            @Override
                            public void onSuccess(File file) {

                                // Each image's success dismisses the shared loading dialog.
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
}
