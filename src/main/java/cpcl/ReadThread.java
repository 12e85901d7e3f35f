/*
 * Runs ReadTask jobs on one static single-thread executor, so reads happen one after another off
 * the caller's thread. stopRead interrupts and discards that executor, and the next startRead
 * creates a fresh one.
 */
package cpcl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReadThread {
    //下位机响应时间
    public static final int readTime = 500;
    public static boolean isReadOK = true;
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface ReadBlack {
        void onBlack(byte[] bytes);

        void onDisConnection();
    }

    public static void startRead(final IPort iPort, final ReadBlack readBlack) {
        // A null port or callback starts nothing and reports nothing.
        if (iPort == null || readBlack == null) {
            return;
        }
        try {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.submit(new ReadTask(iPort, readBlack));
        } catch (Exception e) {
        }
    }

    public static void stopRead() {
        if (executor == null) {
            return;
        }
        // shutdownNow interrupts the running read and drops any queued ones.
        executor.shutdownNow();
        executor = null;
    }
}
