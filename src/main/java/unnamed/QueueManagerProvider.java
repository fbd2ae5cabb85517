/*
 * Fixes ModuleValue's type to QueueManager and returns the given instance.
 */
package unnamed;

/** Provides the QueueManager. */
public class QueueManagerProvider extends ModuleValue<QueueManager> {
    public QueueManagerProvider(QueueManager value) {
        super(value);
    }
}
