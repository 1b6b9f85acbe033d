// Stand-in for an internal of a third-party library (not identified; obfuscated in it, named here as the project's
// decompiled dispatcher names it) whose click/dialog branch was merged into MultiActionDialogListener (its
// default branch). No caller passes such a target, so no instance exists and the branch never runs.
package prompt;

public final class PromptDialog {
    public final Parent parent = new Parent();

    public static final class Parent {
        public final Listener listener = new Listener();
    }

    public static final class Listener {
        public void onDismissed() {
        }
    }
}
