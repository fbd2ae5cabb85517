package unnamed;

/** The state of a data request. */
public class RequestState {
}
