/*
 * Implements a points screen: it loads the user's score data, shows per-day sign-in rewards, task
 * rewards and task progress, and draws a seven-day sign-in strip. getData runs on every resume and
 * stores the reply in mScoreInitBO; initData and then signIn read it to fill the labels and set
 * each task button to an active or a gray, unclickable style. If the reply says the user has not
 * signed in today, signIn posts a sign-in request, and a successful reply runs getData again so
 * the screen is redrawn. getShop runs once per creation and keeps the mall address in shop_url for
 * the shop button. onClick sends taps to other screens, or closes this one and posts an EventBus
 * event.
 */
package com.mideno.print.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.ScoreInitBO;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.material.PostMaterialActivity;
import com.mideno.print.views.picprint.PicMainActivity;
import com.mideno.print.views.sticker.StickerActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class IntegralActivity extends BaseActivity {
    /**
     * The seven logoN, lyDN, dayN and jbN views form the sign-in strip, and N is the day position
     * 1 to 7; signIn lights the first sign_count of each group, so the four groups must keep this
     * numbering in step.
     */
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.btn_shop)
    TextView btnShop;
    @BindView(R.id.logo1)
    ImageView logo1;
    @BindView(R.id.logo2)
    ImageView logo2;
    @BindView(R.id.logo3)
    ImageView logo3;
    @BindView(R.id.logo4)
    ImageView logo4;
    @BindView(R.id.logo5)
    ImageView logo5;
    @BindView(R.id.logo6)
    ImageView logo6;
    @BindView(R.id.logo7)
    ImageView logo7;
    @BindView(R.id.ly_d1)
    LinearLayout lyD1;
    @BindView(R.id.ly_d2)
    LinearLayout lyD2;
    @BindView(R.id.ly_d3)
    LinearLayout lyD3;
    @BindView(R.id.ly_d4)
    LinearLayout lyD4;
    @BindView(R.id.ly_d5)
    LinearLayout lyD5;
    @BindView(R.id.ly_d6)
    LinearLayout lyD6;
    @BindView(R.id.ly_d7)
    LinearLayout lyD7;
    @BindView(R.id.day1)
    TextView day1;
    @BindView(R.id.day2)
    TextView day2;
    @BindView(R.id.day3)
    TextView day3;
    @BindView(R.id.day4)
    TextView day4;
    @BindView(R.id.day5)
    TextView day5;
    @BindView(R.id.day6)
    TextView day6;
    @BindView(R.id.day7)
    TextView day7;
    @BindView(R.id.jb1)
    TextView jb1;
    @BindView(R.id.jb2)
    TextView jb2;
    @BindView(R.id.jb3)
    TextView jb3;
    @BindView(R.id.jb4)
    TextView jb4;
    @BindView(R.id.jb5)
    TextView jb5;
    @BindView(R.id.jb6)
    TextView jb6;
    @BindView(R.id.jb7)
    TextView jb7;
    @BindView(R.id.score_fb)
    TextView scoreFb;
    @BindView(R.id.btn_fb)
    TextView btnFb;
    @BindView(R.id.score_dz)
    TextView scoreDz;
    @BindView(R.id.progress_dz)
    TextView progressDz;
    @BindView(R.id.btn_dz)
    TextView btnDz;
    @BindView(R.id.score_pl)
    TextView scorePl;
    @BindView(R.id.progress_pl)
    TextView progressPl;
    @BindView(R.id.btn_pl)
    TextView btnPl;
    @BindView(R.id.score_dy)
    TextView scoreDy;
    @BindView(R.id.progress_dy)
    TextView progressDy;
    @BindView(R.id.btn_dy)
    TextView btnDy;
    @BindView(R.id.btn_fx_zt)
    TextView btnFxzt;
    @BindView(R.id.btn_fx_pt)
    TextView btnFxpt;
    @BindView(R.id.btn_fx_sc)
    TextView btnFxsc;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_ly)
    LinearLayout titleLy;
    @BindView(R.id.score_fx)
    TextView scoreFx;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    @BindView(R.id.ly4)
    LinearLayout ly4;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    /**
     * Holds the last non-null get_score_init reply; it stays null until the first one arrives, and
     * initData, signIn and the day-cell taps in onClick all read it.
     */
    ScoreInitBO mScoreInitBO;
    /**
     * Written only by the getShop callback; until that reply arrives it is null, and the shop
     * button passes whatever value it holds at tap time.
     */
    String shop_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Binding must come before any network call, because the callbacks write straight into the
        // bound views and a reply arriving before the bind would find them null.
        ButterKnife.bind(this);
        iniView();
        // The mall address is fetched once per creation; the score data is left to onResume, which
        // also runs right after onCreate, so the first screen load still happens.
        getShop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the counts and button states are fetched again each time
        // the user comes back from a screen this activity opened, such as publishing or printing.
        getData();
    }

    /**
     * Sends an empty-bodied get_score_init request with the loading indicator showing. On success
     * it stores the parsed reply, then runs initData and signIn in that order, both of which need
     * mScoreInitBO set.
     */
    private void getData() {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map),
                ServiceInterface.get_score_init, new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean isok, String message, String result) {
                        // The indicator is closed before any other step, on success and on failure
                        // alike, so the separate indicator that signIn may open through getScore
                        // is not closed by this callback.
                        dismissLoading();
                        if (isok) {
                            ScoreInitBO scoreInitBO = JSON.parseObject(result, ScoreInitBO.class);
                            // An unparsable reply returns here, so mScoreInitBO and every view
                            // keep the values from the previous successful load.
                            if (scoreInitBO == null) {
                                return;
                            }
                            mScoreInitBO = scoreInitBO;
                            // initData runs before signIn so the labels and buttons show the new
                            // reply even when signIn goes on to post a sign-in request.
                            initData();
                            //0未签到1已签到
                            signIn();

                        }
                    }

                });

    }

    /**
     * Asks goto_score_mall for the mall address; it reuses ScoreInitBO only to read its url field,
     * and a failed or null reply leaves shop_url unchanged.
     */
    private void getShop() {
        HashMap<String, Object> map = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map),
                ServiceInterface.goto_score_mall, new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean isok, String message, String result) {
                        if (isok) {
                            ScoreInitBO scoreInitBO = JSON.parseObject(result, ScoreInitBO.class);
                            if (scoreInitBO == null) {
                                return;
                            }
                            shop_url = scoreInitBO.getUrl();
                        }
                    }

                });

    }

    /**
     * Copies the reply into the labels and sets the button styles; it reads mScoreInitBO without a
     * null check, so it is called only after getData has assigned a parsed reply.
     */
    private void initData() {
        tvIntegral.setText(mScoreInitBO.getNow_score());
        // The day rewards day1 to day7 go to jb1 to jb7 in that order, each with a fixed suffix
        // appended to the text.
        jb1.setText(mScoreInitBO.getDay1() + "金币");
        jb2.setText(mScoreInitBO.getDay2() + "金币");
        jb3.setText(mScoreInitBO.getDay3() + "金币");
        jb4.setText(mScoreInitBO.getDay4() + "金币");
        jb5.setText(mScoreInitBO.getDay5() + "金币");
        jb6.setText(mScoreInitBO.getDay6() + "金币");
        jb7.setText(mScoreInitBO.getDay7() + "金币");
        // Publishing shows its reward with no per-time suffix, while the share, like, comment and
        // print rewards add "/次".
        scoreFb.setText("+" + mScoreInitBO.getMaterial_score());
        scoreFx.setText("+" + mScoreInitBO.getShare_material_score() + "/次");
        scoreDz.setText("+" + mScoreInitBO.getMaterial_dz_score() + "/次");
        scorePl.setText("+" + mScoreInitBO.getMaterial_comment_score() + "/次");
        scoreDy.setText("+" + mScoreInitBO.getPrint_score() + "/次");
        // Each progress line shows done over target, for example material_dz_count "2" and
        // target_dz_count "5" give "已完成2/5".
        progressDz.setText("已完成" + mScoreInitBO.getMaterial_dz_count() + "/" + mScoreInitBO.getTarget_dz_count());
        progressPl.setText("已完成" + mScoreInitBO.getMaterial_comment_count() + "/" + mScoreInitBO.getTarget_comment_count());
        progressDy.setText("已完成" + mScoreInitBO.getPrint_count() + "/" + mScoreInitBO.getTarget_print_count());
        // Publishing is a once-a-day task marked by is_pub; "1" gives the gray, unclickable style
        // and any other value gives the active style. The listeners were attached when the views
        // were bound in onCreate, so these setClickable calls decide whether a tap reaches
        // onClick.
        if (mScoreInitBO.getIs_pub().equals("1")) {
            btnFb.setText("明日再来");
            btnFb.setTextColor(Color.parseColor("#BFBFBF"));
            btnFb.setBackgroundResource(R.drawable.bg_gray_cricle);
            btnFb.setClickable(false);
        } else {
            btnFb.setText("去发布");
            btnFb.setTextColor(Color.parseColor("#36D1BF"));
            btnFb.setBackgroundResource(R.drawable.bg_border_theme_c);
            btnFb.setClickable(true);
        }
        // The like task is done when the count equals the target, and the comparison is on the
        // strings: "5" and "5" disable the button, while "2" and "5" leave it active. A count
        // above the target also leaves it active, because the two strings differ.
        if (mScoreInitBO.getMaterial_dz_count().equals(mScoreInitBO.getTarget_dz_count())) {
            btnDz.setText("明日再来");
            btnDz.setTextColor(Color.parseColor("#BFBFBF"));
            btnDz.setBackgroundResource(R.drawable.bg_gray_cricle);
            btnDz.setClickable(false);
        } else {
            btnDz.setText("去互动");
            btnDz.setTextColor(Color.parseColor("#36D1BF"));
            btnDz.setBackgroundResource(R.drawable.bg_border_theme_c);
            btnDz.setClickable(true);
        }
        // Same string-equality rule as the like task, applied to comment count and comment target.
        if (mScoreInitBO.getMaterial_comment_count().equals(mScoreInitBO.getTarget_comment_count())) {
            btnPl.setText("明日再来");
            btnPl.setTextColor(Color.parseColor("#BFBFBF"));
            btnPl.setBackgroundResource(R.drawable.bg_gray_cricle);
            btnPl.setClickable(false);
        } else {
            btnPl.setText("去互动");
            btnPl.setTextColor(Color.parseColor("#36D1BF"));
            btnPl.setBackgroundResource(R.drawable.bg_border_theme_c);
            btnPl.setClickable(true);
        }
        // Same string-equality rule, applied to print count and print target.
        if (mScoreInitBO.getPrint_count().equals(mScoreInitBO.getTarget_print_count())) {
            btnDy.setText("明日再来");
            btnDy.setTextColor(Color.parseColor("#BFBFBF"));
            btnDy.setBackgroundResource(R.drawable.bg_gray_cricle);
            btnDy.setClickable(false);
        } else {
            btnDy.setText("去打印");
            btnDy.setTextColor(Color.parseColor("#36D1BF"));
            btnDy.setBackgroundResource(R.drawable.bg_border_theme_c);
            btnDy.setClickable(true);
        }
        // The three share tasks have no target field; a share count of exactly "1" disables the
        // matching button, and any other text, such as "0" or "2", leaves it active.
        if (mScoreInitBO.getShare_note_count().equals("1")) {
            btnFxzt.setText("明日再来");
            btnFxzt.setTextColor(Color.parseColor("#BFBFBF"));
            btnFxzt.setBackgroundResource(R.drawable.bg_gray_cricle);
            btnFxzt.setClickable(false);
        } else {
            btnFxzt.setText("去分享");
            btnFxzt.setTextColor(Color.parseColor("#36D1BF"));
            btnFxzt.setBackgroundResource(R.drawable.bg_border_theme_c);
            btnFxzt.setClickable(true);
        }
        if (mScoreInitBO.getShare_pt_count().equals("1")) {
            btnFxpt.setText("明日再来");
            btnFxpt.setTextColor(Color.parseColor("#BFBFBF"));
            btnFxpt.setBackgroundResource(R.drawable.bg_gray_cricle);
            btnFxpt.setClickable(false);
        } else {
            btnFxpt.setText("去分享");
            btnFxpt.setTextColor(Color.parseColor("#36D1BF"));
            btnFxpt.setBackgroundResource(R.drawable.bg_border_theme_c);
            btnFxpt.setClickable(true);
        }
        if (mScoreInitBO.getShare_material_count().equals("1")) {
            btnFxsc.setText("明日再来");
            btnFxsc.setTextColor(Color.parseColor("#BFBFBF"));
            btnFxsc.setBackgroundResource(R.drawable.bg_gray_cricle);
            btnFxsc.setClickable(false);
        } else {
            btnFxsc.setText("去分享");
            btnFxsc.setTextColor(Color.parseColor("#36D1BF"));
            btnFxsc.setBackgroundResource(R.drawable.bg_border_theme_c);
            btnFxsc.setClickable(true);
        }
    }

    /**
     * Posts a sign-in request when today is unsigned, then redraws the strip from sign_count. Only
     * the strings "0" to "7" match a branch; any other value leaves the strip as the last branch
     * drew it.
     */
    private void signIn() {
        // The request is only posted here, and the strip below is drawn at once from the current
        // reply; when getScore succeeds it calls getData, and the strip is drawn again from the
        // new sign_count.
        if (mScoreInitBO.getIs_sign().equals("0")) {
            getScore();
        }
        // For sign_count "n", cells 1 to n get the ic_xb_qd icon, orange background and white
        // text, and the rest stay gray. For example, "3" lights cells 1, 2 and 3 and leaves cells
        // 4 to 7 gray.
        if (mScoreInitBO.getSign_count().equals("0")) {
            //连续签到0天
            logo1.setImageResource(R.drawable.ic_xb2);
            logo2.setImageResource(R.drawable.ic_xb2);
            logo3.setImageResource(R.drawable.ic_xb2);
            logo4.setImageResource(R.drawable.ic_xb2);
            logo5.setImageResource(R.drawable.ic_xb2);
            logo6.setImageResource(R.drawable.ic_xb2);
            // Cell 7 uses ic_xb3 rather than ic_xb2 while it is unlit, and it switches to ic_xb_qd
            // only in the "7" branch.
            logo7.setImageResource(R.drawable.ic_xb3);
            lyD1.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD2.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD3.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD4.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD5.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD6.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD7.setBackgroundResource(R.drawable.bg_gray_c2);
            jb1.setTextColor(Color.parseColor("#333333"));
            jb2.setTextColor(Color.parseColor("#333333"));
            jb3.setTextColor(Color.parseColor("#333333"));
            jb4.setTextColor(Color.parseColor("#333333"));
            jb5.setTextColor(Color.parseColor("#333333"));
            jb6.setTextColor(Color.parseColor("#333333"));
            jb7.setTextColor(Color.parseColor("#333333"));
            day1.setTextColor(Color.parseColor("#999999"));
            day2.setTextColor(Color.parseColor("#999999"));
            day3.setTextColor(Color.parseColor("#999999"));
            day4.setTextColor(Color.parseColor("#999999"));
            day5.setTextColor(Color.parseColor("#999999"));
            day6.setTextColor(Color.parseColor("#999999"));
            day7.setTextColor(Color.parseColor("#999999"));
        } else if (mScoreInitBO.getSign_count().equals("1")) {
            //连续签到一天
            logo1.setImageResource(R.drawable.ic_xb_qd);
            logo2.setImageResource(R.drawable.ic_xb2);
            logo3.setImageResource(R.drawable.ic_xb2);
            logo4.setImageResource(R.drawable.ic_xb2);
            logo5.setImageResource(R.drawable.ic_xb2);
            logo6.setImageResource(R.drawable.ic_xb2);
            logo7.setImageResource(R.drawable.ic_xb3);
            lyD1.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD2.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD3.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD4.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD5.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD6.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD7.setBackgroundResource(R.drawable.bg_gray_c2);
            jb1.setTextColor(Color.parseColor("#ffffff"));
            jb2.setTextColor(Color.parseColor("#333333"));
            jb3.setTextColor(Color.parseColor("#333333"));
            jb4.setTextColor(Color.parseColor("#333333"));
            jb5.setTextColor(Color.parseColor("#333333"));
            jb6.setTextColor(Color.parseColor("#333333"));
            jb7.setTextColor(Color.parseColor("#333333"));
            day1.setTextColor(Color.parseColor("#ffffff"));
            day2.setTextColor(Color.parseColor("#999999"));
            day3.setTextColor(Color.parseColor("#999999"));
            day4.setTextColor(Color.parseColor("#999999"));
            day5.setTextColor(Color.parseColor("#999999"));
            day6.setTextColor(Color.parseColor("#999999"));
            day7.setTextColor(Color.parseColor("#999999"));
        } else if (mScoreInitBO.getSign_count().equals("2")) {
            //连续签到两天
            logo1.setImageResource(R.drawable.ic_xb_qd);
            logo2.setImageResource(R.drawable.ic_xb_qd);
            logo3.setImageResource(R.drawable.ic_xb2);
            logo4.setImageResource(R.drawable.ic_xb2);
            logo5.setImageResource(R.drawable.ic_xb2);
            logo6.setImageResource(R.drawable.ic_xb2);
            logo7.setImageResource(R.drawable.ic_xb3);
            lyD1.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD2.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD3.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD4.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD5.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD6.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD7.setBackgroundResource(R.drawable.bg_gray_c2);
            jb1.setTextColor(Color.parseColor("#ffffff"));
            jb2.setTextColor(Color.parseColor("#ffffff"));
            jb3.setTextColor(Color.parseColor("#333333"));
            jb4.setTextColor(Color.parseColor("#333333"));
            jb5.setTextColor(Color.parseColor("#333333"));
            jb6.setTextColor(Color.parseColor("#333333"));
            jb7.setTextColor(Color.parseColor("#333333"));
            day1.setTextColor(Color.parseColor("#ffffff"));
            day2.setTextColor(Color.parseColor("#ffffff"));
            day3.setTextColor(Color.parseColor("#999999"));
            day4.setTextColor(Color.parseColor("#999999"));
            day5.setTextColor(Color.parseColor("#999999"));
            day6.setTextColor(Color.parseColor("#999999"));
            day7.setTextColor(Color.parseColor("#999999"));
        } else if (mScoreInitBO.getSign_count().equals("3")) {
            //连续签到三天
            logo1.setImageResource(R.drawable.ic_xb_qd);
            logo2.setImageResource(R.drawable.ic_xb_qd);
            logo3.setImageResource(R.drawable.ic_xb_qd);
            logo4.setImageResource(R.drawable.ic_xb2);
            logo5.setImageResource(R.drawable.ic_xb2);
            logo6.setImageResource(R.drawable.ic_xb2);
            logo7.setImageResource(R.drawable.ic_xb3);
            lyD1.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD2.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD3.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD4.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD5.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD6.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD7.setBackgroundResource(R.drawable.bg_gray_c2);
            jb1.setTextColor(Color.parseColor("#ffffff"));
            jb2.setTextColor(Color.parseColor("#ffffff"));
            jb3.setTextColor(Color.parseColor("#ffffff"));
            jb4.setTextColor(Color.parseColor("#333333"));
            jb5.setTextColor(Color.parseColor("#333333"));
            jb6.setTextColor(Color.parseColor("#333333"));
            jb7.setTextColor(Color.parseColor("#333333"));
            day1.setTextColor(Color.parseColor("#ffffff"));
            day2.setTextColor(Color.parseColor("#ffffff"));
            day3.setTextColor(Color.parseColor("#ffffff"));
            day4.setTextColor(Color.parseColor("#999999"));
            day5.setTextColor(Color.parseColor("#999999"));
            day6.setTextColor(Color.parseColor("#999999"));
            day7.setTextColor(Color.parseColor("#999999"));
        } else if (mScoreInitBO.getSign_count().equals("4")) {
            logo1.setImageResource(R.drawable.ic_xb_qd);
            logo2.setImageResource(R.drawable.ic_xb_qd);
            logo3.setImageResource(R.drawable.ic_xb_qd);
            logo4.setImageResource(R.drawable.ic_xb_qd);
            logo5.setImageResource(R.drawable.ic_xb2);
            logo6.setImageResource(R.drawable.ic_xb2);
            logo7.setImageResource(R.drawable.ic_xb3);
            lyD1.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD2.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD3.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD4.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD5.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD6.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD7.setBackgroundResource(R.drawable.bg_gray_c2);
            jb1.setTextColor(Color.parseColor("#ffffff"));
            jb2.setTextColor(Color.parseColor("#ffffff"));
            jb3.setTextColor(Color.parseColor("#ffffff"));
            jb4.setTextColor(Color.parseColor("#ffffff"));
            jb5.setTextColor(Color.parseColor("#333333"));
            jb6.setTextColor(Color.parseColor("#333333"));
            jb7.setTextColor(Color.parseColor("#333333"));
            day1.setTextColor(Color.parseColor("#ffffff"));
            day2.setTextColor(Color.parseColor("#ffffff"));
            day3.setTextColor(Color.parseColor("#ffffff"));
            day4.setTextColor(Color.parseColor("#ffffff"));
            day5.setTextColor(Color.parseColor("#999999"));
            day6.setTextColor(Color.parseColor("#999999"));
            day7.setTextColor(Color.parseColor("#999999"));
        } else if (mScoreInitBO.getSign_count().equals("5")) {
            logo1.setImageResource(R.drawable.ic_xb_qd);
            logo2.setImageResource(R.drawable.ic_xb_qd);
            logo3.setImageResource(R.drawable.ic_xb_qd);
            logo4.setImageResource(R.drawable.ic_xb_qd);
            logo5.setImageResource(R.drawable.ic_xb_qd);
            logo6.setImageResource(R.drawable.ic_xb2);
            logo7.setImageResource(R.drawable.ic_xb3);
            lyD1.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD2.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD3.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD4.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD5.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD6.setBackgroundResource(R.drawable.bg_gray_c2);
            lyD7.setBackgroundResource(R.drawable.bg_gray_c2);
            jb1.setTextColor(Color.parseColor("#ffffff"));
            jb2.setTextColor(Color.parseColor("#ffffff"));
            jb3.setTextColor(Color.parseColor("#ffffff"));
            jb4.setTextColor(Color.parseColor("#ffffff"));
            jb5.setTextColor(Color.parseColor("#ffffff"));
            jb6.setTextColor(Color.parseColor("#333333"));
            jb7.setTextColor(Color.parseColor("#333333"));
            day1.setTextColor(Color.parseColor("#ffffff"));
            day2.setTextColor(Color.parseColor("#ffffff"));
            day3.setTextColor(Color.parseColor("#ffffff"));
            day4.setTextColor(Color.parseColor("#ffffff"));
            day5.setTextColor(Color.parseColor("#ffffff"));
            day6.setTextColor(Color.parseColor("#999999"));
            day7.setTextColor(Color.parseColor("#999999"));
        } else if (mScoreInitBO.getSign_count().equals("6")) {
            logo1.setImageResource(R.drawable.ic_xb_qd);
            logo2.setImageResource(R.drawable.ic_xb_qd);
            logo3.setImageResource(R.drawable.ic_xb_qd);
            logo4.setImageResource(R.drawable.ic_xb_qd);
            logo5.setImageResource(R.drawable.ic_xb_qd);
            logo6.setImageResource(R.drawable.ic_xb_qd);
            logo7.setImageResource(R.drawable.ic_xb3);
            lyD1.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD2.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD3.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD4.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD5.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD6.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD7.setBackgroundResource(R.drawable.bg_gray_c2);
            jb1.setTextColor(Color.parseColor("#ffffff"));
            jb2.setTextColor(Color.parseColor("#ffffff"));
            jb3.setTextColor(Color.parseColor("#ffffff"));
            jb4.setTextColor(Color.parseColor("#ffffff"));
            jb5.setTextColor(Color.parseColor("#ffffff"));
            jb6.setTextColor(Color.parseColor("#ffffff"));
            jb7.setTextColor(Color.parseColor("#333333"));
            day1.setTextColor(Color.parseColor("#ffffff"));
            day2.setTextColor(Color.parseColor("#ffffff"));
            day3.setTextColor(Color.parseColor("#ffffff"));
            day4.setTextColor(Color.parseColor("#ffffff"));
            day5.setTextColor(Color.parseColor("#ffffff"));
            day6.setTextColor(Color.parseColor("#ffffff"));
            day7.setTextColor(Color.parseColor("#999999"));
        } else if (mScoreInitBO.getSign_count().equals("7")) {
            logo1.setImageResource(R.drawable.ic_xb_qd);
            logo2.setImageResource(R.drawable.ic_xb_qd);
            logo3.setImageResource(R.drawable.ic_xb_qd);
            logo4.setImageResource(R.drawable.ic_xb_qd);
            logo5.setImageResource(R.drawable.ic_xb_qd);
            logo6.setImageResource(R.drawable.ic_xb_qd);
            logo7.setImageResource(R.drawable.ic_xb_qd);
            lyD1.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD2.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD3.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD4.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD5.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD6.setBackgroundResource(R.drawable.bg_orange_c2);
            lyD7.setBackgroundResource(R.drawable.bg_orange_c2);
            jb1.setTextColor(Color.parseColor("#ffffff"));
            jb2.setTextColor(Color.parseColor("#ffffff"));
            jb3.setTextColor(Color.parseColor("#ffffff"));
            jb4.setTextColor(Color.parseColor("#ffffff"));
            jb5.setTextColor(Color.parseColor("#ffffff"));
            jb6.setTextColor(Color.parseColor("#ffffff"));
            jb7.setTextColor(Color.parseColor("#ffffff"));
            day1.setTextColor(Color.parseColor("#ffffff"));
            day2.setTextColor(Color.parseColor("#ffffff"));
            day3.setTextColor(Color.parseColor("#ffffff"));
            day4.setTextColor(Color.parseColor("#ffffff"));
            day5.setTextColor(Color.parseColor("#ffffff"));
            day6.setTextColor(Color.parseColor("#ffffff"));
            day7.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Posts the sign-in request with its own loading indicator; it is started only by signIn when
     * is_sign is "0".
     */
    private void getScore() {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // The body holds a single entry, type set to 1, turned into the request body by
        // ParamUtil.requestBody like the empty maps of the other two requests.
        map.put("type", 1);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map),
                ServiceInterface.get_score, new MidenoService.Listener() {
                    @Override
                    public void onFinish(boolean isok, String message, String result) {
                        // Whenever onFinish runs, the indicator opened at the start of this method
                        // is closed before the reply is checked.
                        dismissLoading();
                        if (isok) {
                            ScoreInitBO scoreBo = JSON.parseObject(result, ScoreInitBO.class);
                            if (scoreBo == null) {
                                return;
                            }
                            // Any get_score other than the string "0" counts as a successful
                            // sign-in: it shows the amount and calls getData so the total and
                            // strip refresh. "0" shows the server message and does not reload.
                            if (!"0".equals(scoreBo.getGet_score())) {
                                toastIntegral("签到成功", "获得" + scoreBo.getGet_score() + "象币");
                                getData();
                            } else {
                                toast(message);
                            }
                        }
                    }

                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * btn_rule and ly_log have no bound fields and are wired only through this list; a view id
     * added to the switch must also be added here, or its taps never reach this method.
     */
    @OnClick({R.id.btn_shop, R.id.ly_d1, R.id.ly_d2, R.id.ly_d3, R.id.ly_d4, R.id.ly_d5, R.id.ly_d6, R.id.ly_d7,
            R.id.btn_dy, R.id.btn_pl, R.id.btn_dz, R.id.title_back, R.id.btn_fx_pt,
            R.id.btn_fx_zt, R.id.btn_fx_sc, R.id.btn_fb, R.id.btn_rule, R.id.ly_log})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each case either opens another screen and keeps this one, or closes this one, or only
        // shows a toast.
        switch (view.getId()) {
            case R.id.ly_d1:
            case R.id.ly_d2:
            case R.id.ly_d3:
            case R.id.ly_d4:
            case R.id.ly_d5:
            case R.id.ly_d6:
            case R.id.ly_d7:
                // mScoreInitBO is null until the first successful get_score_init reply, so a tap
                // on a day cell before then does nothing. With is_sign "0" the tap does nothing here,
                // because signIn has already posted get_score on its own.
                if (mScoreInitBO != null && mScoreInitBO.getIs_sign().equals("1")) {
                    toast("今日已经签到");
                }
                break;

            case R.id.btn_shop:
                // Opens HtmlActivity with a title, the address fetched by getShop under the
                // witch_html key, and mode "1".
                jumpToOtherActivity(new Intent(IntegralActivity.this, HtmlActivity.class)
                        .putExtra("title", "积分商城")
                        .putExtra("witch_html", shop_url)
                        .putExtra("mode", "1"), false);
                break;
            case R.id.btn_pl:
            case R.id.btn_dz:
            case R.id.btn_fx_sc:
                // These three buttons close this screen and then post CHANGE_FRAGMENT with 2; the
                // subscriber decides what that value selects.
                finish();
                EventBus.getDefault().post(new EventBusEntity("CHANGE_FRAGMENT", 2));

                break;
            case R.id.ly_log:
                jumpToOtherActivity(new Intent(IntegralActivity.this, IntegralLogActivity.class), false);
                break;
            // The print button also closes this screen, but posts CHANGE_FRAGMENT with 0 instead
            // of 2.
            case R.id.btn_dy:
                finish();
                EventBus.getDefault().post(new EventBusEntity("CHANGE_FRAGMENT", 0));
                break;
            case R.id.btn_rule:
                // The rules page uses the same HtmlActivity extras as the shop button, with a
                // fixed address instead of shop_url.
                jumpToOtherActivity(new Intent(IntegralActivity.this, HtmlActivity.class)
                        .putExtra("mode", "1")
                        .putExtra("title", "积分规则")
                        .putExtra("witch_html", "https://mp.weixin.qq.com/s/6-31Rgze--2tuBeToONPew"), false);
                break;
            // Publishing, sticker sharing and picture sharing open their screens without closing
            // this one, so onResume reloads the score data when the user returns.
            case R.id.btn_fb:
                jumpToOtherActivity(new Intent(IntegralActivity.this, PostMaterialActivity.class), false);
                break;
            case R.id.btn_fx_zt:
                jumpToOtherActivity(new Intent(IntegralActivity.this, StickerActivity.class), false);
                break;
            case R.id.btn_fx_pt:
                jumpToOtherActivity(new Intent(IntegralActivity.this, PicMainActivity.class), false);
                break;
            case R.id.title_back:
                finish();
                break;
        }
        // Runs after the switch for every bound id, including day-cell taps that do nothing, so
        // each tap is reported to the tracking helper once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void iniView() {

    }
}
