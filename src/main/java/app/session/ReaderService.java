package app.session;

import android.content.Context;
import android.util.Base64;

import com.fenvevo.analyticskit.RemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cardreader.SessionCallback;
import protocol.ReaderCommand;
import referral.ReferralRepository;
import framing.FrameUtils;
import encoding.BerEncoder;

/**
 * The type Reader service.
 */
public class ReaderService {
    private int sequence = 1;
    private ReaderSession reader;

    private Map<ReaderCommand.Type, ReaderCommand> commands = new HashMap<>();

    /**
     * Instantiates a new Reader service.
     *
     * @param context  the context
     * @param callback the callback
     * @param listener the listener
     * @param config   the config
     */
    public ReaderService(Context context, SessionCallback callback, ReaderSession.SessionListener listener, RemoteConfig config) {
        ReaderSession.prepare(context, callback, listener, config);
        this.reader = ReaderSession.getInstance();
    }

    /**
     * Build secure command string.
     *
     * @param data the data
     * @param slot the slot
     * @return the string
     */
    public static String buildSecureCommand(byte[] data, int slot) {
        String prefix = BerEncoder.bytesToHex(FrameUtils.encodeLength(data.length + 4), false) + "FF01FE";
        String slotBytes = BerEncoder.bytesToHex(BerEncoder.encodeNumber(slot, 2, 2, true));

        return prefix + slotBytes + BerEncoder.bytesToHex(data);

    }

    /**
     * Build tagged command string.
     *
     * @param data the data
     * @param tag  the tag
     * @return the string
     */
    public static String buildTaggedCommand(byte[] data, String tag) {

        String prefix = BerEncoder.bytesToHex(FrameUtils.encodeLength(data.length + 5), false) + "FF0209" + tag;
        String payload = BerEncoder.bytesToHex(FrameUtils.encodeLength(data.length), false)
                + BerEncoder.bytesToHex(data, false);

        return prefix + payload;
    }

    /**
     * Build data command string.
     *
     * @param data the data
     * @return the string
     */
    public static String buildDataCommand(byte[] data) {

        String prefix = BerEncoder.bytesToHex(FrameUtils.encodeLength(data.length + 2), false) + "FF0208";
        String payload = BerEncoder.bytesToHex(data, false);

        return prefix + payload;
    }

    private byte[] getCommandBytes(ReaderCommand.Type commandType) {
        String encodedData = commands.get(commandType).getEncodedData();
        return Base64.decode(encodedData, Base64.DEFAULT);
    }

    private int getCommandTimeout(ReaderCommand.Type commandType) {
        return commands.get(commandType).getTimeout();

    }

    /**
     * Send configuration.
     *
     * @param callback the callback
     */
    public void sendConfiguration(final CommandCallback callback) {
        String data = "0012" + "00" + "01" + "01" + "C1C2C3C4C5C6C7C8C9CACBCCCDCECFD0";
        final int configTimeout = 30000;
        sendHex(data, callback, configTimeout);
    }

    /**
     * Ping.
     *
     * @param callback the callback
     */
    public void ping(final CommandCallback callback) {
        String data = BerEncoder.bytesToHex(FrameUtils.encodeLength(2)) + "FF0202";
        final int timeout = 5000;
        sendHex(data, callback, timeout);
    }

    /**
     * Send flagged.
     *
     * @param data     the data
     * @param value    the value
     * @param callback the callback
     */
    public void sendFlagged(byte[] data, boolean value, CommandCallback callback) {
        String tag = value ? "01" : "00";
        String hexCommand = buildTaggedCommand(data, tag);
        final int revealTimeout = 30000;

        sendHex(hexCommand, callback, revealTimeout);
    }

    /**
     * Send.
     *
     * @param data     the data
     * @param callback the callback
     * @param timeout  the timeout
     */
    public void send(byte[] data, CommandCallback callback, int timeout) {
        data = FrameUtils.withSequence(data, sequence++);
        reader.send(data, callback, timeout);
    }

    public void registerCommands(List<ReaderCommand> commands) {
        for (ReaderCommand command : commands) {
            this.commands.put(command.getType(), command);
        }
    }

    private void sendHex(String hexCommand, CommandCallback callback, int timeout) {
        byte[] data = BerEncoder.hexToBytes(hexCommand);
        send(data, callback, timeout);
    }

    /**
     * Request card status.
     *
     * @param callback the callback
     */
    public void requestCardStatus(CommandCallback callback) {
        send(getCommandBytes(ReaderCommand.Type.CardStatus),
                callback, getCommandTimeout(ReaderCommand.Type.CardStatus));
    }

    /**
     * Abort.
     */
    public void abort() {
        reader.disconnect();
    }

    /**
     * Show insert card.
     *
     * @param callback the callback
     */
    public void showInsertCard(CommandCallback callback) {
        send(getCommandBytes(ReaderCommand.Type.DisplayInsertCard),
                callback, getCommandTimeout(ReaderCommand.Type.DisplayInsertCard)
        );
    }

    /**
     * Show please wait.
     *
     * @param callback the callback
     */
    public void showPleaseWait(CommandCallback callback) {
        send(getCommandBytes(ReaderCommand.Type.DisplayPleaseWait),
                callback, getCommandTimeout(ReaderCommand.Type.DisplayPleaseWait)
        );
    }

    /**
     * Send secure.
     *
     * @param data     the data
     * @param slot     the slot
     * @param callback the callback
     */
    public void sendSecure(byte[] data, int slot, CommandCallback callback) {
        String hexCommand = buildSecureCommand(data, slot);
        final int responseTimeout = 10000;

        sendHex(hexCommand, callback, responseTimeout);
    }

    /**
     * Enter protected session.
     *
     * @param callback the callback
     */
    public void enterProtectedSession(CommandCallback callback) {
        send(getCommandBytes(ReaderCommand.Type.EnterProtectedSession),
                callback, getCommandTimeout(ReaderCommand.Type.EnterProtectedSession));
    }

    /**
     * Init transaction.
     *
     * @param callback the callback
     */
    public void initTransaction(CommandCallback callback) {
        send(getCommandBytes(ReaderCommand.Type.InitTransaction),
                callback, getCommandTimeout(ReaderCommand.Type.InitTransaction));
    }

    /**
     * Is ready boolean.
     *
     * @return the boolean
     */
    public boolean isReady() {
        return reader.isTransportConnected();
    }

    /**
     * Send data.
     *
     * @param data     the data
     * @param callback the callback
     */
    public void sendData(byte[] data, CommandCallback callback) {
        String hexCommand = buildDataCommand(data);
        final int signTimeout = 30000;

        sendHex(hexCommand, callback, signTimeout);
    }


    /**
     * Send request.
     *
     * @param request  the request
     * @param callback the callback
     */
    public void sendRequest(ReferralRepository request, CommandCallback callback) {
        String hexCommand = request.getHexCommand();
        final int responseTimeout = 20000;

        sendHex(hexCommand, callback, responseTimeout);
    }

    /**
     * Enable encryption.
     */
    public void enableEncryption() {
        reader.enableTransportEncryption();
    }

    /**
     * Shutdown.
     */
    public void shutdown() {
        reader.shutdown();
    }

    /**
     * Wait for card.
     *
     * @param callback the callback
     */
    public void waitForCard(CommandCallback callback) {
        send(getCommandBytes(ReaderCommand.Type.CardWait), callback, getCommandTimeout(ReaderCommand.Type.CardWait));
    }

    /**
     * Power off.
     */
    public void powerOff() {
        reader.startTransport();
    }
}
