/*
 * Shows the words of one study set as a single-column list. Words are grouped by the names the
 * server sends. It reads the set's id, an optional type and a title from the intent, then posts
 * them to the word list service. The reply's groups are flattened into two parallel lists, one of
 * words and one of group names. The adapter shares both lists, so refilling them and calling
 * notifyDataSetChanged updates the rows. An EventBus event with a particular id triggers a reload.
 * Tapping a row opens that word's detail. Print passes a copy of all words to the print preview.
 */
package com.mideno.print.views.english;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.NewWordBO;
import com.mideno.print.model.WordBO;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 词表: the words of a word bank or word book ("study_id", titled by "name"), in the groups the
 * server gives (key_name). A word opens its detail; 打印 takes all words to PrintWordPreActivity.
 */
public class WordListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.print)
    TextView print;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Sent as "study_id" on every list request.
     */
    String study_id;
    /**
     * Optional: added to the request only when non-empty.
     */
    String type;
    /* 分组展开后的单词, group_names[i] 为第 i 个单词所在组的组名 */
    ArrayList<WordBO> word_list = new ArrayList<>();
    List<String> group_names = new ArrayList<>();
    /**
     * Built over the same two lists the activity fills, so it always shows their current contents.
     */
    private WordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);
        ButterKnife.bind(this);
        study_id = getIntent().getStringExtra("study_id");
        type = getIntent().getStringExtra("type");
        title.setText(getIntent().getStringExtra("name"));

        // The adapter keeps references to word_list and group_names, not copies, which is why
        // getList can clear and refill them in place.
        mAdapter = new WordAdapter(word_list, group_names);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the word text is passed, as the "word" extra. The detail screen works from
                // that string, not from the WordBO.
                jumpToOtherActivity(new Intent(WordListActivity.this, WordDetailActivity.class)
                        .putExtra("word", word_list.get(position).getWord()), false);
            }
        });
        // A grid with one span gives a plain vertical list.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        getList();
    }

    private void getList() {
        // The loading indicator is dismissed first in the callback, so it closes on failure as
        // well as success.
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("study_id", study_id);
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_word_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String json) {
                dismissLoading();
                // On failure, or when the JSON parses to nothing, the rows already shown stay as
                // they are.
                if (!success) {
                    return;
                }
                List<NewWordBO> groups = JSON.parseArray(json, NewWordBO.class);
                if (groups == null) {
                    return;
                }
                // Both lists are cleared and filled together, so index i of group_names always
                // names the group of word_list's word i.
                word_list.clear();
                group_names.clear();
                for (NewWordBO group : groups) {
                    // A group whose value_data is null is skipped. For groups A with words w1, w2
                    // and B with w3, the loop yields words [w1, w2, w3] and names [A, A, B].
                    if (group.getValue_data() == null) {
                        continue;
                    }
                    for (WordBO word : group.getValue_data()) {
                        word_list.add(word);
                        group_names.add(group.getKey_name());
                    }
                }
                // The empty view is set only when no words came back. It is not removed in this
                // method when later data arrives.
                if (word_list.size() == 0) {
                    mAdapter.setEmptyView(R.layout.empty_view);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /* 详情页里取消收藏后, 生词本的词表重新获取 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Only this id reloads the list; other events reaching this subscriber are ignored.
        if ("ENGLISH_WORD_UNSC".equals(event.getId())) {
            getList();
        }
    }

    @OnClick({R.id.back, R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.print:
                // With no words loaded, print shows a toast instead of opening the preview.
                if (word_list.size() < 1) {
                    toast("没有可打印的单词");
                    return;
                }
                // The preview receives a new ArrayList holding the current words, under the "list"
                // extra.
                jumpToOtherActivity(new Intent(this, PrintWordPreActivity.class).putExtra("list", new ArrayList<>(word_list)), false);
                break;
        }
    }

    /**
     * A word row: word and translation, headed by its group name when it starts a group (or by
     * nothing when no group names are given).
     */
    public static class WordAdapter extends BaseQuickAdapter<WordBO, BaseViewHolder> {
        /**
         * Group name for each row position, parallel to the adapter's data. May be null, in which
         * case no headers are shown.
         */
        List<String> groups;

        public WordAdapter(@Nullable List<WordBO> data, @Nullable List<String> groups) {
            super(R.layout.item_word, data);
            this.groups = groups;
        }

        @Override
        protected void convert(BaseViewHolder helper, WordBO item) {
            TextView group = helper.getView(R.id.group_name);
            TextView word = helper.getView(R.id.word);
            TextView translate = helper.getView(R.id.translate);
            // The layout position indexes groups directly, so groups must stay the same length as
            // the data and in the same order.
            int position = helper.getLayoutPosition();
            // An out-of-range position, or null groups, gives a null name, which hides the header.
            String name = groups != null && position >= 0 && position < groups.size() ? groups.get(position) : null;
            // A row starts a group when it is first, or its name differs from the row above. For
            // names [A, A, B], rows 0 and 2 show headers and row 1 does not. The position - 1
            // lookup is reached only when position > 0 and name is non-null, so it stays in range.
            boolean first = position == 0 || name == null || !name.equals(groups.get(position - 1));
            // An empty group name hides the header even when the row starts a group.
            if (!TextUtils.isEmpty(name) && first) {
                group.setVisibility(View.VISIBLE);
                group.setText(name);
            } else {
                group.setVisibility(View.GONE);
            }
            word.setText(item.getWord());
            translate.setText(item.getTranslate());
        }
    }
}
