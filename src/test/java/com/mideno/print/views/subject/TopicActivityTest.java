package com.mideno.print.views.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.ZtListBO;
import com.mideno.print.views.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** TopicActivity for a chapter, with the extras SubjectListFragment2 puts when a chapter is tapped. */
    static TopicActivity chapter(String enName, String editionId, String chapterId) throws Exception {
        Intent intent = new Intent(MyApplication.context, TopicActivity.class)
                .putExtra("en_name", enName)
                .putExtra("search_type", "1")
                .putExtra("edition_id", editionId)
                .putExtra("chapter_id", chapterId);
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.subject_num);
        AppTestSupport.waitFor(() -> count.getText().toString().startsWith("本次智能推题")
                || count.getText().toString().startsWith("暂无"));
        return activity;
    }

    private static List<String> ids(TopicActivity activity) {
        List<String> ids = new ArrayList<>();
        for (ZtListBO q : activity.zt_list) ids.add(q.getId());
        return ids;
    }

    @Test
    public void twoChaptersGiveDifferentTopics() throws Exception {
        TopicActivity first = chapter("math", "101", "1001");
        TopicActivity second = chapter("math", "101", "1002");

        assertEquals("本次智能推题：4题", first.<TextView>findViewById(R.id.subject_num).getText().toString());
        assertEquals("本次智能推题：2题", second.<TextView>findViewById(R.id.subject_num).getText().toString());
        assertNotEquals(ids(first), ids(second));
    }

    @Test
    public void aChapterOfAnotherSubjectHasNoneOfTheseTopics() throws Exception {
        TopicActivity other = chapter("physics2", "201", "1001");

        assertEquals("暂无相关题目，请重新筛选！", other.<TextView>findViewById(R.id.subject_num).getText().toString());
    }
}
