/*
 * Home screen for English study. It shows the active word bank with its daily quota and progress,
 * and links to daily study, word bank change, the new-word book, word search and compositions.
 * onResume calls getData each time the screen appears; getData stores the entry with status "1" in
 * info and fills the views from it. The quota picker sends updataPlan, and a successful update
 * reloads through getData. Daily study and quota changes both need info set, and each shows a
 * toast when it is not.
 */
package com.mideno.print.views.english;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.EnglishMainBO;
import com.mideno.print.views.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EnglishMainActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.now_lexicon)
    TextView nowLexicon;
    @BindView(R.id.now_lexicon2)
    TextView nowLexicon2;
    @BindView(R.id.day_number)
    TextView dayNumber;
    @BindView(R.id.progress_rate)
    TextView progressRate;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.btn_study)
    LinearLayout btnStudy;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.progress_bar_healthy)
    ProgressBar progressBarHealthy;
    @BindView(R.id.study_tv)
    TextView studyTv;
    @BindView(R.id.edit_number_ly)
    LinearLayout editNumberLy;
    @BindView(R.id.newword_ly)
    LinearLayout newwordLy;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.composition_ly)
    LinearLayout compositionLy;

    /**
     * Rebuilt on every open by initStudyPop.
     */
    OptionsPickerView pvOptions;
    /**
     * Active study plan from the latest getData reply; null until an entry with status "1"
     * arrives.
     */
    EnglishMainBO info = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_english);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#36D1BF"), 0);
        initView();
    }

    /**
     * Reloading here keeps the word bank and progress current whenever the user comes back from a
     * screen opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @OnClick({R.id.back,  R.id.change_wordbank,R.id.btn_study ,R.id.edit_number_ly,R.id.newword_ly,R.id.search_ly,R.id.composition_ly,R.id.wordLy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change_wordbank:

                jumpToOtherActivity(new Intent(this, WordBankActivity.class), false);
                break;
            case R.id.btn_study://每日学习
                // Daily study needs a chosen plan, and that plan's id is passed as "id".
                if(info==null){
                    toast("请先选择词库");
                    return;
                }
                jumpToOtherActivity(new Intent(this, StudyDayActivity.class).putExtra("id",info.getId()),false);

                break;
            // Both the quota row and wordLy open the same picker.
            case R.id.edit_number_ly:
            case R.id.wordLy://调整每日所学
                initStudyPop();

                break;
            case R.id.newword_ly://生词本
                jumpToOtherActivity(new Intent(this, NewWordBookActivity.class),false);
                break;
            case R.id.search_ly://查词
                jumpToOtherActivity(new Intent(this, SearchWordActivity.class),false);
                break;
            case R.id.composition_ly://作文
                jumpToOtherActivity(new Intent(this, EnglishCompositionActivity.class),false);
                break;
        }
    }

    /**
     * Offers fixed quotas from 10 to 50 in steps of 10. For preselection, a day_count of "30"
     * matches index 2; a value not in the list, or a null info, leaves index 0 ("10").
     */
    private void initStudyPop(){
        final List<String> data=new ArrayList<>();
        data.add("10");
        data.add("20");
        data.add("30");
        data.add("40");
        data.add("50");
        int press_it=0;
        for(int i=0;i<data.size();i++){
            if(info!=null&&info.getDay_count().equals(data.get(i))){
                press_it=i;
            }
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if(info!=null&&!TextUtils.isEmpty(info.getId())){
                    updataPlan(data.get(options1),info.getId());
                    Log.e("data.get(options1)",data.get(options1));
                }else{
                    toast("请先选择词库");
                }
            }
        })
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#36D1BF"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTitleText("每日单词量")
                .setTitleSize(18)
                .setSelectOptions(press_it)//默认选中的
                .setDividerColor(Color.WHITE)//设置分割线的颜色
                .setTitleColor(Color.parseColor("#333333"))

                .build();

        pvOptions.setPicker(data);

        pvOptions.show();
    }
    private void initView() {


    }

    /**
     * Sends an empty body and expects a JSON array of plans back.
     */
    private void getData(){
        Map<String, Object> parameters=new HashMap<>();

        MidenoService.postOkhttp(this, ParamUtil.requestBody(parameters), ServiceInterface.get_member_study, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String info,String data) {
                if(success){
                    List<EnglishMainBO> list= JSON.parseArray(data,EnglishMainBO.class);
                    if(list==null){
                        return;
                    }
                    // Each entry with status "1" overwrites the field, so the last such entry
                    // wins. The field is not cleared first, so when no entry matches, the previous
                    // plan stays in place.
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getStatus().equals("1")){
                            EnglishMainActivity.this.info=list.get(i);
                        }

                    }
                    if(EnglishMainActivity.this.info!=null){
                        nowLexicon.setText(EnglishMainActivity.this.info.getStudy_name());
                        nowLexicon2.setText(EnglishMainActivity.this.info.getStudy_name());

                        dayNumber.setText(EnglishMainActivity.this.info.getDay_count());

                        progressTv.setText(EnglishMainActivity.this.info.getStudyed_count()+"/"+EnglishMainActivity.this.info.getWord_count());//进度
                        // Percentage from two numeric strings: 120 studied of 600 gives 20.0,
                        // shown as "20.00%", with the bar at 20 because the cast truncates. A word
                        // count of "0" gives 0.
                        double new_progress= Double.valueOf(EnglishMainActivity.this.info.getWord_count())==0?0:Double.valueOf(EnglishMainActivity.this.info.getStudyed_count())/Double.valueOf(EnglishMainActivity.this.info.getWord_count())*100;

                        progressRate.setText(String.format("%.2f", new_progress)+"%");//百分比
                        progressBarHealthy.setProgress((int)new_progress);
                        // Zero progress labels the button for a first start; any studied word
                        // switches it to continue.
                        if(new_progress==0){
                            studyTv.setText("开始学习");
                        }else{
                            studyTv.setText("继续学习");
                        }
                    }
                }
            }
        });

    }
    /**
     * Records an analytics event with the chosen quota before sending, then a second event only
     * when the server accepts the change.
     */
    private void updataPlan(final String number,String id){
        try {
            JSONObject o=new JSONObject();

            o.put("day_word",number);
            SensorsDataAPI.sharedInstance().track("x7_1_5_0",o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> parameters=new HashMap<>();
        parameters.put("day_count",number);
        parameters.put("id",id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(parameters), ServiceInterface.update_study_plan, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String info,String data) {
                if(success){
                    try {
                        JSONObject o=new JSONObject();
                        o.put("day_word",number);
                        SensorsDataAPI.sharedInstance().track("x7_2_4_0",o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Shows the server's message (the info parameter), then reloads so the quota
                    // and progress reflect the new plan.
                    toast(info);
                    getData();
                }
            }
        });
    }



}
