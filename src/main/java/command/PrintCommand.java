package command;

import java.io.ByteArrayOutputStream;

import app.session.CommandCallback;
import app.session.ReaderService;
import bytes.IntBytes;
import cardreader.CommandType;

/**
 * Sends a print job to the printer built into the reader, as a data command whose data is
 * [job kind][protocol][job id (2 bytes)][flags][print data]; flags bit 0 = last block of the job,
 * bit 1 = more pages follow.
 */
public class PrintCommand extends TerminalCommand {

    public enum Protocol {
        ESC_POS(1);

        final int code;

        Protocol(int code) {
            this.code = code;
        }
    }

    private final byte[] data;

    public PrintCommand(Job job, CommandCallback callback) {
        super(CommandType.Transfer, callback);
        this.data = job.encode();
    }

    public PrintCommand(Job.Kind kind, CommandCallback callback) {
        super(CommandType.Transfer, callback);
        this.data = new byte[]{(byte) kind.ordinal(), 0, 0, 0, 1};
    }

    @Override
    public void execute(ReaderService adapter) {
        adapter.sendData(data, getCallback());
    }

    public abstract static class Job {

        public enum Kind {
            TEXT, RAW
        }

        abstract byte[] encode();

        public static class Raw extends Job {
            private final int jobId;
            private final byte[] raw;
            private final boolean isLast;
            private final boolean hasMorePages;
            private final Protocol protocol;

            public Raw(int jobId, byte[] raw, boolean isLast, boolean hasMorePages, Protocol protocol) {
                this.jobId = jobId;
                this.raw = raw;
                this.isLast = isLast;
                this.hasMorePages = hasMorePages;
                this.protocol = protocol;
            }

            @Override
            byte[] encode() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(Kind.RAW.ordinal());
                out.write(protocol.code);
                out.write(IntBytes.toBytes(jobId), 0, 2);
                out.write((isLast ? 1 : 0) | (hasMorePages ? 2 : 0));
                out.write(raw, 0, raw.length);
                return out.toByteArray();
            }
        }
    }
}
