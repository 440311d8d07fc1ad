// Stands in for androidx.viewbinding:viewbinding (ViewBinding), not among the AndroidX libraries this
// build fetches: the interface every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
