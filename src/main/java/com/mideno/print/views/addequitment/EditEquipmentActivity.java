/*
 * Lets the user edit the display name (nameTwo) of one EquitmentBean and writes it back into a
 * JSON list kept in shared preferences. onCreate picks the preference key from the intent's "type"
 * extra, parses the stored list, takes the bean from the "equipment" extra and fills the edit box.
 * On save, the edited bean replaces the list entry whose name matches, the whole list is
 * serialised back under the same key, and the activity finishes. Read and write use the same key
 * choice, so the "type" extra decides which list is changed.
 */
package com.mideno.print.views.addequitment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.print.R;
import com.mideno.print.model.EquitmentBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改设备名称
 */
public class EditEquipmentActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    /**
     * Bean from the "equipment" extra; its name is the lookup key in menuList, while nameTwo holds
     * the edited name.
     */
    private EquitmentBean equitmentBean;
    /**
     * Stays empty when the chosen preference is empty or absent.
     */
    private List<EquitmentBean> menuList = new ArrayList<>();
    /**
     * Index of the entry to replace, set by the search loop in the save branch.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_equipment);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("修改名称");
        tvIncludeRight.setText("保存");
        tvIncludeRight.setVisibility(View.VISIBLE);
        // Any non-empty "type" value selects the "equitment_bq" list; otherwise "equitment" is
        // used.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if (!TextUtils.isEmpty(SPUtil.get(this, "equitment_bq", "").toString())) {
                menuList = JSON.parseArray(SPUtil.get(this, "equitment_bq", "").toString(), EquitmentBean.class);
            }
        } else {
            if (!TextUtils.isEmpty(SPUtil.get(this, "equitment", "").toString())) {
                menuList = JSON.parseArray(SPUtil.get(this, "equitment", "").toString(), EquitmentBean.class);
            }
        }
        equitmentBean = (EquitmentBean) getIntent().getSerializableExtra("equipment");
        initDate();
    }

    /**
     * Prefers the user-given nameTwo and falls back to name, then places the cursor at the end of
     * the trimmed text.
     */
    private void initDate() {
        if (!TextUtils.isEmpty(equitmentBean.getNameTwo())) {
            nameEdit.setText(equitmentBean.getNameTwo());
            nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        } else {
            nameEdit.setText(equitmentBean.getName());
            nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        }
    }

    @OnClick({R.id.iv_include_back, R.id.tv_delete, R.id.tv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.tv_delete:
                nameEdit.setText("");
                break;
            case R.id.tv_include_right:
                // Whitespace-only input counts as empty: a toast is shown and nothing is saved.
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    toast("设备名称不能为空");
                    return;
                }
                equitmentBean.setNameTwo(nameEdit.getText().toString().trim());
                // The app-wide device_name is updated only while MyApplication.isConnected is
                // true.
                if (MyApplication.isConnected) {
                    MyApplication.device_name = nameEdit.getText().toString().trim();
                }

                // Matches on name, not nameTwo, because only nameTwo is edited; with duplicate
                // names the last match wins, e.g. names [A, B, A] and bean A give position 2.
                for (int i = 0; i < menuList.size(); i++) {
                    if (equitmentBean.getName().equals(menuList.get(i).getName())) {
                        position = i;
                    }
                }
                // Removing and then inserting at the same index replaces the entry in place and
                // keeps the list order.
                menuList.remove(position);
                menuList.add(position, equitmentBean);
                // Writes back under the same key that onCreate read from.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                    SPUtil.put(EditEquipmentActivity.this, "equitment_bq", JSON.toJSONString(menuList));
                } else {
                    SPUtil.put(EditEquipmentActivity.this, "equitment", JSON.toJSONString(menuList));
                }
                Log.e("position",position+"");
                finish();
                break;
        }
    }
}
