package cpcl;

/**
 * One read of the printer's answer: what arrives within ReadThread.readTime goes to onBlack (an
 * empty array when nothing came); a closed or broken port goes to onDisConnection.
 */
class ReadTask implements Runnable {

    private final IPort iPort;
    private final ReadThread.ReadBlack readBlack;

    ReadTask(IPort iPort, ReadThread.ReadBlack readBlack) {
        this.iPort = iPort;
        this.readBlack = readBlack;
    }

    @Override
    public void run() {
        byte[] bytes = iPort.read(ReadThread.readTime);
        if (bytes == null) {
            Utilitys.Logcat("ReadTask: port closed");
            readBlack.onDisConnection();
        } else {
            readBlack.onBlack(bytes);
        }
    }
}
