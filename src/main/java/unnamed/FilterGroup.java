package unnamed;

/** The filters of a connection. */
public class FilterGroup {
}
