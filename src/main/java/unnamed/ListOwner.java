package unnamed;

/** What a StringListHolder belongs to. */
public class ListOwner {
}
