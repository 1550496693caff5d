// Stand-in for the Bluetooth ESC/POS printer connection (a device): connects to a paired address and prints
// each line it receives to standard output and to PrinterDevice.printedLines.
package bluetooth;

import hardware.PrinterDevice;
import printing.PrintScale;

public class PrinterConnection extends PrinterDevice {
    public static final int CONNECTED = 0;
    public static final int FAILED = -1;

    private String address;

    public int connect(String address) {
        if (address == null || !address.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) {
            return FAILED;
        }
        this.address = address;
        return CONNECTED;
    }

    public void sendPulse(PrintScale scale, int onTime, int offTime) {
        print("<drawer pulse>");
    }

    public void close() {
        address = null;
    }

    @Override
    protected void print(String line) {
        if (address == null) {
            return;
        }
        printedLines.add(line);
        System.out.println("[bt printer " + address + "] " + line);
    }
}
