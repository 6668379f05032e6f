/*
 * Patch note categories; ALL makes the notes menu list every note.
 */
package unnamed;

public enum PatchType
{
    BUG_FIXES,
    NEW_ADDITIONS,
    CHANGE,
    ALL
}
