package com.mideno.print.views;

import static org.junit.Assert.assertEquals;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.views.mine.MineTab;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The line chosen after the first login is kept, and its main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
        MyApplication.mUser = null;
        AppTestSupport.register("13800000041", "secret1");
    }

    @After
    public void stopServer() throws Exception {
        AppTestSupport.waitFor(() -> true);
        StubServer.stop();
    }

    /** The first login opens SelectActivity. */
    private SelectActivity firstLogIn() throws Exception {
        AppTestSupport.logIn("13800000041", "secret1");
        return MineTab.follow(SelectActivity.class);
    }

    @Test
    public void theLabelLineIsKeptForTheNextLogIn() throws Exception {
        SelectActivity select = firstLogIn();
        MineTab.click(select, R.id.ly_bq, BQMainActivity.class);

        AppTestSupport.logIn("13800000041", "secret1");
        MineTab.started(BQMainActivity.class);
    }

    @Test
    public void theMiniPrinterLineOpensMainActivity() throws Exception {
        MineTab.click(firstLogIn(), R.id.ly_xyb, MainActivity.class);
    }
}
