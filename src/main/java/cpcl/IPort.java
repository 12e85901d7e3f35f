package cpcl;

/**
 * A byte channel to the printer (PrinterHelper opens the Bluetooth one).
 */
public interface IPort {

    boolean isOpen();

    /**
     * @return false when the port is closed or the write failed
     */
    boolean write(byte[] data);

    /**
     * Waits up to timeoutMs for data and returns what arrived, an empty array when nothing did,
     * or null when the port is closed or broken.
     */
    byte[] read(int timeoutMs);

    void close();
}
