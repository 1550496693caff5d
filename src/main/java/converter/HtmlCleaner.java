package converter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the HTML that an edited message template gives (HtmlCompat.toHtml) back into the template's stored form:
 * plain text whose placeholders stay as {@code <img src="...">} tags.
 */
public final class HtmlCleaner {

    private static final Pattern TAG = Pattern.compile("<(/?)([a-zA-Z]+)([^>]*)>");
    private static final Pattern SRC = Pattern.compile("src=\"([^\"]*)\"");
    private static final Pattern NUMERIC = Pattern.compile("&#(\\d+);");

    private HtmlCleaner() {
    }

    public static String convert(String html) {
        StringBuffer out = new StringBuffer();
        Matcher tag = TAG.matcher(html);
        while (tag.find()) {
            String replacement = "";
            if (tag.group(2).equalsIgnoreCase("img")) {
                Matcher src = SRC.matcher(tag.group(3));
                if (src.find()) replacement = "<img src=\"" + src.group(1) + "\">";
            }
            tag.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        tag.appendTail(out);
        StringBuffer text = new StringBuffer();
        Matcher num = NUMERIC.matcher(out);
        while (num.find()) {
            num.appendReplacement(text, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(num.group(1))))));
        }
        num.appendTail(text);
        return text.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
