package mars.nomad.com.m0_NsFrameWork.Util;

/**
 * Checks on text input.
 */
public class StringChecker {

    /**
     * True when the text is not null and holds more than whitespace.
     */
    public static boolean isStringNotNull(String text) {
        // trim removes only characters up to U+0020, so text of non-breaking spaces counts as
        // non-empty.
        return text != null && text.trim().length() > 0;
    }

    /**
     * True when Integer.parseInt accepts the text, e.g. "120" or "-3"; "12.5", "" and null are not.
     */
    public static boolean isInteger(String text) {
        if (text == null) {
            return false;
        }
        try {
            // Values outside the int range, such as "3000000000", fail. A leading '+' is accepted.
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
