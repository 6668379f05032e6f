/*
 * Holds one patch note's title, description and category, all set once in the constructor and read
 * through getters.
 */
package unnamed;

public class PatchNote
{
    private String title;
    private String description;
    /**
     * The category decides which patch-notes menu filter shows this note.
     */
    private PatchType type;

    public PatchNote(String title, String description, PatchType type)
    {
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public PatchType getType() {
        return type;
    }
}
