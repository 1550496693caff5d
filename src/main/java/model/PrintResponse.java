package model;

import command.PrintCommand;
import encoding.BerEncoder;
import printer.SoloPrinterStatus;
import printer.TransferCommandStatus;
import protocol.BaseDao;

/**
 * The printer's answer to a print job: transfer status (tag DF10) and printer status (DF11).
 */
public class PrintResponse {

    private static final byte[] TAG_TRANSFER = {(byte) 0xDF, 0x10};
    private static final byte[] TAG_PRINTER = {(byte) 0xDF, 0x11};

    private final TransferCommandStatus status;
    private final SoloPrinterStatus details;

    public PrintResponse(PrintCommand.Job job, BaseDao answer) {
        this(answer);
    }

    public PrintResponse(PrintCommand.Job.Kind kind, BaseDao answer) {
        this(answer);
    }

    private PrintResponse(BaseDao answer) {
        byte[] transfer = answer.find(TAG_TRANSFER);
        byte[] printer = answer.find(TAG_PRINTER);
        status = find(transfer == null ? -1 : BerEncoder.decodeInt(transfer));
        details = printer == null ? SoloPrinterStatus.UNKNOWN : SoloPrinterStatus.fromCode(BerEncoder.decodeInt(printer));
    }

    private static TransferCommandStatus find(int code) {
        for (TransferCommandStatus s : TransferCommandStatus.values()) {
            if (s.getStatus() != null && s.getStatus() == code) {
                return s;
            }
        }
        return TransferCommandStatus.GENERIC_ERROR;
    }

    public TransferCommandStatus getStatus() {
        return status;
    }

    public SoloPrinterStatus getDetails() {
        return details;
    }
}
