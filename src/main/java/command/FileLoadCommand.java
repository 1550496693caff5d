package command;

import app.session.CommandCallback;
import app.session.ReaderService;
import cardreader.CommandType;

/**
 * One block of a firmware file; the flag marks the last block.
 */
public class FileLoadCommand extends TerminalCommand {

    private final byte[] data;
    private final boolean isLast;

    public FileLoadCommand(byte[] data, boolean isLast, CommandCallback callback) {
        super(CommandType.LoadFile, callback);
        this.data = data;
        this.isLast = isLast;
    }

    @Override
    public void execute(ReaderService adapter) {
        adapter.sendFlagged(data, isLast, getCallback());
    }
}
