/*
 * Displays one question-and-answer entry passed in by the caller: the ComonListBean under the
 * "info" extra supplies the title text and the HTML answer, which is rendered through
 * Html.fromHtml.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.R;
import com.mideno.print.model.ComonListBean;
import com.mideno.print.views.base.BaseActivity;

//常见问题详情：问题标题与解答 (extra "info")
public class CommonProActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pro);
        ((TextView) findViewById(R.id.tv_include_title)).setText("常见问题");
        findViewById(R.id.iv_include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The caller must supply this extra, since the title line below reads it with no null
        // check. An empty or null answer leaves tv_content as the layout has it.
        ComonListBean info = (ComonListBean) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.tv_title)).setText(info.getTitle());
        // The answer is HTML text.
        if (!TextUtils.isEmpty(info.getContent())) {
            ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(info.getContent()));
        }
    }
}
