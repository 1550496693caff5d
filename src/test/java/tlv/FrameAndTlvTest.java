package tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.session.DelimitedDecoder;
import app.session.LengthPrefixedDecoder;
import encoding.BerEncoder;
import exceptions.TlvException;
import framing.FrameUtils;
import message.ReaderMessage;
import org.junit.Test;

public class FrameAndTlvTest {

    @Test
    public void lengthPrefixedDecoderCutsFramesOutOfAnyChunking() {
        List<byte[]> frames = new ArrayList<>();
        LengthPrefixedDecoder decoder = new LengthPrefixedDecoder(frames::add);
        byte[] ping = BerEncoder.fromHex("0002FF1202");
        byte[] secure = FrameUtils.withChecksum(BerEncoder.fromHex("000301120041"));
        byte[] stream = FrameUtils.append(ping, secure);

        // one byte at a time: nothing is delivered before a frame is complete
        for (byte b : stream) {
            decoder.feed(new byte[]{b});
        }
        // and both frames at once
        decoder.feed(stream);

        assertEquals(4, frames.size());
        assertArrayEquals(ping, frames.get(0));
        assertArrayEquals(secure, frames.get(1));
        assertArrayEquals(ping, frames.get(2));
        assertArrayEquals(secure, frames.get(3));
    }

    @Test
    public void longLengthFieldAndSequenceNibble() {
        byte[] payload = new byte[0x9000];
        payload[0] = 0x02;
        byte[] frame = FrameUtils.withSequence(FrameUtils.append(
                FrameUtils.append(FrameUtils.encodeLength(payload.length), new byte[]{(byte) 0xFF}), payload), 0x13);
        List<byte[]> frames = new ArrayList<>();
        new LengthPrefixedDecoder(frames::add).feed(frame);

        assertEquals(1, frames.size());
        ReaderMessage message = new ReaderMessage(frames.get(0));
        assertEquals(3, message.getSequence());
        assertEquals(2, message.getModuleId());
    }

    @Test
    public void readerMessageTellsAckStatusReportAndBrokenSecureFrame() {
        assertTrue(new ReaderMessage(BerEncoder.fromHex("00010621")).isAck());
        ReaderMessage report = new ReaderMessage(BerEncoder.fromHex("0002FF2101"));
        assertTrue(report.isError());
        assertFalse(new ReaderMessage(BerEncoder.fromHex("0002FF2105")).isError());
        assertTrue(new ReaderMessage(BerEncoder.fromHex("0002FF2105")).isNotAllowed());

        byte[] secure = FrameUtils.withChecksum(BerEncoder.fromHex("000301210041"));
        assertFalse(new ReaderMessage(secure).isBroken());
        secure[5] ^= 0x01;
        assertTrue(new ReaderMessage(secure).isBroken());
        try {
            new ReaderMessage(BerEncoder.fromHex("0005FF2100"));
            fail("a frame shorter than its length field is invalid");
        } catch (TlvException expected) {
        }
    }

    @Test
    public void delimitedDecoderEndsFramesOnDoubleDelimiter() {
        List<byte[]> frames = new ArrayList<>();
        DelimitedDecoder decoder = new DelimitedDecoder(frames::add);
        decoder.feed(BerEncoder.fromHex("01020E"));
        decoder.feed(BerEncoder.fromHex("0E03040E0E"));

        assertEquals(2, frames.size());
        assertArrayEquals(BerEncoder.fromHex("01020E0E"), frames.get(0));
        assertArrayEquals(BerEncoder.fromHex("03040E0E"), frames.get(1));
    }

    @Test
    public void aNewDelimitedDecoderDoesNotInheritAnotherOnesHalfDelimiter() {
        List<byte[]> frames = new ArrayList<>();
        new DelimitedDecoder(frames::add).feed(BerEncoder.fromHex("01020E"));
        new DelimitedDecoder(frames::add).feed(BerEncoder.fromHex("0E03040E0E"));

        assertEquals(1, frames.size());
        assertArrayEquals(BerEncoder.fromHex("0E03040E0E"), frames.get(0));
    }

    @Test
    public void parsesNestedTlvWithMultiByteTagsAndLongLength() throws TlvException {
        byte[] name = new byte[200];
        java.util.Arrays.fill(name, (byte) 'A');
        byte[] inner = FrameUtils.append(BerEncoder.fromHex("5A084111111111111111"),
                FrameUtils.append(BerEncoder.fromHex("5F2081C8"), name));
        byte[] tlv = FrameUtils.append(BerEncoder.fromHex("E181D6"), inner);

        Vector<TlvElement> elements = TlvParser.parseAll(tlv);

        assertEquals(1, elements.size());
        TlvConstructed card = (TlvConstructed) elements.get(0);
        assertEquals(2, card.children.size());
        TlvPrimitive pan = (TlvPrimitive) card.children.get(0);
        assertArrayEquals(BerEncoder.fromHex("4111111111111111"), pan.getBytes());
        TlvPrimitive holder = (TlvPrimitive) card.children.get(1);
        assertArrayEquals(BerEncoder.fromHex("5F20"), holder.getTag());
        assertEquals(200, holder.getValueLength());
        assertEquals(tlv.length, card.getLength());
    }

    @Test
    public void rejectsTruncatedTlv() {
        try {
            TlvParser.parseAll(BerEncoder.fromHex("5A0841111111"));
            fail("length beyond the data must be rejected");
        } catch (TlvException expected) {
            assertEquals("Length value too high", expected.getMessage());
        }
        try {
            TlvParser.parseAll(BerEncoder.fromHex("5A"));
            fail("a tag without length must be rejected");
        } catch (TlvException expected) {
            assertEquals("Missing length field", expected.getMessage());
        }
    }
}
