/*
 * Shows a poem passed in by intent (title, author, body and translation) and lets the user step
 * all four text sizes together between fixed bounds, then hands the poem and sizes to a print
 * preview screen. onCreate works out a density factor and a width multiplier once. initView and
 * every click branch reuse these with the mutable size fields. After each size change, judgeFont
 * updates the look of the size controls from name_size. Printing only starts when MyApplication
 * reports a connection.
 */
package com.mideno.print.views.chinese;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.print.R;
import com.mideno.print.model.PoetyBO;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintPoeticDetailActivity;

public class PoeticDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.print)
    ImageView print;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.auth)
    TextView auth;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.content_ly)
    ScrollView contentLy;
    @BindView(R.id.normal)
    TextView normal;
    @BindView(R.id.font_reduce)
    ImageView fontReduce;
    @BindView(R.id.font_add)
    ImageView fontAdd;
    PoetyBO info;
    /**
     * Base sizes in sp before scaling. All four always change by the same step, so name_size alone
     * marks the level, and the click handlers keep it between 14 and 22.
     */
    int name_size = 14, content_size = 13, auth_size = 10, introduction_size = 11;
    int screen_width;
    private float text_scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetydetail);
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Dividing by the scaled density cancels setTextSize's sp conversion, so each size unit
        // ends up as about 2.5 px times the width multiplier whatever the user's font scale. For
        // example, scaledDensity 3.0 gives 0.833.
        text_scale= (float) (2.5/getResources().getDisplayMetrics().scaledDensity);
        Log.e("text_scale",""+text_scale);
        // Usable width in px: the display width less 30dp, taken as at least 480 so the width
        // multiplier is never below 1.
        screen_width = Math.max(480, wm.getDefaultDisplay().getWidth()-DisplayUtil.dip2px(this,30));
        initView();
    }

    private void initView() {
        // Requires a serializable "detail" extra; without it info is null and the setText calls
        // below throw.
        info = (PoetyBO) getIntent().getSerializableExtra("detail");
        // Type 1 left-aligns the body, and the same type is forwarded when printing.
        if(getIntent().getIntExtra("type",0)==1){
            content.setGravity(Gravity.LEFT);
        }
        name.setText(info.getTitle());
        auth.setText(info.getAuth());
        content.setText(info.getContent());
        introduction.setText(info.getTranslation());
        // screen_width/480 is integer division, so the multiplier is a whole number: a width of
        // 1000 gives 2, and any width below 960 gives 1. With scale 0.833, a name size of 14
        // becomes about 23.3 sp, which is 70 px.
        name.setTextSize(name_size*text_scale*(screen_width/480));
        auth.setTextSize(auth_size*text_scale*(screen_width/480));
        content.setTextSize(content_size*text_scale*(screen_width/480));
        introduction.setTextSize(introduction_size*text_scale*(screen_width/480));

    }

    @OnClick({R.id.back, R.id.normal, R.id.font_reduce, R.id.font_add,R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.normal:
                // Restores the starting sizes from the field initialisers.
                name_size=14;
                content_size=13;
                auth_size=10;
                introduction_size=11;
                name.setTextSize(name_size*text_scale*(screen_width/480));
                auth.setTextSize(auth_size*text_scale*(screen_width/480));
                content.setTextSize(content_size*text_scale*(screen_width/480));
                introduction.setTextSize(introduction_size*text_scale*(screen_width/480));
                judgeFont();
                break;
            case R.id.font_reduce:
                // Checking only name_size is enough because the other three sizes move in lockstep
                // with it.
                if(name_size>14){
                    name_size=name_size-1;
                    auth_size=auth_size-1;
                    content_size=content_size-1;
                    introduction_size=introduction_size-1;
                    name.setTextSize(name_size*text_scale*(screen_width/480));
                    auth.setTextSize(auth_size*text_scale*(screen_width/480));
                    content.setTextSize(content_size*text_scale*(screen_width/480));
                    introduction.setTextSize(introduction_size*text_scale*(screen_width/480));
                }
                // Runs even when nothing changed, so the icons still match the current level.
                judgeFont();
                break;
            case R.id.font_add:
                // Converts the combined laid-out height of body and translation through
                // DisplayUtil before comparing it with 200. Above that, only the add icon is
                // greyed: sizes stay as they are and judgeFont is not called.
                int height = DisplayUtil.px2dip(this, content.getHeight()+introduction.getHeight());
                float height1 = Float.valueOf(height);
                float height2 = Float.valueOf(DisplayUtil.pxtocm(this, height1));
                // the laid-out text is already too long, so the font may not grow any further
                if (height2 > 200) {
                    fontAdd.setImageResource(R.drawable.ic_font_add_n);
                } else {
                    // Ceiling for name_size, eight steps above the normal 14.
                    if(name_size<22){
                        name_size=name_size+1;
                        auth_size=auth_size+1;
                        content_size=content_size+1;
                        introduction_size=introduction_size+1;
                        name.setTextSize(name_size*text_scale*(screen_width/480));
                        auth.setTextSize(auth_size*text_scale*(screen_width/480));
                        content.setTextSize(content_size*text_scale*(screen_width/480));
                        introduction.setTextSize(introduction_size*text_scale*(screen_width/480));
                    }
                    judgeFont();
                }
                break;
            case R.id.print:
                // With no device connected, only the DialogUtils dialog is shown and nothing is
                // sent.
                if(!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                }else {
                    Intent intent = new Intent(this, PrePrintPoeticDetailActivity.class);
                    intent.putExtra("detail", info);
                    intent.putExtra("type", getIntent().getIntExtra("type", 0));
                    // Print sizes carry the density factor but not the width multiplier, and the
                    // cast truncates them: 14 × 0.833 becomes 11.
                    intent.putExtra("name_size", (int)(name_size*text_scale));
                    intent.putExtra("content_size",(int) (content_size*text_scale));
                    intent.putExtra("auth_size",(int) (auth_size*text_scale));
                    intent.putExtra("introduction_size",(int) (introduction_size*text_scale));
                    intent.putExtra("module", Contants.MODULE_CHINA);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Greys the reduce control and the normal label at the lowest level (14) and the add control
     * at the highest (22), and shows the active images otherwise.
     */
    private void judgeFont(){
        if(name_size==14){
            fontReduce.setImageResource(R.drawable.ic_font_reduce_n);
            normal.setTextColor(Color.parseColor("#999999"));
        }else {
            fontReduce.setImageResource(R.drawable.ic_font_reduce_p);
            normal.setTextColor(Color.parseColor("#333333"));
        }
        if(name_size==22){
            fontAdd.setImageResource(R.drawable.ic_font_add_n);
        }else {
            fontAdd.setImageResource(R.drawable.ic_font_add_p);
        }
    }
}
