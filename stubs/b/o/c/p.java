// Stand-in for the support library's list view (obfuscated name b.o.c.p): a plain ListView.
package b.o.c;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class p extends ListView {

    public p(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
