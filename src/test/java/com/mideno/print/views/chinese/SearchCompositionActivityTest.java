/*
 * Checks SearchCompositionActivity's composition search: a word keeps only the compositions that
 * contain it, an unknown word empties the list, and an empty or whitespace search is refused. The
 * screens are built directly with Robolectric, and in the second test the search screen is started
 * from the intent that CompositionMainActivity fires. A result row is laid out and clicked to open
 * ExcellentDetialActivity for that composition.
 */
package com.mideno.print.views.chinese;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchCompositionActivityTest {

    /**
     * Types the word, presses search and advances the main looper by one virtual second so the
     * request and the list update can run.
     */
    private static void search(SearchCompositionActivity activity, String word) {
        activity.<EditText>findViewById(R.id.edit_search).setText(word);
        activity.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Test
    public void searchesListTheCompositionsHoldingTheWordAndNoneForAnUnknownWord() throws Exception {
        SearchCompositionActivity activity = Robolectric.buildActivity(SearchCompositionActivity.class).setup().get();

        search(activity, "春天");
        // Exactly one composition must match 春天.
        AppTestSupport.waitFor(() -> activity.composition_list.size() == 1);
        assertEquals("春天来了", activity.composition_list.get(0).getTitle());

        // The second search must replace the earlier result, not add to it, so the list ends
        // empty.
        search(activity, "火星探险");
        AppTestSupport.waitFor(() -> activity.composition_list.isEmpty());
    }

    @Test
    public void fromTheCompositionsAnEmptySearchIsRefusedAndAResultOpensItsComposition() throws Exception {
        CompositionMainActivity compositions = Robolectric.buildActivity(CompositionMainActivity.class).setup().get();
        compositions.findViewById(R.id.search_ly).performClick();
        // Builds the search screen from the intent the compositions screen started, so whatever
        // that intent carries is used.
        SearchCompositionActivity activity = Robolectric.buildActivity(SearchCompositionActivity.class,
                shadowOf(compositions).getNextStartedActivity()).setup().get();

        // A search of spaces only counts as empty: it shows the toast and leaves the list empty.
        search(activity, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.composition_list.isEmpty());

        search(activity, "妈妈");
        AppTestSupport.waitFor(() -> activity.composition_list.size() == 1);
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // The RecyclerView is measured and laid out by hand so that getChildAt(0) returns the
        // first result row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The detail is built from the intent the row click started, so it shows the composition
        // that intent names.
        ExcellentDetialActivity detail = Robolectric.buildActivity(ExcellentDetialActivity.class, open).setup().get();
        assertEquals("我的妈妈", detail.<TextView>findViewById(R.id.name).getText().toString());
        // Finishing all three screens ends them in order from the deepest to the first.
        detail.finish();
        activity.finish();
        compositions.finish();
    }
}
