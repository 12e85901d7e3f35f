/*
 * Shows one composition passed in by intent in two copies, an on-screen copy sized to the phone
 * width and a preview copy whose width and text sizes follow the connected printer model. The four
 * size fields are shared state: the font buttons step them, and setTextSize applies them to both
 * copies. onCreate binds views and fills the text, and onResume then sets the sizes and the
 * preview width. Tapping print, when a device is connected, waits 500 ms and captures the preview
 * ScrollView into an image file on a background thread. It then reports the print count to the
 * server, sends an analytics event, and opens PrePrintNormalActivity with the file path.
 */
package com.mideno.print.views.chinese;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.CompositionBO;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExcellentDetialActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.print)
    ImageView print;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.auth)
    TextView auth;
    @BindView(R.id.teacher)
    TextView teacher;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.name_pre)
    TextView namePre;
    @BindView(R.id.auth_pre)
    TextView authPre;
    @BindView(R.id.content_pre)
    TextView contentPre;
    @BindView(R.id.comment_pre)
    TextView commentPre;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    /**
     * Read only in onCreate, to get the display width.
     */
    WindowManager wm1;//获取屏幕宽、高用
    @BindView(R.id.font_reduce)
    ImageView fontReduce;
    @BindView(R.id.normal)
    TextView normal;
    @BindView(R.id.font_add)
    ImageView fontAdd;
    float screen_width;//手机屏幕宽度
    /**
     * Equals 2.5 divided by scaledDensity, and setTextSize(float) takes sp, which is multiplied
     * back by scaledDensity, so each size ends up as 2.5 pixels per unit on any density; name_size
     * 14 gives 35 px before the width factor.
     */
    private float text_scale;
    /**
     * The four sizes move together, so their gaps stay fixed; name_size also serves as the step
     * counter, kept between 14 and 22 by the font buttons.
     */
    int name_size = 14;
    int content_size = 13;
    int auth_size = 10;
    int comment_size = 11;
    @BindView(R.id.ic_print_num)
    ImageView icPrintNum;
    @BindView(R.id.print_tv)
    TextView printTv;
    /**
     * Null when the intent has no "detail" extra; initView then leaves all text as in the layout.
     */
    CompositionBO info;
    @BindView(R.id.teacher_ly)
    LinearLayout teacherLy;
    @BindView(R.id.teacher_pre)
    TextView teacherPre;
    @BindView(R.id.teacher_ly_pre)
    LinearLayout teacherLyPre;
    @BindView(R.id.ly1_pre)
    ScrollView ly1Pre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellentdetail);
        // Must follow setContentView, because binding needs the inflated views to exist.
        ButterKnife.bind(this);
        wm1 = this.getWindowManager();
        text_scale = (float) (2.5 / getResources().getDisplayMetrics().scaledDensity);
        // Taken as at least 480 so the width multiplier below is never 0.
        screen_width = Math.max(480, wm1.getDefaultDisplay().getWidth() - DisplayUtil.dip2px(this, 30));
        // Fills in the text only; sizes are applied in onResume, which runs after onCreate.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sizes scale with the width against 480 px. A 1050 px width gives 2.1875, which makes
        // the title 2.1875 * 14 * text_scale sp. The width is never below 480, so it is at least 1.
        name.setTextSize(screen_width / 480 * name_size * text_scale);
        auth.setTextSize(screen_width / 480 * auth_size * text_scale);
        teacher.setTextSize(screen_width / 480 * auth_size * text_scale);
        content.setTextSize(screen_width / 480 * content_size * text_scale);
        comment.setTextSize(screen_width / 480 * comment_size * text_scale);
        //设置预览文字预览大小
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ly1Pre.getLayoutParams();
        // Used when device_size matches no branch, or when size "1" has a model in neither list;
        // it equals 48 * 8.
        params.width = 384;

        // Preview sizes depend only on the base sizes and text_scale, not on screen width; for the
        // first model group, name_size 14 with text_scale 1 gives a 16.8 sp title and 10 * 1.2 - 1
        // = 11 sp for the author line, in a 576 px wide preview.
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4")
                    || MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("GE240")
                    || MyApplication.device_type.equals("X3B") || MyApplication.device_type.equals("X5S")
                    || MyApplication.device_type.equals("GE221")) {
                namePre.setTextSize((float) (name_size * 1.2 * text_scale));
                authPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
                teacherPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
                contentPre.setTextSize((float) (content_size * 1.2 * text_scale) - 1);
                commentPre.setTextSize((float) (comment_size * 1.2 * text_scale) - 1);
                params.width = 48 * 12;
            } else if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2")
                    || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                namePre.setTextSize((float) (name_size * 0.8 * text_scale));
                authPre.setTextSize((float) (auth_size * 0.8 * text_scale) - 1);
                teacherPre.setTextSize((float) (auth_size * 0.8 * text_scale) - 1);
                contentPre.setTextSize((float) (content_size * 0.8 * text_scale) - 1);
                commentPre.setTextSize((float) (comment_size * 0.8 * text_scale) - 1);
                params.width = 48 * 8;
            }
        } else if (MyApplication.device_size.equals("2")) {
            namePre.setTextSize((float) (name_size * 1.2 * text_scale));
            authPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
            teacherPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
            contentPre.setTextSize((float) (content_size * 1.2 * text_scale) - 1);
            commentPre.setTextSize((float) (comment_size * 1.2 * text_scale) - 1);
            params.width = 876;
        } else if (MyApplication.device_size.equals("3")) {
            namePre.setTextSize((float) (name_size * 1.3 * text_scale));
            authPre.setTextSize((float) (auth_size * 1.3 * text_scale) - 1);
            teacherPre.setTextSize((float) (auth_size * 1.3 * text_scale) - 1);
            contentPre.setTextSize((float) (content_size * 1.3 * text_scale) - 1);
            commentPre.setTextSize((float) (comment_size * 1.3 * text_scale) - 1);
            params.width = 48 * 26;
        }
        Log.e("params.width", "" + params.width);
        // Reassigning the params is what makes the changed width take effect in the next layout
        // pass.
        ly1Pre.setLayoutParams(params);
    }

    private void initView() {
        String type = getIntent().getStringExtra("type");
        info = (CompositionBO) getIntent().getSerializableExtra("detail");
        // A missing or empty type keeps the teacher rows visible; "english" and "meterial" hide
        // them in both copies.
        if (!TextUtils.isEmpty(type) && (type.equals("english") || type.equals("meterial"))) {
            teacherLy.setVisibility(View.GONE);
            teacherLyPre.setVisibility(View.GONE);
        }
        if (info != null) {
            name.setText(info.getTitle());
            // The content is HTML and is rendered through Html.fromHtml rather than shown as raw
            // markup.
            content.setText(Html.fromHtml(info.getContent().toString()));
            comment.setText(info.getComment());
            printTv.setText(info.getPrint_count());
            // When both grade_name and type_name are null, "meterial" shows the type, and a
            // non-null grade then overwrites it with grade and word count; if neither applies the
            // line keeps its layout text.
            if (info.getGrade_name() == null && info.getType_name() == null) {
                if (!TextUtils.isEmpty(type) && type.equals("meterial")) {
                    auth.setText(info.getType());
                }
                if (info.getGrade()!=null){
                    auth.setText(info.getGrade() + "   " + info.getWord_count() + "字    ");
                }
            } else
                auth.setText(info.getGrade_name() + "   " + info.getType_name() + "   " + info.getWord_count() + "字    ");

            namePre.setText(info.getTitle());
            contentPre.setText(Html.fromHtml(info.getContent()));
            commentPre.setText(info.getComment());
            if (info.getGrade_name() == null && info.getType_name() == null) {
                // Unlike the screen copy, the preview first defaults to word count and print
                // count, and the same two overrides as above may then replace it.
                authPre.setText(info.getWord_count() + "字    " + info.getPrint_count() + "打印");
                if (!TextUtils.isEmpty(type) && type.equals("meterial")) {
                    authPre.setText(info.getType());
                }
                if(info.getGrade()!=null){
                    authPre.setText(info.getGrade() + "   " + info.getWord_count() + "字    ");
                }
            } else
                authPre.setText(info.getGrade_name() + "   " + info.getType_name() + "   " + info.getWord_count() + "字    ");
        }
    }

    /**
     * One handler serves five views and switches on the clicked id.
     */
    @OnClick({R.id.back, R.id.font_add, R.id.font_reduce, R.id.normal, R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.font_add:
                // Each tap raises all four sizes by one, up to name_size 22, so eight taps from
                // the defaults; after two taps they are 16, 15, 12 and 13.
                if (name_size < 22) {
                    name_size++;
                    auth_size++;
                    content_size++;
                    comment_size++;
                    setTextSize();
                }
                // Runs even when the limit blocked the change, so the button icons always match
                // the current size.
                judgeFont();
                break;
            case R.id.font_reduce:
                if (name_size > 14) {
                    name_size--;
                    auth_size--;
                    content_size--;
                    comment_size--;
                    setTextSize();
                }
                judgeFont();
                break;
            case R.id.normal:
                // Restores the same values the fields start with.
                name_size = 14;
                content_size = 13;
                auth_size = 10;
                comment_size = 11;
                name.setTextSize(screen_width / 480 * name_size * text_scale);
                auth.setTextSize(screen_width / 480 * auth_size * text_scale);
                teacher.setTextSize(screen_width / 480 * auth_size * text_scale);
                content.setTextSize(screen_width / 480 * content_size * text_scale);
                comment.setTextSize(screen_width / 480 * comment_size * text_scale);

                setTextSize();
                judgeFont();
                break;
            case R.id.print:
                // Without a connected device a dialog is shown and nothing is captured.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                } else {
                    // The Handler is created on the main thread, so printImg starts there after
                    // 500 ms, and the AsyncTask it builds is executed from the main thread.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            printImg();
                        }
                    }, 500);
                }
                break;
        }
    }

    /**
     * Applies the current sizes to both copies but leaves the preview width as onResume set it.
     */
    private void setTextSize() {
        //设置正常画面也适应打印效果
        name.setTextSize(screen_width / 480 * name_size * text_scale);
        auth.setTextSize(screen_width / 480 * auth_size * text_scale);
        teacher.setTextSize(screen_width / 480 * auth_size * text_scale);
        content.setTextSize(screen_width / 480 * content_size * text_scale);
        comment.setTextSize(screen_width / 480 * comment_size * text_scale);

        //设置预览文字预览大小
        if (MyApplication.device_size.equals("1")) {
            if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4")
                    || MyApplication.device_type.equals("X7") || MyApplication.device_type.equals("X3B")
                    || MyApplication.device_type.equals("X5S") || MyApplication.device_type.equals("GE240")
                    || MyApplication.device_type.equals("GE221")) {
                namePre.setTextSize((float) (name_size * 1.2 * text_scale));
                authPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
                teacherPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
                contentPre.setTextSize((float) (content_size * 1.2 * text_scale) - 1);
                commentPre.setTextSize((float) (comment_size * 1.2 * text_scale) - 1);
            } else if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2")
                    || MyApplication.device_type.equals("X1B") || MyApplication.device_type.equals("GE220")) {
                namePre.setTextSize((float) (name_size * 0.8 * text_scale));
                authPre.setTextSize((float) (auth_size * 0.8 * text_scale) - 1);
                teacherPre.setTextSize((float) (auth_size * 0.8 * text_scale) - 1);
                contentPre.setTextSize((float) (content_size * 0.8 * text_scale) - 1);
                commentPre.setTextSize((float) (comment_size * 0.8 * text_scale) - 1);
            }
        } else if (MyApplication.device_size.equals("2")) {
            namePre.setTextSize((float) (name_size * 1.2 * text_scale));
            authPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
            teacherPre.setTextSize((float) (auth_size * 1.2 * text_scale) - 1);
            contentPre.setTextSize((float) (content_size * 1.2 * text_scale) - 1);
            commentPre.setTextSize((float) (comment_size * 1.2 * text_scale) - 1);
        } else if (MyApplication.device_size.equals("3")) {
            namePre.setTextSize((float) (name_size * 1.3 * text_scale));
            authPre.setTextSize((float) (auth_size * 1.3 * text_scale) - 1);
            teacherPre.setTextSize((float) (auth_size * 1.3 * text_scale) - 1);
            contentPre.setTextSize((float) (content_size * 1.3 * text_scale) - 1);
            commentPre.setTextSize((float) (comment_size * 1.3 * text_scale) - 1);
        }
    }

    private void printImg() {
        Log.e("name_size", "" + name_size);
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the background work, and dismissLoading in
                // onPostExecute closes the indicator.
                ExcellentDetialActivity.this.showLoading("请稍后");
            }

            @Override
            protected String doInBackground(String... path) {
                File file = FileUtil.getOtherFile();
                // The capture is the preview ScrollView, so the saved image shows the
                // printer-sized copy rather than the on-screen one.
                StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(ly1Pre));
                // The absolute path is handed to onPostExecute, which runs back on the main
                // thread.
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {
                dismissLoading();
                //add_print_count
                addPrintNum(info.getId());
                try {
                    JSONObject args = new JSONObject();
                    args.put("user_type", LoginUtils.getUserType(ExcellentDetialActivity.this));
                    args.put("print_type", "学汉语");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", args);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //预览页面
                Intent i1 = new Intent(ExcellentDetialActivity.this, PrePrintNormalActivity.class);
                i1.putExtra("path", path);
                // The receiving activity reads these three extras; type_print is 2 and module is
                // the Chinese module constant.
                i1.putExtra("type_print", 2);
                i1.putExtra("module", Contants.MODULE_CHINA);
                startActivity(i1);
            }
        }.execute();
    }

    private void addPrintNum(String print_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", print_id);

        String type = getIntent().getStringExtra("type");
        // "english" sends type "1", "meterial" sends "3", and any other value, including a missing
        // one, sends "2".
        if (!TextUtils.isEmpty(type) && type.equals("english")) {
            map.put("type", "1");
        } else if (!TextUtils.isEmpty(type) && type.equals("meterial")) {
            map.put("type", "3");
        } else {
            map.put("type", "2");
        }
        // The listener is empty, so the response is never read and a failed request changes
        // nothing on screen.
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_print_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String result, String errorMsg) {

            }
        });
    }

    private void judgeFont() {
        // At the minimum 14 the reduce icon switches to its _n drawable and the reset label turns
        // grey; above it they use the _p drawable and a darker grey.
        if (name_size == 14) {
            fontReduce.setImageResource(R.drawable.ic_font_reduce_n);
            normal.setTextColor(Color.parseColor("#999999"));
        } else {
            fontReduce.setImageResource(R.drawable.ic_font_reduce_p);
            normal.setTextColor(Color.parseColor("#333333"));
        }
        // At the maximum 22 the add icon switches to its _n drawable; below it it uses _p.
        if (name_size == 22) {
            fontAdd.setImageResource(R.drawable.ic_font_add_n);
        } else {
            fontAdd.setImageResource(R.drawable.ic_font_add_p);
        }
    }
}
