// Stand-in for an internal of a third-party library (not identified; obfuscated in it, named here as the project's
// decompiled dispatcher names it) whose click/dialog branch was merged into OptionDialogClickListener (its
// default branch, which resets the selection to its initial value).
package app.phone;

public final class OptionState {
    public Object initialValue;
    public Object selected;

    public void select(Object value) {
        selected = value;
    }
}
