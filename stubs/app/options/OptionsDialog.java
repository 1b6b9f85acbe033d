// Stand-in for an internal of a third-party library (not identified; obfuscated in it, named here as the project's
// decompiled dispatcher names it) whose click/dialog branch was merged into OptionDialogClickListener (its
// default branch). No caller passes such a target, so no instance exists and the branch never runs.
package app.options;

import app.phone.OptionState;

public final class OptionsDialog {
    public final Controller controller = new Controller();

    public static final class Controller {
        public final OptionState state = new OptionState();
    }
}
