/*
 * Shows a menu of subject entries and opens FormulaListActivity for the one tapped. On creation it
 * binds views and calls getInit, which requests the home init data and maps each returned entry
 * name to a course id stored in one of eight fields. A click handler checks the matching field
 * first. Until the response has arrived, or if it failed or had no entry with that exact name, the
 * field stays null and the click only shows a toast. Each list screen receives the course id and a
 * title equal to the name matched in getInit.
 */
package com.mideno.print.views.formula;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.FromulaTypeBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormulaMainActivity extends BaseActivity {

    /**
     * Course ids filled by getInit; each stays null when no returned entry carries its exact name,
     * which onViewClicked treats as unavailable.
     */
    String gz_sx_id,gz_wl_id,gz_sw_id,gz_hx_id,
            cz_sx_id,cz_wl_id,cz_hx_id,
            xx_sx_id;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.ly_gzsx)
    LinearLayout lyGzsx;
    @BindView(R.id.ly_gzwl)
    LinearLayout lyGzwl;
    @BindView(R.id.ly_gzhx)
    LinearLayout lyGzhx;
    @BindView(R.id.ly_gzsw)
    LinearLayout lyGzsw;
    @BindView(R.id.ly_czsx)
    LinearLayout lyCzsx;
    @BindView(R.id.ly_czwl)
    LinearLayout lyCzwl;
    @BindView(R.id.ly_czhx)
    LinearLayout lyCzhx;
    @BindView(R.id.ly_xxsx)
    LinearLayout lyXxsx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_formula);
        // getInit touches only the id fields, not the bound views, so the request can start right
        // after binding.
        ButterKnife.bind(this);
        getInit();
    }


    /**
     * All ten bound views share this handler, dispatched on the clicked view's id. Each subject
     * case follows one pattern: an empty id shows a toast and breaks out, otherwise the id goes
     * out as course_id with a fixed title. For example, tapping R.id.ly_gzsx after getInit set
     * gz_sx_id launches the list for that course.
     */
    @OnClick({R.id.iv_back, R.id.ly_xxsx,
            R.id.ly_gzsx, R.id.ly_gzwl, R.id.ly_gzhx, R.id.ly_gzsw, R.id.ly_czsx, R.id.ly_czwl, R.id.ly_czhx, R.id.search_ly})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_ly:
                intent=new Intent(this, SearchformulaActivity.class);
                startActivity(intent);
                break;
            case R.id.ly_xxsx:
                // TextUtils.isEmpty treats both a null and an empty id as missing, so a tap before
                // the response arrives never starts the list screen.
                if(TextUtils.isEmpty(xx_sx_id)){
                    toast("暂不支持");
                    break;
                }
                intent=new Intent(this, FormulaListActivity.class);
                intent.putExtra("course_id",xx_sx_id);
                intent.putExtra("title","小学数学");
                startActivity(intent);
                break;
            case R.id.ly_gzsx:
                if(TextUtils.isEmpty(gz_sx_id)){
                    toast("暂不支持");
                    break;
                }
                intent=new Intent(this, FormulaListActivity.class);
                intent.putExtra("course_id",gz_sx_id);
                intent.putExtra("title","高中数学");
                startActivity(intent);
                break;
            case R.id.ly_gzwl:
                if(TextUtils.isEmpty(gz_wl_id)){
                    toast("暂不支持");
                    break;
                }
                intent=new Intent(this, FormulaListActivity.class);
                intent.putExtra("course_id",gz_wl_id);
                intent.putExtra("title","高中物理");
                startActivity(intent);
                break;
            case R.id.ly_gzhx:
                if(TextUtils.isEmpty(gz_hx_id)){
                    toast("暂不支持");
                    break;
                }
                intent=new Intent(this, FormulaListActivity.class);
                intent.putExtra("course_id",gz_hx_id);
                intent.putExtra("title","高中化学");
                startActivity(intent);
                break;
            case R.id.ly_gzsw:
                if(TextUtils.isEmpty(gz_sw_id)){
                    toast("暂不支持");
                    break;
                }
                intent=new Intent(this, FormulaListActivity.class);
                intent.putExtra("course_id",gz_sw_id);
                intent.putExtra("title","高中生物");
                startActivity(intent);
                break;
            case R.id.ly_czsx:
                if(TextUtils.isEmpty(cz_sx_id)){
                    toast("暂不支持");
                    break;
                }
                intent=new Intent(this, FormulaListActivity.class);
                intent.putExtra("course_id",cz_sx_id);
                intent.putExtra("title","初中数学");
                startActivity(intent);
                break;
            case R.id.ly_czwl:
                if(TextUtils.isEmpty(cz_wl_id)){
                    toast("暂不支持");
                    break;
                }
                intent=new Intent(this, FormulaListActivity.class);
                intent.putExtra("course_id",cz_wl_id);
                intent.putExtra("title","初中物理");
                startActivity(intent);
                break;
            case R.id.ly_czhx:
                if(TextUtils.isEmpty(cz_hx_id)){
                    toast("暂不支持");
                    break;
                }
                intent=new Intent(this, FormulaListActivity.class);
                intent.putExtra("course_id",cz_hx_id);
                intent.putExtra("title","初中化学");
                startActivity(intent);
                break;
        }
    }


    public void getInit(){

        // The loading indicator is dismissed first in onFinish, on success and failure alike.
        showLoading("");

        // The request body is built from an empty parameter map, so nothing beyond the service
        // path selects the data.
        Map<String, Object> params = new HashMap<>();
        MidenoService.postOkhttp(FormulaMainActivity.this, ParamUtil.requestBody(params), ServiceInterface.get_formula_home_init, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success,  String code, String result) {
                dismissLoading();
                if (success) {


                    // The result is parsed as a JSON array of FromulaTypeBO. On failure no field
                    // is touched, so earlier values, null on first load, remain.
                    List<FromulaTypeBO> list= JSON.parseArray(result,FromulaTypeBO.class);

                    // Names are compared exactly against eight fixed strings, the same ones used
                    // as titles in onViewClicked. Unmatched entries are ignored, and if two
                    // entries share a name the later one's id wins because the loop does not stop
                    // at a match.
                    for(int i=0;i<list.size();i++){
                        if("高中数学".equals(list.get(i).getName())){
                            gz_sx_id=list.get(i).getId();
                        }

                        if("高中物理".equals(list.get(i).getName())){
                            gz_wl_id=list.get(i).getId();
                        }

                        if("高中生物".equals(list.get(i).getName())){
                            gz_sw_id=list.get(i).getId();
                        }

                        if("高中化学".equals(list.get(i).getName())){
                            gz_hx_id=list.get(i).getId();
                        }

                        if("初中数学".equals(list.get(i).getName())){
                            cz_sx_id=list.get(i).getId();
                        }

                        if("初中物理".equals(list.get(i).getName())){
                            cz_wl_id=list.get(i).getId();
                        }

                        if("初中化学".equals(list.get(i).getName())){
                            cz_hx_id=list.get(i).getId();
                        }

                        if("小学数学".equals(list.get(i).getName())){
                            xx_sx_id=list.get(i).getId();
                        }

                    }


                }
            }
        });

    }

}
