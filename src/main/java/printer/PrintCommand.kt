package printer

import app.session.CommandCallback
import cardreader.CommandType
import command.TerminalCommand

/**
 * Base of the Solo printer's reader commands (receipt transfer, tip print).
 */
internal abstract class PrintCommand(type: CommandType, callback: CommandCallback) :
    TerminalCommand(type, callback)
