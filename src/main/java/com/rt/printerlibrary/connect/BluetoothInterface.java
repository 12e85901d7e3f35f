/*
 * Runs a classic Bluetooth printer connection whose state is shared across threads. connect sets
 * Connecting at once, and its thread opens the socket, reports Connected, then reads until the
 * stream ends, and the socket is closed on every exit. Each change of state is passed to the
 * observers and connect listeners held by PrinterListenersManager. Writes go out on the calling
 * thread or in order on one worker thread, and a failed write disconnects.
 */
package com.rt.printerlibrary.connect;

import android.bluetooth.BluetoothSocket;

import com.rt.printerlibrary.bean.BluetoothEdrConfigBean;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.observer.PrinterListenersManager;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.sdk.OnPrinterConnectedListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A printer over a classic Bluetooth serial (SPP) socket. Connecting runs on its own thread; the
 * same thread then reads what the printer sends and hands it to the registered observers.
 */
public class BluetoothInterface implements PrinterInterface {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Volatile because the connect thread writes it while other threads read it.
     */
    private volatile ConnectStateEnum state = ConnectStateEnum.NoConnect;
    /**
     * Set before the blocking connect() so that disConnect can close the socket and abort the
     * attempt.
     */
    private volatile BluetoothSocket socket;
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Guarded by this, which readMsg also locks; it stays empty until the first chunk arrives.
     */
    private byte[] lastRead = new byte[0];

    @Override
    public void connect(Object configObject) throws Exception {
        // A config of any other type throws ClassCastException here, before any thread starts.
        final BluetoothEdrConfigBean config = (BluetoothEdrConfigBean) configObject;
        state = ConnectStateEnum.Connecting;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket s = null;
                try {
                    s = config.mBluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket = s;
                    s.connect();
                    // If disConnect ran during the connect, the state is NoConnect, so this
                    // returns without any callbacks and finally closes the socket.
                    if (state != ConnectStateEnum.Connecting) {
                        return;
                    }
                    setState(ConnectStateEnum.Connected);
                    read(s.getInputStream());
                } catch (IOException e) {
                    setState(ConnectStateEnum.NoConnect);
                } finally {
                    if (s != null) {
                        try {
                            s.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }).start();
    }

    private void read(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        int n;
        // The loop stops on end of stream (-1) and also on 0. For example, 3 bytes read into the
        // 1024-byte buffer become a 3-byte copy.
        while ((n = in.read(buffer)) > 0) {
            byte[] bytes = Arrays.copyOf(buffer, n);
            synchronized (this) {
                lastRead = bytes;
            }
            for (PrinterObserver observer : PrinterListenersManager.getInstance().getObservers()) {
                observer.printerReadMsgCallback(this, bytes);
            }
        }
        setState(ConnectStateEnum.NoConnect);
    }

    private void setState(ConnectStateEnum newState) {
        // Setting the state it already has sends no callbacks.
        if (state == newState) {
            return;
        }
        state = newState;
        // Any state other than Connected is reported as 0 and onDisconnected.
        boolean connected = newState == ConnectStateEnum.Connected;
        for (PrinterObserver observer : PrinterListenersManager.getInstance().getObservers()) {
            observer.printerObserverCallback(this, connected ? 1 : 0);
        }
        for (OnPrinterConnectedListener listener : PrinterListenersManager.getInstance().getPrinterConnectListeners()) {
            if (connected) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    }

    @Override
    public void disConnect() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        // Observers are told even when there was no socket, unless the state was already
        // NoConnect.
        setState(ConnectStateEnum.NoConnect);
    }

    @Override
    public ConnectStateEnum getConnectState() {
        return state;
    }

    @Override
    public void writeMsg(byte[] bytes) {
        try {
            socket.getOutputStream().write(bytes);
            socket.getOutputStream().flush();
        } catch (IOException | NullPointerException e) {
            disConnect();
        }
    }

    @Override
    public void writeMsgAsync(final byte[] bytes) {
        // Returns at once; the single worker thread sends writes in the order they were queued.
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                writeMsg(bytes);
            }
        });
    }

    @Override
    public synchronized byte[] readMsg() {
        return lastRead;
    }
}
