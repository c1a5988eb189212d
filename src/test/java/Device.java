/**
 * Test helper: starts MicroEmulator's headless device once, so Image, Graphics and RecordStore work.
 */
final class Device {
    private static boolean started;

    static synchronized void start() {
        // Guarded so that every test class can call start while the device starts only once.
        if (!started) {
            org.microemu.app.Headless.main(new String[0]);
            started = true;
        }
    }
}
