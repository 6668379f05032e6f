/*
 * Currencies a shop sign can charge: economy money or XP levels.
 */
package unnamed;

public enum PaymentType
{
    MONEY,
    XP
}
