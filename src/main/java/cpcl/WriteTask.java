package cpcl;

/**
 * Writes one block to the open printer port and reports the result tag: 1 written, 2 failed (no
 * open port, or the write failed). hasNext says whether more blocks of the same job follow.
 */
class WriteTask implements Runnable {

    static final int TAG_WRITTEN = 1;
    static final int TAG_FAILED = 2;

    private final WriteThread writeThread;
    private final WriteThread.OnWriteListen listen;
    private final byte[] bytes;
    private final boolean hasNext;

    WriteTask(WriteThread writeThread, WriteThread.OnWriteListen listen, byte[] bytes, boolean hasNext) {
        this.writeThread = writeThread;
        this.listen = listen;
        this.bytes = bytes;
        this.hasNext = hasNext;
    }

    @Override
    public void run() {
        IPort port = PrinterHelper.getPort();
        int tag = TAG_FAILED;
        if (port != null && port.isOpen() && port.write(bytes)) {
            tag = TAG_WRITTEN;
            writeThread.hasNext = hasNext;
        } else {
            writeThread.hasNext = false;
        }
        Utilitys.Logcat("WriteTask: " + bytes.length + " bytes, tag " + tag);
        writeThread.identifierTag = tag;
        if (listen != null) {
            listen.setListen(tag);
        }
    }
}
