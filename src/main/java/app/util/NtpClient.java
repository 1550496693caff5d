/*
 * Performs one SNTP exchange over UDP and keeps the derived time for later reads. requestTime
 * fills a 48-byte packet, writes the local send time with writeTimestamp, sends it to port 123 and
 * reads the reply into the same buffer. It then decodes the reply with readTimestamp and
 * readUInt32. On success it stores the corrected time with the elapsed-realtime reading taken at
 * the reply, which the getters expose; both return 0 until a request has succeeded.
 */
package app.util;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP Client (Simple Network Time Protocol)
 * <p/>
 * This class provides easy access to a SNTP time server. An NTP/SNTP request
 * packet is send to the given server and the answer is parsed to get the answer
 * (time) from the server.
 * <p/>
 * Note that only the time from the server is retrieved. No complete NTPv4
 * implementation.
 */
public class NtpClient {

    /**
     * Server-corrected wall-clock milliseconds at the moment the reply arrived, paired with the
     * elapsed-realtime reading taken then.
     */
    private long networkTime;
    private long syncElapsedRealtime;
    private long roundTripDelay;

    /**
     * Assembles a big-endian unsigned 32-bit value. Java bytes are signed, so a byte 0xF0 reads as
     * -16 and is mapped back to 112 + 128 = 240 before shifting, keeping the result non-negative.
     */
    private long readUInt32(byte[] b, int o) {
        long b1 = b[o];
        long b2 = b[o + 1];
        long b3 = b[o + 2];
        long b4 = b[o + 3];

        if ((b1 & 0x80) == 128) {
            b1 = (b1 & 0x7f) + 128;
        }
        if ((b2 & 0x80) == 128) {
            b2 = (b2 & 0x7f) + 128;
        }
        if ((b3 & 0x80) == 128) {
            b3 = (b3 & 0x7f) + 128;
        }
        if ((b4 & 0x80) == 128) {
            b4 = (b4 & 0x7f) + 128;
        }

        return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
    }

    /**
     * Subtracts the NTP epoch offset from the seconds field to get Unix-time milliseconds; the
     * 32-bit fraction scales to milliseconds, so 0x80000000 gives 500.
     */
    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUInt32(buffer, offset);
        long fraction = readUInt32(buffer, offset + 4);
        return ((seconds - 2208988800L) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    /**
     * Inverse of readTimestamp: 1500 ms becomes 1 second plus fraction 0x80000000, though the
     * lowest fraction byte is filled with a random value instead of the computed one.
     */
    private void writeTimestamp(byte[] buffer, int offset, long value) {
        long seconds = value / 1000L;
        long milliseconds = value - seconds * 1000L;
        seconds += 2208988800L;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    public boolean requestTime(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            buffer[0] = 0x1b;

            // The wall clock gives the base time, but the span of the exchange is measured with
            // elapsedRealtime, so a wall-clock change meanwhile does not distort responseTicks.
            long requestTicks = System.currentTimeMillis();
            long requestTime = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTicks);

            socket.send(request);
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = SystemClock.elapsedRealtime();
            long responseTicks = requestTicks + (responseTime - requestTime);

            // The reply overwrote the request buffer; offsets 24, 32 and 40 hold the echoed
            // origin, server receive and server transmit times.
            long originTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);

            // receiveTime = originateTime + transit + skew
            // responseTime = transmitTime + transit - skew
            // clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks))/2
            //             = ((originateTime + transit + skew - originateTime) +
            //                (transmitTime - (transmitTime + transit - skew)))/2
            //             = ((transit + skew) + (transmitTime - transmitTime - transit + skew))/2
            //             = (transit + skew - transit + skew)/2
            //             = (2 * skew)/2 = skew
            networkTime = responseTicks + (((receiveTime - originTime) + (transmitTime - responseTicks)) / 2);
            // Example: sent at 1000 with the server 100 ms ahead, 10 ms each way and 1 ms
            // processing gives receive 1110, transmit 1111 and responseTicks 1021. The offset is
            // (110 + 90) / 2 = 100, networkTime is 1121 and the round trip is 21 - 1 = 20.
            syncElapsedRealtime = responseTime;
            roundTripDelay = (responseTime - requestTime) - (transmitTime - receiveTime);

            return true;
        } catch (Exception e) {
            // Any failure, such as a receive timeout, unknown host or send error, leaves the
            // stored fields unchanged and makes the method return false.
            DebugLog.logDebug("SntpClient", "request time failed: " + e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return false;
    }

    public long getNetworkTime() {
        return networkTime;
    }

    public long getSyncElapsedRealtime() {
        return syncElapsedRealtime;
    }

}
