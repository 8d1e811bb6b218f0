// Stand-in for androidx DialogFragment: the framework android.app.DialogFragment (which shows a
// Dialog whose content is the view from onCreateView) plus show() taking the stand-in
// FragmentManager. onResume, getDialog, getArguments, setArguments and dismiss are inherited.
package androidx.fragment.app;

@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {

    /** Adds this fragment under the tag; like androidx, the transaction is committed, not run at once. */
    public void show(FragmentManager manager, String tag) {
        show(manager.framework, tag);
    }
}
