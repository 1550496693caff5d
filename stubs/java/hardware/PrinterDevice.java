// Stand-in for the Bluetooth ESC/POS printer library's device: the commands ReceiptBuilder sends; text goes to
// the page, which the connection prints when the paper is cut.
package hardware;

import java.util.ArrayList;
import java.util.List;

import printing.Alignment;
import printing.CharsetCode;
import printing.Country;
import printing.CutMode;
import printing.FontHeight;
import printing.FontSize;
import printing.FontType;
import printing.Language;

public abstract class PrinterDevice {
    protected final StringBuilder page = new StringBuilder();

    /** Every line the stand-in printer has printed, in order. */
    public static final List<String> printedLines = new ArrayList<>();

    public void reset() {
        page.setLength(0);
    }

    public void begin() {
    }

    public void setTextSize(FontSize size, FontHeight height) {
    }

    public void setLanguage(Language language) {
    }

    public void enableKanji() {
    }

    public void setCharset(CharsetCode charset) {
    }

    public void setCountry(Country country) {
    }

    public void setAlignment(Alignment alignment) {
    }

    public void setFont(FontType font) {
    }

    public void setLineSpacing(int lines) {
    }

    public void write(String text) {
        page.append(text);
    }

    public void setCut(CutMode mode) {
        for (String line : page.toString().split("\n", -1)) {
            print(line);
        }
        print("----- cut -----");
        page.setLength(0);
    }

    protected abstract void print(String line);
}
