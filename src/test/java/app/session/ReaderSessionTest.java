package app.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.cardreader.AppSession;
import ble.device.CableDevice;
import cardreader.CardReaderError;
import cardreader.ConnectionMode;
import cardreader.CycleEvent;
import cardreader.SessionCallback;
import config.ReaderConfig;
import device.DeviceSession;
import device.PinPlusDevice;
import encoding.BerEncoder;
import exceptions.TlvException;
import message.StatusCode;
import model.TipResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import protocol.BaseDao;
import protocol.DeviceInfoError;
import protocol.ReaderCommand;
import printer.SoloPrinterResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReaderSessionTest {

    private final BlockingQueue<Object> events = new ArrayBlockingQueue<>(20);
    // AppSession keeps the first host it is given, so the host's records are shared by the tests
    private static final List<QualityIndicatorEvent> quality = new CopyOnWriteArrayList<>();
    private static final List<StatusCode> reports = new CopyOnWriteArrayList<>();

    @Test
    public void connectsToCableReaderAndReadsCard() throws Exception {
        PinPlusDevice device = connect();

        assertTrue(device.requestDeviceInfo());
        assertEquals("info", next());
        assertArrayEquals("CABLE0001".getBytes(), device.getDeviceInfo().getDeviceData());
        assertEquals(0x01010108, device.getProtocol().getFirmwareVersion());

        CableDevice.insertCard(BerEncoder.fromHex("5A0841111111111111115F24032812315F200A4A2E2043415244484F4C"));
        assertTrue(device.waitForCard());
        BaseDao card = (BaseDao) next();
        assertArrayEquals(BerEncoder.fromHex("4111111111111111"), card.find(BerEncoder.fromHex("5A")));
        assertArrayEquals(BerEncoder.fromHex("281231"), card.find(BerEncoder.fromHex("5F24")));

        shadowOf(Looper.getMainLooper()).idle();
        // the reader asked for the card while the command ran
        assertEquals(StatusCode.PRESENT_CARD, reports.get(0).getCode());
        // one quality record per exchange: acknowledged once, answer length measured
        assertEquals(2, quality.size());
        ReaderQualityIndicator read = quality.get(1).getIndicator();
        assertEquals(1, read.getAckRecv());
        assertEquals(5, read.getCmdLength());
        assertTrue(read.getRspLength() > 30);
        CableDevice.removeCard();
    }

    @Test
    public void printsReceiptOnReaderPrinter() throws Exception {
        PinPlusDevice device = connect();
        byte[] receipt = "\u001B@TOTAL 12.50 AUD\n".getBytes();
        CableDevice.takePrinted();

        assertTrue(device.printEscPos(1, receipt, true, false, events::add));

        assertEquals(new SoloPrinterResult.Success("OK"), next());
        assertArrayEquals(receipt, CableDevice.takePrinted());
    }

    @Test
    public void refusedCommandEndsInNotAllowed() throws Exception {
        PinPlusDevice device = connect();

        assertTrue(device.initTransaction());

        assertEquals(CardReaderError.NOT_ALLOWED, next());
    }

    private PinPlusDevice connect() throws InterruptedException {
        AppSession.initialize(RuntimeEnvironment.getApplication(), new ReaderConfig() {
            @Override
            public void handleEvent(CycleEvent event) {
            }

            @Override
            public void onErrorResponse(StatusCode status) {
                reports.add(status);
            }

            @Override
            public void onQualityIndicator(QualityIndicatorEvent event) {
                quality.add(event);
            }
        }, false, null);
        AppSession.getInstance().setDeviceAttachedListener(events::add);
        SessionCallback.ReaderParametersBuilder params = new SessionCallback.ReaderParametersBuilder()
                .setConnectionMode(ConnectionMode.CABLE).setAddress("usb:1");
        AppSession.getInstance().connectDevice(params.build());

        PinPlusDevice device = (PinPlusDevice) next();
        device.sendCommandList(Arrays.asList(
                command(ReaderCommand.Type.CardWait, "0002FF0302"),
                command(ReaderCommand.Type.CardStatus, "0002FF0301"),
                command(ReaderCommand.Type.InitTransaction, "0002FF0501")));
        assertTrue(device.start(new Listener()));
        shadowOf(Looper.getMainLooper()).idle();
        quality.clear();
        reports.clear();
        return device;
    }

    private static ReaderCommand command(ReaderCommand.Type type, String hex) {
        return new ReaderCommand(type, Base64.encodeToString(BerEncoder.fromHex(hex), Base64.NO_WRAP), 30000);
    }

    private Object next() throws InterruptedException {
        Object event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no answer from the reader", event);
        return event;
    }

    private class Listener implements DeviceSession.SessionListener {
        @Override public void onReady(DeviceSession device) { }
        @Override public void onDeviceInfoReceived(DeviceSession session) { events.add("info"); }
        @Override public void onCardStatusResult(DeviceSession session, BaseDao data) { events.add(data); }
        @Override public void onEnteredProtectedMode(DeviceSession device, BaseDao data) { }
        @Override public void onProcessedMessage(DeviceSession device, List<BaseDao> responseFrameSet) { events.add(responseFrameSet); }
        @Override public void onError(DeviceSession device, List<BaseDao> responseFrameSet, CardReaderError readerError) { events.add(readerError); }
        @Override public void onStarted(DeviceSession device) { }
        @Override public void onStopped(DeviceSession device) { }
        @Override public void onPrepareFileLoadResult(DeviceSession deviceSession) { }
        @Override public void onLoadFileResult(DeviceSession deviceSession) { }
        @Override public void onDisplayTextPleaseWait(DeviceSession deviceSession) { }
        @Override public void onDeviceInfoError(TlvException e, DeviceInfoError deviceInfo) { events.add(e); }
        @Override public void onTipResponseReceived(TipResult result) { }
        @Override public void onWaitingForCardResultPinPlus(DeviceSession deviceSession, BaseDao waitingForCardResult) { events.add(waitingForCardResult); }
    }
}
