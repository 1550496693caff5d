package command;

import app.session.CommandCallback;
import app.session.ReaderService;
import cardreader.CommandType;
import cardreader.CommandWithTimeout;

/**
 * A ready-made frame (from the backend) sent as it is.
 */
public class RawCommand extends TerminalCommand {

    private final CommandWithTimeout command;

    public RawCommand(CommandCallback callback, CommandWithTimeout command) {
        super(CommandType.ProcessMessage, callback);
        this.command = command;
    }

    @Override
    public void execute(ReaderService adapter) {
        adapter.send(command.getCommandBytes(), getCallback(), command.getTimeout());
    }
}
