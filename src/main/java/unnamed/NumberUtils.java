/*
 * Reports whether a string parses as an int; null and overflowing values give false.
 */
package unnamed;

public class NumberUtils {

    public static boolean isNumeric(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
