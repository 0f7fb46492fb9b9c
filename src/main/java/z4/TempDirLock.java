package z4;

/**
 * Monitor that serialises work on the wrapper's temp directory ("I2Wrapper_Temp"): callers hold
 * synchronized (TempDirLock.class) while they create or clean it.
 */
public final class TempDirLock {
    private TempDirLock() {
    }
}
