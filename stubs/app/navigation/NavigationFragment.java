// Stand-in for an internal of a third-party library (not identified; obfuscated in it, named here as the project's
// decompiled dispatcher names it) whose click/dialog branch was merged into MultiActionClickListener (its
// default branch). No caller passes such a target, so no instance exists and the branch never runs.
package app.navigation;

import androidx.fragment.app.Fragment;

public class NavigationFragment extends Fragment {
    public static NavigationFragment instance;

    public void handleClick() {
    }
}
