/*
 * Base activity that prints payment receipts and sends a drawer pulse through either an Epson
 * Printer or a PrinterConnection, chosen by the printer type preference. The Printer paths
 * connect, build or send, clear the command buffer and then disconnect. onPause also disconnects.
 * The PrinterConnection path gets a connection only when checkBluetoothPermission calls
 * openConnection. Permission results come back through onRequestPermissionsResult.
 */
package app.base

import android.widget.Toast
import app.util.AppPreferences
import app.util.DebugLog
import app.util.ReceiptBuilder
import app.util.StringUtil
import au.com.alrirex.R
import au.com.alrirex.activity.BaseActivity
import au.com.alrirex.db.entity.Payment
import bluetooth.PrinterConnection
import com.epson.epos2.Epos2Exception
import com.epson.epos2.printer.Printer
import com.epson.epos2.printer.PrinterStatusInfo
import com.epson.epos2.printer.ReceiveListener
import dialog.MessageDialog
import printing.PrintScale

/**
 * Base activity that handles the receipt printer connection
 *
 */
abstract class ToolbarActivity : BaseActivity(), ReceiveListener {
    /**
     * disconnect releases printer first and closes connection only when printer is null, so each
     * call frees one of these at most.
     */
    private var printer: Printer? = null
    private var connection: PrinterConnection? = null

    open fun getPrinter(): Printer? {
        return printer
    }

    open fun getConnection(): PrinterConnection? {
        return connection
    }

    open fun isBluetooth(): Boolean {
        // Type 0 selects the Epson Printer path in printTicket and printPayment; any other value
        // uses PrinterConnection.
        return AppPreferences.getReceiptPrinterType() == 0
    }

    override fun onPtrReceive(printer: Printer?, code: Int, status: PrinterStatusInfo?, printJobId: String?) {
        // do nothing
    }

    /**
     * disconnect to printer
     *
     * */
    open fun disconnect() {
        if (getPrinter() != null) {
            try {
                getPrinter()?.disconnect()
                // Cleared only after a successful disconnect; if disconnect throws, the old
                // Printer stays referenced until connectPrinter replaces it.
                setPrinter(null)
            } catch (e: Epos2Exception) {
                e.printStackTrace()
            }
        } else if (getConnection() != null) {
            getConnection()?.close()
            setConnection(null)
        }
    }

    /**
     * connect to printer
     * @return true if connected
     */
    open fun connectPrinter(): Boolean {
        logStatus("before connect")
        // A null printer or status compares unequal to Printer.TRUE, so connected is false when no
        // printer exists yet.
        val connected = getPrinter()?.status?.connection == Printer.TRUE
        // if connection up and running then disconnect
        if (connected) {
            // An existing printer that is connected is disconnected before a new
            // Printer is created; otherwise the old object is simply replaced.
            disconnect()
        }

        try {
            // open connection
            setPrinter(
                Printer(
                    AppPreferences.getReceiptPrinterModelCode(),
                    AppPreferences.getReceiptPrinterLanguageCode(),
                    this
                )
            )
            getPrinter()?.connect(
                AppPreferences.getReceiptPrinterTarget(),
                Printer.PARAM_DEFAULT
            )
        } catch (e: Epos2Exception) {
            // The new Printer stays set but unconnected, and callers stop without printing.
            return false
        }

        // add listener for callback
        getPrinter()?.setReceiveEventListener(this)

        DebugLog.logDebugFormat(logTag, "printer %s opened", AppPreferences.getReceiptPrinterTarget())
        return true
    }

    /**
     * open bluetooth connection
     */
    open fun openConnection() {
        setConnection(PrinterConnection())

        // Any result other than CONNECTED clears the field; printTicket and printPayment test for
        // null to detect this.
        if (getConnection()!!.connect(AppPreferences.getReceiptPrinterTarget())
            != PrinterConnection.CONNECTED
        ) {
            showErrorRes(R.string.msg_failed_to_connect_printer)
            setConnection(null)
        }
    }

    /**
     * send a drawer pulse to the printer
     *
     * */

