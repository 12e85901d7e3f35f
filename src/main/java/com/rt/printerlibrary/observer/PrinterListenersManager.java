/*
 * Holds one process-wide registry of printer observers, connect listeners and data-back listeners,
 * plus a single OTA listener slot. Callers reach it through getInstance and register through the
 * add methods, which skip an entry already in the list by equals. Other code reads the lists
 * through the getters and iterates them. Because the lists are copy-on-write, an iteration works
 * on a snapshot while registrations go on from other threads.
 */
package com.rt.printerlibrary.observer;

import com.rt.printerlibrary.sdk.OnPrinterConnectedListener;
import com.rt.printerlibrary.sdk.OnPrinterDataBackListener;
import com.rt.printerlibrary.sdk.OnPrinterOtaListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterListenersManager {
    /**
     * Created when the class loads, so getInstance needs no locking or null check.
     */
    private static final PrinterListenersManager ourInstance = new PrinterListenersManager();

    private final CopyOnWriteArrayList<PrinterObserver> observers = new CopyOnWriteArrayList<>();

    private final CopyOnWriteArrayList<OnPrinterConnectedListener> printerConnectListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnPrinterDataBackListener> printerDataBackListeners = new CopyOnWriteArrayList<>();

    /**
     * Only one OTA listener is kept: setting a new one replaces the old, and the getter returns
     * null until one is set.
     */
    private OnPrinterOtaListener otaListener = null;

    public static PrinterListenersManager getInstance() {
        return ourInstance;
    }

    /**
     * Private, so ourInstance stays the only instance.
     */
    private PrinterListenersManager() {
    }

    public void add(PrinterObserver printerObserver) {
        // An empty list holds no duplicate, so the contains scan is skipped. Otherwise an observer
        // already present by equals is not added a second time.
        if (observers.size() == 0) {
            observers.add(printerObserver);
        } else if (!observers.contains(printerObserver)) {
            observers.add(printerObserver);
        }
    }

    /**
     * Returns the live list itself, so a caller's additions or removals change the registry.
     */
    public CopyOnWriteArrayList<OnPrinterConnectedListener> getPrinterConnectListeners() {
        return printerConnectListeners;
    }

    public void addPrinterConnectListener(OnPrinterConnectedListener printerConnectedListener) {
        if (printerConnectListeners.size() == 0) {
            printerConnectListeners.add(printerConnectedListener);
        } else if (!printerConnectListeners.contains(printerConnectedListener)) {
            printerConnectListeners.add(printerConnectedListener);
        }
    }

    public CopyOnWriteArrayList<OnPrinterDataBackListener> getPrinterDataBackListeners() {
        return printerDataBackListeners;
    }

    public void addPrinterDataBackListener(OnPrinterDataBackListener printerDataBackListener) {
        if (printerDataBackListeners.size() == 0) {
            printerDataBackListeners.add(printerDataBackListener);
        } else if (!printerDataBackListeners.contains(printerDataBackListener)) {
            printerDataBackListeners.add(printerDataBackListener);
        }
    }

    public void remove(PrinterObserver observer) {
        observers.remove(observer);
    }

    /**
     * Empties only the observers; connect, data-back and OTA listeners stay registered.
     */
    public void clear() {
        observers.clear();
    }

    public CopyOnWriteArrayList<PrinterObserver> getObservers() {
        return observers;
    }

    public OnPrinterOtaListener getOtaListener() {
        return otaListener;
    }

    public void setOtaListener(OnPrinterOtaListener otaListener) {
        this.otaListener = otaListener;
    }
}
