/*
 * Serialises printer writes on one single-thread executor owned by a lazily created singleton.
 * WriteData submits a WriteTask and blocks the caller up to five seconds for it. Failure,
 * interruption or timeout sets the timed-out flag, clears hasNext and reports tag 3 to the
 * listener. lastFuture lets other threads poll whether the latest write has finished. WriteTask
 * receives this instance, so the flag fields are reachable from it.
 */
package cpcl;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WriteThread {

    private static WriteThread instance;
    private final ExecutorService executor;
    /**
     * Volatile, so a thread polling getWriteThreadIsVacancy sees the future most recently stored
     * by WriteData.
     */
    private volatile Future<?> lastFuture;

    int identifierTag = -1;
    boolean hasNext = false;
    public boolean mIsAgain = false;
    public boolean mIsTimeOut = false; //写线程超时后的处理标志，超时后此变量置位true

    private WriteThread() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static WriteThread getWriteThread() {
        if (instance == null) {
            instance = new WriteThread();
        }
        return instance;
    }

    /**
     * 写数据超时后返回true
     */
    final boolean isTimedOut() {
        return mIsTimeOut;
    }


    /**
     * Returns a copy in which the byte at index 2 keeps only its top bit: 0xC5 becomes 0x80 and
     * 0x45 becomes 0x00. Arrays shorter than 3 come back as a plain copy.
     */
    final byte[] maskBytes(byte[] bytes) {
        byte[] newBytes = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            newBytes[i] = bytes[i];
            if (i == 2) {
                newBytes[i] = (byte) (bytes[i] & 0x80);
            }
        }
        return newBytes;
    }

    public void WriteData(final byte[] bytes, final boolean is, final OnWriteListen mOnWriteListen) {
        Future<?> future = executor.submit(new WriteTask(this, mOnWriteListen, bytes, is));
        // Stored before blocking, so other threads see the write as busy for as long as the caller
        // waits.
        lastFuture = future;
        try {
            Utilitys.Logcat("初始超时");
            // A timeout does not cancel the task, so it can keep running after the caller has been
            // released.
            future.get(5L, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            Log.d("Print", "WriteThread: timeout");
            setWriteThreadIsTimeOut(true);
            hasNext = false;
            if (mOnWriteListen != null) {
                // Tag 3 is the value reported for all three failure cases.
                mOnWriteListen.setListen(3);
            }
        } catch (InterruptedException e) {
            Log.d("Print", "WriteThread: timeout");
            setWriteThreadIsTimeOut(true);
            hasNext = false;
            if (mOnWriteListen != null) {
                mOnWriteListen.setListen(3);
            }
        } catch (TimeoutException e) {
            Log.d("Print", "WriteThread: timeout");
            setWriteThreadIsTimeOut(true);
            hasNext = false;
            if (mOnWriteListen != null) {
                mOnWriteListen.setListen(3);
            }
        }
    }

    public int getIdentifierTAG() {
        return identifierTag;
    }

    /**
     * 写线程是否空闲
     */
    public boolean getWriteThreadIsVacancy() {
        if (executor == null) {
            return true;
        }
        Future<?> last = lastFuture;
        // Idle when nothing has been submitted or the last task has ended; after a timeout it
        // stays busy until that task finishes.
        return last == null || last.isDone();
    }


    public void setWriteThreadIsAgain(boolean flag) {
        mIsAgain = flag;
    }


    public void setWriteThreadIsNext(boolean flag) {
        hasNext = !flag;
    }


    public void setWriteThreadIsTimeOut(boolean flag) {
        mIsTimeOut = flag;
    }

    public interface OnWriteListen {
        void setListen(int identifierTAG);
    }
}
