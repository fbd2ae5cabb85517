/*
 * Builds ProcessEntry records for the running processes that share this application's uid, and
 * finds the entry for the calling process. getRunningProcesses asks ActivityManager for running
 * app processes, keeps those with a matching uid, and flags the one whose name equals the
 * application's process name. getCurrentProcess searches that list by Process.myPid and, when
 * nothing matches, builds an entry from getProcessName. INSTANCE is a shared instance with no
 * state.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProcessInfoProvider {
  public static final ProcessInfoProvider INSTANCE = new ProcessInfoProvider();

  // Bits of mask select defaults for pid (2), importance (4) and the current-process flag (8).
  public static ProcessEntry createWithDefaults(
      ProcessInfoProvider processInfoProvider,
      String packageName,
      int pid,
      int importance,
      boolean isCurrentProcess,
      int mask,
      Object unused) {
    if ((mask & 2) != 0)
      pid = 0;
    if ((mask & 4) != 0)
      importance = 0;
    if ((mask & 8) != 0)
      isCurrentProcess = false;
    return processInfoProvider.create(packageName, pid, importance, isCurrentProcess);
  }

  public final ProcessEntry create(String packageName, int pid, int importance, boolean isCurrentProcess) {
    return new ProcessEntry(packageName, pid, importance, isCurrentProcess);
  }

  public final List getRunningProcesses(Context context) {
    NullChecks.requireNonNullWithMessage(context, "context");
    // Both values come from ApplicationInfo: uid filters the list and processName picks the
    // current-process flag.
    int uid = context.getApplicationInfo().uid;
    String processName = context.getApplicationInfo().processName;
    Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
    // A missing or differently typed service gives null, which then becomes an empty list rather
    // than an exception.
    ActivityManager am = systemService instanceof ActivityManager ? (ActivityManager)systemService : null;
    Iterable iterable = am == null ? null : am.getRunningAppProcesses();
    if (iterable == null)
      iterable = CollectionUtils.emptyList();
    iterable = CollectionUtils.filterNotNull(iterable);
    Collection destination = new ArrayList();
    for (Object element : iterable) {
      ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)element;
      // Only processes running under this application's uid are kept.
      if (info.uid == uid)
        destination.add(element); 
    } 
    iterable = destination;
    // Presizes the list from the filtered collection, with 10 as the fallback capacity.
    List entries = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
    for (Object element : iterable) {
      ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)element;
      String name = info.processName;
      // A process without a name fails here instead of producing an entry.
      NullChecks.requireNonNullWithMessage(name, "runningAppProcessInfo.processName");
      ProcessEntry app = new ProcessEntry(name, info.pid, info.importance, NullChecks.areEqual(info.processName, processName));
      entries.add(app);
    } 
    return entries;
  }

  public final ProcessEntry getCurrentProcess(Context context) {
    NullChecks.requireNonNullWithMessage(context, "context");
    int pid = android.os.Process.myPid();
    Iterator iterator = getRunningProcesses(context).iterator();
    ProcessEntry current = null;
    while (iterator.hasNext()) {
      ProcessEntry it = (ProcessEntry)iterator.next();
      if (it.getPid() == pid) {
        current = it;
        break;
      } 
    } 
    if (current == null)
      current = createWithDefaults(this, getProcessName(), pid, 0, false, 12, null); 
    return current;
  }

  /**
   * Tries Process.myProcessName on API 33+, then Application.getProcessName on API 28+, then
   * ProcessNameReader, and returns an empty string when all of them give null.
   */
  public final String getProcessName() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      String str = android.os.Process.myProcessName();
      NullChecks.requireNonNullWithMessage(str, "myProcessName()");
      return str;
    } 
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      String str = Application.getProcessName();
      if (str != null)
        return str; 
    } 
    String name = ProcessNameReader.read();
    if (name != null)
      return name; 
    return "";
  }
}
