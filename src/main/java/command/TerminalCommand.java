package command;

import app.session.CommandCallback;
import app.session.ReaderService;
import cardreader.CommandType;

/**
 * One command for the reader thread to send; the base form sends the adapter's frame for its type.
 */
public class TerminalCommand {

    private final CommandType type;
    private final CommandCallback callback;

    public TerminalCommand(CommandType type, CommandCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    public CommandType getType() {
        return type;
    }

    public CommandCallback getCallback() {
        return callback;
    }

    public void execute(ReaderService adapter) {
        switch (type) {
            case DeviceInfo: adapter.sendConfiguration(callback); break;
            case Echo: adapter.ping(callback); break;
            case CardStatus: adapter.requestCardStatus(callback); break;
            case WaitForCard: adapter.waitForCard(callback); break;
            case DisplayTextInsertCard: adapter.showInsertCard(callback); break;
            case DisplayTextPleaseWait: adapter.showPleaseWait(callback); break;
            case EnterProtectedMode: adapter.enterProtectedSession(callback); break;
            case InitTransaction: adapter.initTransaction(callback); break;
            case LeaveProtectedModeUnencrypted: adapter.sendFlagged(new byte[0], false, callback); break;
            default: throw new IllegalStateException("No frame for " + type);
        }
    }

    @Override
    public String toString() {
        return "TerminalCommand{" + type + "}";
    }
}
