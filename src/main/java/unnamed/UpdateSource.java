/*
 * Holds a reassignable reference to the UpdateScheduler that receives updates.
 */
package unnamed;

/** Where a delayed update goes. */
public class UpdateSource {
    public UpdateScheduler target;

    public UpdateSource(UpdateScheduler target) {
        this.target = target;
    }
}
