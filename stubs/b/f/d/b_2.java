// Stand-in for the support library's permission rationale check (obfuscated name b.f.d.b_2).
package b.f.d;

import android.app.Activity;
import android.os.Build;

public class b_2 {

    public static boolean a(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }
}
