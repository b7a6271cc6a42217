// Stand-in for the support library's base activity (obfuscated name b.a.k.l): a plain Activity.
package b.a.k;

import android.app.Activity;

public class l extends Activity {

    public void a(int requestCode) {
        if ((requestCode & -65536) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }
}