    open fun printTicket() {
        // With no target there is nothing to connect to, so the user is asked to select a printer.
        if (StringUtil.isNullOrEmpty(AppPreferences.getReceiptPrinterTarget())) {
            MessageDialog.show(
                getString(
                    R.string.msg_common_select,
                    getString(R.string.printer)
                ), this
            )
            return
        }

        if (isBluetooth()) {
            var c = connectPrinter()
            if (!c) {
                return
            }
            try {
                // Queues the drawer pulse; sendData then transmits the buffered commands.
                getPrinter()!!.addPulse(0, 0)
                getPrinter()!!.sendData(Printer.PARAM_DEFAULT)
            } catch (e: Epos2Exception) {
                showError(String.format("%s : %s", getString(R.string.error), e.message))
                e.printStackTrace()
            }
            // Runs whether or not sending failed, so the buffer is emptied before disconnect.
            getPrinter()!!.clearCommandBuffer()
            disconnect()
        } else {
            // bluetooth permission check
            checkBluetoothPermission()

            if (getConnection() != null) {
                getConnection()!!.sendPulse(
                    PrintScale.TWO,
                    25, 250
                )
                // Closed, but the field keeps the object until disconnect or setConnection clears
                // it.
                getConnection()!!.close()
            }
        }
    }

    /**
     * print receipt
     * @param payment payment
     * @param reprint if it is reprint or not
     *
     * */
    open fun printPayment(payment: Payment, reprint: Boolean) {
        // A set first salon name is what counts as a configured receipt template.
        if (!isTemplateSet()) {
            showError(
                getString(
                    R.string.msg_mandate_register_common,
                    getString(R.string.template)
                )
            )
            return
        }
        if (StringUtil.isNullOrEmpty(AppPreferences.getReceiptPrinterTarget())) {
            MessageDialog.show(
                getString(
                    R.string.msg_common_select,
                    getString(R.string.printer)
                ), this
            )
            return
        }
        if (isBluetooth()) {
            var c = connectPrinter()
            if (!c) {
                return
            }
            printPaymentDirect(payment, reprint)
        } else {
            // bluetooth permission check
            checkBluetoothPermission()

            if (getConnection() != null) {
                printPaymentWithConnection(payment, reprint)
            }
        }
    }

    /**
     * print payment with printer direct
     *
     * */
    open fun printPaymentDirect(payment: Payment, reprint: Boolean) {
        // The receipt is built against the printer and then sent in one sendData call; a send
        // error is shown to the user, and the buffer is still cleared and the printer disconnected.
        ReceiptBuilder(getPrinter()).buildReceipt(
            this,
            payment, false, reprint,
            false
        )
        try {
            getPrinter()!!.sendData(Printer.PARAM_DEFAULT)
        } catch (e: Epos2Exception) {
            showError(String.format("%s : %s", getString(R.string.error), e.message))
            e.printStackTrace()
        }
        logStatus("before buffer")
        getPrinter()!!.clearCommandBuffer()
        logStatus("after clear buffer")
        // disconnect
        disconnect()
    }

    /**
     *
     * print payment with connection
     *
     * */
    open fun printPaymentWithConnection(payment: Payment, reprint: Boolean) {
        ReceiptBuilder(getConnection()).buildReceipt(
            this,
            payment, false, reprint,
            false
        )
        // disconnect
        getConnection()?.close()
        setConnection(null)
        disconnect()
    }

    /**
     * Releases the printer or connection whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        disconnect()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to onPermissionResult so request code 12 can open the connection.
        onPermissionResult(requestCode, grantResults)
    }

    private fun logStatus(title: String) {
        // Both status values log as null when no printer exists.
        DebugLog.logDebugFormat(
            logTag,
            "#%s# printer connection : %d online :%d",
            title,
            getPrinter()?.status?.connection,
            getPrinter()?.status?.online
        )
    }

    open fun setPrinter(printer: Printer?) {
        this.printer = printer
    }

    open fun setConnection(connection: PrinterConnection?) {
        this.connection = connection
    }

    open fun showPermissionNeeded(){
        Toast.makeText(this, getString(R.string.msg_need_permission_to_operate), Toast.LENGTH_SHORT).show()
    }

    private fun isTemplateSet(): Boolean {
        return !StringUtil.isNullOrEmpty(AppPreferences.getReceiptSalonName1())
    }
}
