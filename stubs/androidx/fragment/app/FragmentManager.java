// Stand-in for androidx FragmentManager: a thin wrapper over the framework android.app.FragmentManager
// of a FragmentActivity; only the members this app needs to show, find and dismiss dialogs.
package androidx.fragment.app;

import android.app.Fragment;

@SuppressWarnings("deprecation")
public class FragmentManager {

    final android.app.FragmentManager framework;

    FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    /**
     * Returns the framework fragment added under this tag, or null. The real androidx method returns
     * an androidx Fragment; here fragments are framework ones, so cast to DialogFragment as needed.
     */
    public Fragment findFragmentByTag(String tag) {
        return framework.findFragmentByTag(tag);
    }

    /** Runs committed transactions (such as DialogFragment.show) now instead of on the next loop. */
    public boolean executePendingTransactions() {
        return framework.executePendingTransactions();
    }
}
