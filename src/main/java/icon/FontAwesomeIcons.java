package icon;

import java.util.HashMap;
import java.util.Map;

// Font Awesome icon names the app draws, each to its character in assets/fontawesome-webfont.ttf.
public class FontAwesomeIcons {
    private static final Map<String, String> ICONS = new HashMap<>();

    static {
        ICONS.put("fa-bar-chart-o", "\uf080");
        ICONS.put("fa-barcode", "\uf02a");
        ICONS.put("fa-book", "\uf02d");
        ICONS.put("fa-calendar", "\uf073");
        ICONS.put("fa-calendar-minus-o", "\uf272");
        ICONS.put("fa-camera", "\uf030");
        ICONS.put("fa-caret-square-o-left", "\uf191");
        ICONS.put("fa-caret-square-o-right", "\uf152");
        ICONS.put("fa-check", "\uf00c");
        ICONS.put("fa-check-circle-o", "\uf05d");
        ICONS.put("fa-check-square-o", "\uf046");
        ICONS.put("fa-chevron-circle-left", "\uf137");
        ICONS.put("fa-chevron-circle-right", "\uf138");
        ICONS.put("fa-chevron-left", "\uf053");
        ICONS.put("fa-chevron-right", "\uf054");
        ICONS.put("fa-child", "\uf1ae");
        ICONS.put("fa-circle-o", "\uf10c");
        ICONS.put("fa-clock-o", "\uf017");
        ICONS.put("fa-cloud-upload", "\uf0ee");
        ICONS.put("fa-cog", "\uf013");
        ICONS.put("fa-commenting", "\uf27a");
        ICONS.put("fa-credit-card", "\uf09d");
        ICONS.put("fa-credit-card-alt", "\uf283");
        ICONS.put("fa-envelope", "\uf0e0");
        ICONS.put("fa-envelope-o", "\uf003");
        ICONS.put("fa-eraser", "\uf12d");
        ICONS.put("fa-exchange", "\uf0ec");
        ICONS.put("fa-external-link", "\uf08e");
        ICONS.put("fa-eye", "\uf06e");
        ICONS.put("fa-file-text-o", "\uf0f6");
        ICONS.put("fa-film", "\uf008");
        ICONS.put("fa-floppy-o", "\uf0c7");
        ICONS.put("fa-folder-o", "\uf114");
        ICONS.put("fa-gift", "\uf06b");
        ICONS.put("fa-group", "\uf0c0");
        ICONS.put("fa-handshake-o", "\uf2b5");
        ICONS.put("fa-heart", "\uf004");
        ICONS.put("fa-heart-o", "\uf08a");
        ICONS.put("fa-history", "\uf1da");
        ICONS.put("fa-home", "\uf015");
        ICONS.put("fa-info-circle", "\uf05a");
        ICONS.put("fa-lightbulb-o", "\uf0eb");
        ICONS.put("fa-list-ol", "\uf0cb");
        ICONS.put("fa-mars", "\uf222");
        ICONS.put("fa-medkit", "\uf0fa");
        ICONS.put("fa-minus", "\uf068");
        ICONS.put("fa-minus-square-o", "\uf147");
        ICONS.put("fa-mobile", "\uf10b");
        ICONS.put("fa-money", "\uf0d6");
        ICONS.put("fa-paper-plane-o", "\uf1d9");
        ICONS.put("fa-paw", "\uf1b0");
        ICONS.put("fa-pencil-square-o", "\uf044");
        ICONS.put("fa-picture-o", "\uf03e");
        ICONS.put("fa-plus", "\uf067");
        ICONS.put("fa-plus-square-o", "\uf196");
        ICONS.put("fa-print", "\uf02f");
        ICONS.put("fa-question", "\uf128");
        ICONS.put("fa-question-circle", "\uf059");
        ICONS.put("fa-refresh", "\uf021");
        ICONS.put("fa-reorder", "\uf0c9");
        ICONS.put("fa-retweet", "\uf079");
        ICONS.put("fa-scissors", "\uf0c4");
        ICONS.put("fa-search", "\uf002");
        ICONS.put("fa-share-alt", "\uf1e0");
        ICONS.put("fa-shopping-cart", "\uf07a");
        ICONS.put("fa-smile-o", "\uf118");
        ICONS.put("fa-star", "\uf005");
        ICONS.put("fa-star-half-o", "\uf123");
        ICONS.put("fa-ticket", "\uf145");
        ICONS.put("fa-times", "\uf00d");
        ICONS.put("fa-trash-o", "\uf014");
        ICONS.put("fa-undo", "\uf0e2");
        ICONS.put("fa-usd", "\uf155");
        ICONS.put("fa-venus", "\uf221");
        ICONS.put("fa-wrench", "\uf0ad");
    }

    public static Map<String, String> getIcons() {
        return ICONS;
    }
}
