package com.mideno.print.views.chinese;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchCompositionActivityTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static void search(SearchCompositionActivity activity, String word) {
        activity.<EditText>findViewById(R.id.edit_search).setText(word);
        activity.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void searchesListTheCompositionsHoldingTheWordAndNoneForAnUnknownWord() throws Exception {
        SearchCompositionActivity activity = Robolectric.buildActivity(SearchCompositionActivity.class).setup().get();

        search(activity, "春天");
        AppTestSupport.waitFor(() -> activity.composition_list.size() == 1);
        assertEquals("春天来了", activity.composition_list.get(0).getTitle());

        search(activity, "火星探险");
        AppTestSupport.waitFor(() -> activity.composition_list.isEmpty());
    }
}
