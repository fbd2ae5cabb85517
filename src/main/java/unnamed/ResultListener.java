/*
 * A single callback with no arguments; TaskBase.addOnSuccessListener takes it.
 */
package unnamed;

public interface ResultListener {
        void onResult();
}
