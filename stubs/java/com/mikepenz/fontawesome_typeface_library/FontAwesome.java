// Stand-in for the Iconics Font Awesome typeface (not served on Maven Central): the icons the app uses, with their
// glyphs in assets/fontawesome-webfont.ttf.
package com.mikepenz.fontawesome_typeface_library;

public class FontAwesome {

    public static final String FONT_ASSET = "fontawesome-webfont.ttf";

    public enum Icon {
        faw_user('\uf007'), faw_clock('\uf017'), faw_calendar('\uf073'), faw_smile('\uf118'),
        faw_list('\uf03a'), faw_star('\uf005'), faw_gift('\uf06b'), faw_paw('\uf1b0');

        private final char character;

        Icon(char character) {
            this.character = character;
        }

        public char getCharacter() {
            return character;
        }

        public String getFormattedName() {
            return "{" + name().replace('_', '-') + "}";
        }
    }
}
