package command;

import app.session.CommandCallback;
import app.session.ReaderService;
import cardreader.CommandType;

/**
 * Announces a firmware file load, optionally for one application id.
 */
public class PrepareFileLoadCommand extends TerminalCommand {

    private final byte[] applicationId;

    public PrepareFileLoadCommand(CommandType type, byte[] applicationId, CommandCallback callback) {
        super(type, callback);
        this.applicationId = applicationId == null ? new byte[0] : applicationId;
    }

    @Override
    public void execute(ReaderService adapter) {
        adapter.sendSecure(applicationId, 0, getCallback());
    }
}
