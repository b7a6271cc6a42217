// Stand-in for the support library's permission check (obfuscated name b.f.e.a_2).
package b.f.e;

import android.content.Context;
import android.os.Process;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
