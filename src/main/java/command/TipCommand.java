package command;

import java.io.ByteArrayOutputStream;

import app.session.CommandCallback;
import app.session.ReaderService;
import cardreader.CommandType;
import encoding.BerEncoder;

/**
 * Asks the customer for a tip on the reader: the mode, then each proposed amount (tag C0, 4 bytes).
 */
public class TipCommand extends TerminalCommand {

    private final byte[] data;

    public TipCommand(int mode, int[] amounts, CommandCallback callback) {
        super(CommandType.Tip, callback);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(mode);
        for (int amount : amounts) {
            out.write(0xC0);
            out.write(4);
            out.write(BerEncoder.encodeInt(amount, 4, 4, true), 0, 4);
        }
        data = out.toByteArray();
    }

    @Override
    public void execute(ReaderService adapter) {
        adapter.sendData(data, getCallback());
    }
}
