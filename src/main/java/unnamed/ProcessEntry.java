/*
 * An immutable record of one process. The name, the importance and the current-process flag are
 * public fields, while pid is private behind getPid. All four are set once in the constructor.
 */
package unnamed;

/** A process of this app: its name, pid, importance, and whether it is the current one. */
public class ProcessEntry {
    public final String processName;
    private final int pid;
    public final int importance;
    public final boolean isCurrentProcess;

    public ProcessEntry(String processName, int pid, int importance, boolean isCurrentProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isCurrentProcess = isCurrentProcess;
    }

    public int getPid() {
        return pid;
    }
}
