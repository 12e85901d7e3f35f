/*
 * Shows the answer HTML for one photographed question in a WebView next to the captured photo,
 * with text zoom, save, retake, real-name check and on-demand analysis. The question entity and
 * page position arrive as arguments from newInstance, and onCreateView prepares and loads the
 * HTML. Network callbacks do not touch views directly: getJx and setRealName post EventBus events
 * that onEvent handles on the main thread. A print request arrives as EROORBOOK_PRINT carrying a
 * position, so only the page whose position matches acts on it. The photo path and search mode are
 * read from static fields of QuestionResultActivity.
 */
package com.mideno.print.views.errorbook;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.AFTQuestionBO;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintErrorSubjectNewActivity;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionReusltFragment extends BaseSimpleFragment{


    @BindView(R.id.result_img)
    ImageView resultImg;

    @BindView(R.id.vertical_view)
    WebView verticalView;

    @BindView(R.id.result_ly)
    LinearLayout resultLy;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.ly_add)
    LinearLayout lyAdd;

    @BindView(R.id.iv_reduce)
    ImageView ivReduce;

    @BindView(R.id.ly_reduce)
    LinearLayout lyReduce;

    @BindView(R.id.ly_save)
    LinearLayout lySave;

    @BindView(R.id.ly_more)
    LinearLayout lyMore;

    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;


    @BindView(R.id.btn_check)
    TextView btnCheck;

    @BindView(R.id.btn_getanlysis)
    TextView btnAnlysis;

    @BindView(R.id.ly_checkd)
    LinearLayout lyCheckd;

    @BindView(R.id.ly_anlysis)
    LinearLayout lyAnlysis;

    Unbinder unbinder;

    /**
     * Answer HTML currently shown in verticalView; onEvent reloads from this, so getJx must update
     * it before posting LOAD_ANSWER.
     */
    String vertical;

    /**
     * Packs the entity (as a Parcelable) and its page position into the arguments, which
     * onCreateView reads back under the same keys "info" and "position".
     */
    public static QuestionReusltFragment newInstance(AFTQuestionBO entity, int now_position) {
        QuestionReusltFragment fragment_one = new QuestionReusltFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("info",entity);
        bundle.putInt("position",now_position);
        fragment_one.setArguments(bundle);
        return fragment_one;
    }


    AFTQuestionBO mQuestionEntity;

    // text zoom of the answer WebView, in percent
    private int scale = 110;

    /**
     * Page index of this fragment; compared with the position carried by EROORBOOK_PRINT so only
     * one page starts printing.
     */
    int now_position;

    /**
     * Forwarded as-is to the print screen in the EROORBOOK_PRINT handler.
     */
    public boolean check_true;

    @Override
    protected
    void setListener() {
    }

    /**
     * Subscribes to EventBus only while the page is visible, so events posted by one page reach
     * the visible fragment and not hidden neighbours. The isRegistered check avoids registering
     * twice when visibility is reported again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
                Log.e("register","register");
            }
        } else {//case view gone
            // Unlike the visible branch this does not check isRegistered first, so it also runs
            // for a fragment that was never registered.
            EventBus.getDefault().unregister(this);
            Log.e("unregister","unregister");
        }
    }

    @OnClick({R.id.btn_check,R.id.btn_getanlysis, R.id.ly_add,R.id.ly_reduce, R.id.ly_save, R.id.ly_more,R.id.result_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check:

                noticeDialog();

                break;

            case R.id.btn_getanlysis:
                getJx();
                break;
            case R.id.ly_add:
                // Zoom in raises the text zoom by 10 up to 160; at the cap the click is ignored.
                // Example: 150 becomes 160, the add icon switches to its disabled image and the
                // reduce icon stays enabled.
                if(scale>=160) return;
                scale+=10;
                // Both icons are refreshed after every change so their enabled look matches the
                // 100..160 range, whichever button was pressed.
                if(scale>100) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                }else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if(scale>=160) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                }else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                verticalView.getSettings().setTextZoom(scale);
                break;
            case R.id.ly_reduce:
                // Zoom out lowers the text zoom by 10 down to 100; at the floor the click is
                // ignored. Example: 110 becomes 100 and the reduce icon switches to its disabled
                // image.
                if(scale<=100) return;
                scale-=10;
                if(scale>100) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                }else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if(scale>=160) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                }else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                verticalView.getSettings().setTextZoom(scale);
                break;
            // Opens the save screen with the photo path, the black flag from
            // QuestionResultActivity and both HTML layouts; the HTML includes the analysis only if
            // getJx already ran.
            case R.id.ly_save:
                mActivity.jumpToOtherActivity(new Intent(mActivity, AddErrorBookActivity.class)
                    .putExtra("path",QuestionResultActivity.path)
                    .putExtra("is_black",QuestionResultActivity.is_black)
                    .putExtra("type","3")
                    .putExtra("vertical",mQuestionEntity.getAnswer_html_content())
                    .putExtra("horizontal",mQuestionEntity.getAnswer_html_content_hengban()),false);
                break;
            case R.id.ly_more:
                // Only proceeds when ClickUtils.isFastClick returns true. The target file is named
                // from elapsedRealtime, so each capture gets a new name in the app's pictures
                // directory. The fast_search flag chooses which camera flow opens.
                if(ClickUtils.isFastClick()) {
                    if(QuestionResultActivity.fast_search) {
                        String imagePath = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator + SystemClock.elapsedRealtime() + ".jpg";
                        CameraUtil.takeFastSearchActivity(mActivity,imagePath,true);
                    }else{
                        String imagePath = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()+ File.separator  + SystemClock.elapsedRealtime() + ".jpg";
                        CameraUtil.takeErrorBookActivity(mActivity,imagePath,true);
                    }
                }
                break;

            // Opens the captured photo full-screen as a one-item list, animating from resultImg.
            case R.id.result_img:
                ImageBrowserConfig.IndicatorType indicatorType;
                indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;

                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(QuestionResultActivity.path);

                MNImageBrowser.with(mActivity)
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                        .setIndicatorType(indicatorType)
                        .setIndicatorHide(false)
                        .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                        .setImageEngine(new GlideImageEngine())
                        .setImageList(imageList)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        .setFullScreenMode(false)
                        .setActivityOpenAnime(R.anim.fade_in)
                        .setActivityExitAnime(R.anim.fade_out)
                        .show(resultImg);
                break;
        }
    }

    //AlertDialog Build
    private AlertDialog.Builder addDialogBuild;
    //AlertDialog
    private AlertDialog addDialog;

    /**
     * Builds and shows the real-name dialog. A fresh builder and dialog replace the fields on each
     * call, and the listeners dismiss whichever dialog the field holds at that time.
     */
    private void noticeDialog(){
        addDialogBuild = new AlertDialog.Builder(mActivity);
        View viewDialog = LayoutInflater.from(mActivity).inflate(R.layout.dialog_zxst, null);
        TextView tvConfirm = viewDialog.findViewById(R.id.comfirm);

        //CANCEL
        TextView tvCancel = viewDialog.findViewById(R.id.cancle);
        EditText et_name = viewDialog.findViewById(R.id.et_name);
        EditText et_number = viewDialog.findViewById(R.id.et_number);

        //OK
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; otherwise a toast is shown and the dialog stays
                // open.
                if(TextUtils.isEmpty(et_name.getText())||TextUtils.isEmpty(et_number.getText())) {
                    mActivity.toast("请输入内容");
                }else {
                    setRealName(et_name.getText().toString(),et_number.getText().toString());
                }
            }
        });

        //CANCEL
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

        //SET VIEW
        addDialogBuild.setView(viewDialog);

        //BACKKEY CANCEL
        addDialogBuild.setCancelable(true);

        addDialog = addDialogBuild.show();
    }


    /**
     * Posts name and ID number to the verification endpoint. On success the dialog is closed and
     * REFRESH_ANSWER is posted so onEvent hides the check row and re-shows the analysis button
     * when a sid exists. On failure only the loading indicator is dismissed and the dialog stays
     * open for another try.
     */
    private void setRealName(String name,String id){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("name",name);
        hashMap.put("idnum",id);

        FormBody.Builder body = ParamUtil.requestBody(hashMap);
        MidenoService.postOkhttp(mActivity, body, ServiceInterface.idcheckv2 , new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String text, String data) {
                dismissLoading();
                if(success) {
                    mActivity.toast("验证成功，下次搜题生效");
                    addDialog.dismiss();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_ANSWER"));
                }
            }
        });
    }

        /**
         * Reads the arguments, prepares the answer HTML, loads it into the WebView and sets the
         * photo before binding the views.
         */
        @TargetApi(23)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View mView = super.onCreateView(inflater, container, bundle);

        mQuestionEntity = getArguments().getParcelable("info");
        now_position = getArguments().getInt("position");
        if(mQuestionEntity!=null) {
            if(!TextUtils.isEmpty(mQuestionEntity.getSid())) {
                // When the question has a sid, every element whose attribute ends with xyb_answer"
                // gets an inline display:none, hiding the answer in both layouts until getJx
                // reverses this exact text.
                mQuestionEntity.setAnswer_html_content(mQuestionEntity.getAnswer_html_content().replace("xyb_answer\"", "xyb_answer\" style=\"display:none;\" "));
                mQuestionEntity.setAnswer_html_content_hengban(mQuestionEntity.getAnswer_html_content_hengban().replace("xyb_answer\"", "xyb_answer\" style=\"display:none;\" "));

            }
            vertical = mQuestionEntity.getAnswer_html_content();

            // The analysis button is offered only for questions with a sid, the same rule getJx
            // enforces.
            if(!TextUtils.isEmpty(mQuestionEntity.getSid())) {
                lyAnlysis.setVisibility(View.VISIBLE);
            }else {
                lyAnlysis.setVisibility(View.GONE);

            }
            lyCheckd.setVisibility(View.GONE);

            verticalView.getSettings().setTextZoom(scale);
            verticalView.getSettings().setJavaScriptEnabled(true);
            verticalView.getSettings().setLoadWithOverviewMode(true);
            verticalView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            verticalView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // A null base URL loads the string as a self-contained page.
            verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
        }


        // portrait images are rotated by -90 degrees
        Bitmap mBitmap = BitmapFactory.decodeFile(QuestionResultActivity.path);
        // Portrait photos are rotated so the result image is always wider than tall. Example: a
        // 3000x4000 bitmap becomes 4000x3000. A file that fails to decode leaves mBitmap null,
        // which clears the image.
        if (mBitmap != null && mBitmap.getHeight() > mBitmap.getWidth()) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(-90);
            mBitmap =Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        }

        resultImg.setImageBitmap(mBitmap);

        // The returned Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_result;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Unsubscribes first so no event arrives after the views are released, then unbinds the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Reads the asset vertical.html line by line, appending a newline to each, and returns the
     * text. Any read failure is printed and yields an empty string.
     */
    public String getFromAssetsVetical() {
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("vertical.html"));
             BufferedReader bufferReader = new BufferedReader(inputReader)) {
            String line = "";
            String Result = "";
            while ((line = bufferReader.readLine()) != null) {
                Result += line + "\n";
            }
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs on the main thread because every branch touches views or starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            // Posted by getJx after the analysis was merged into vertical; the analysis button is
            // hidden so it cannot be fetched twice.
            case "LOAD_ANSWER":
                lyAnlysis.setVisibility(View.GONE);

                verticalView.loadDataWithBaseURL(null, vertical, "text/html", "UTF-8", null);
                break;
            case "EROORBOOK_PRINT":
                // The event data must be an Integer page position; other pages return here without
                // tracking or printing.
                int current_position = (int) eventBusEntity.getData();
                if(now_position!=current_position) return;
                Log.e("当前位置",now_position+"");
                Log.e("打印位置",current_position+"");
                // Records an analytics event with the user type and print type before opening the
                // print screen; a JSON failure is printed and printing still continues.
                try {
                    JSONObject attribute_scan = new JSONObject();
                    attribute_scan.put("user_type", LoginUtils.getUserType(mActivity));
                    attribute_scan.put("print_type", "拍搜打印");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", attribute_scan);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The print screen gets the zoom scaled by 1.4, truncated to int; for example, the
                // default 110 becomes 154.
                startActivity(new Intent(mActivity, PrePrintErrorSubjectNewActivity.class)
                        .putExtra("module", Contants.MODULE_EROORBOOK)
                        .putExtra("scale", (int)(scale*1.4))
                        .putExtra("check_true", check_true)
                        .putExtra("vertical", mQuestionEntity.getAnswer_html_content())
                        .putExtra("horizontal", mQuestionEntity.getAnswer_html_content_hengban()));
                break;
            // Posted after a successful real-name check; resets the row visibility to the same
            // state onCreateView sets.
            case "REFRESH_ANSWER":
                lyCheckd.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(mQuestionEntity.getSid())) {
                    lyAnlysis.setVisibility(View.VISIBLE);
                }else {
                    lyAnlysis.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }


    /**
     * 获取当前解析
     */
    public void getJx() {
        // Questions without a sid have no analysis, so the user is told and no request is sent.
        if(TextUtils.isEmpty(mQuestionEntity.getSid())) {
            mActivity.toast("该题目没有解析");
            return;
        }

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("sid", mQuestionEntity.getSid());
        hashMap.put("subject", mQuestionEntity.getSubject());
        Log.e("sid", mQuestionEntity.getSid());
        FormBody.Builder body = ParamUtil.requestBody(hashMap);
        MidenoService.postOkhttp(mActivity, body, ServiceInterface.getJx, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String text, String data) {
                dismissLoading();
                if(success) {
                    // An empty reply changes nothing and leaves the analysis button visible.
                    if(TextUtils.isEmpty(data)) {
                        return;
                    }
                    // Removes the display:none that onCreateView inserted, so the answer blocks
                    // show again in both layouts.
                    mQuestionEntity.setAnswer_html_content(mQuestionEntity.getAnswer_html_content().replace("xyb_answer\" style=\"display:none;\" ", "xyb_answer\""));
                    mQuestionEntity.setAnswer_html_content_hengban(mQuestionEntity.getAnswer_html_content_hengban().replace("xyb_answer\" style=\"display:none;\" ", "xyb_answer\""));

                    // Inserts the returned analysis HTML right after the analysis heading marker;
                    // if the marker is absent the text is unchanged.
                    mQuestionEntity.setAnswer_html_content(mQuestionEntity.getAnswer_html_content().replace("解析：<br><br>", "解析：<br><br>"+data));
                    mQuestionEntity.setAnswer_html_content_hengban(mQuestionEntity.getAnswer_html_content_hengban().replace("解析：<br><br>", "解析：<br><br>"+data));
                    vertical = mQuestionEntity.getAnswer_html_content();

                    EventBus.getDefault().post(new EventBusEntity("LOAD_ANSWER"));
                }
            }
        });
    }

}
