// Stand-in for the Epson ePOS2 receipt printer (a device): buffers the commands it is sent and, on sendData,
// "prints" the buffered text as lines to standard output and to printedLines.
package com.epson.epos2.printer;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

import java.util.ArrayList;
import java.util.List;

public class Printer {
    public static final int TRUE = 1;
    public static final int FALSE = 0;
    public static final int PARAM_DEFAULT = -2;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int COLOR_1 = 1;
    public static final int FONT_A = 0;
    public static final int FONT_B = 1;
    public static final int CUT_FEED = 1;
    public static final int CODE_SUCCESS = 0;
    public static final int ERR_CONNECT = 2;
    public static final int ERR_ILLEGAL = 5;

    /** Every line the stand-in printer has printed, in order. */
    public static final List<String> printedLines = new ArrayList<>();

    private final StringBuilder buffer = new StringBuilder();
    private String target;
    private ReceiveListener listener;
    private int pulses;

    public Printer(int model, int lang, Context context) throws Epos2Exception {
    }

    public void connect(String target, int timeout) throws Epos2Exception {
        if (target == null || target.isEmpty()) {
            throw new Epos2Exception(ERR_CONNECT);
        }
        this.target = target;
    }

    public void disconnect() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(ERR_ILLEGAL);
        }
        target = null;
    }

    public PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(target != null ? TRUE : FALSE, target != null ? TRUE : FALSE);
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public void addText(String text) throws Epos2Exception {
        buffer.append(text);
    }

    public void addTextAlign(int align) throws Epos2Exception {
    }

    public void addTextFont(int font) throws Epos2Exception {
    }

    public void addTextLang(int lang) throws Epos2Exception {
    }

    public void addTextSize(int width, int height) throws Epos2Exception {
    }

    public void addTextStyle(int reverse, int underline, int bold, int color) throws Epos2Exception {
    }

    public void addFeedLine(int line) throws Epos2Exception {
        for (int i = 0; i < line; i++) {
            buffer.append('\n');
        }
    }

    public void addFeedUnit(int unit) throws Epos2Exception {
    }

    public void addCut(int type) throws Epos2Exception {
        buffer.append("\n----- cut -----\n");
    }

    public void addPulse(int drawer, int time) throws Epos2Exception {
        pulses++;
    }

    public void sendData(int timeout) throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(ERR_CONNECT);
        }
        for (String line : buffer.toString().split("\n", -1)) {
            printedLines.add(line);
            System.out.println("[printer " + target + "] " + line);
        }
        if (pulses > 0) {
            System.out.println("[printer " + target + "] drawer pulse");
            printedLines.add("<drawer pulse>");
        }
        buffer.setLength(0);
        pulses = 0;
        if (listener != null) {
            listener.onPtrReceive(this, CODE_SUCCESS, getStatus(), null);
        }
    }

    public void clearCommandBuffer() {
        buffer.setLength(0);
        pulses = 0;
    }
}
