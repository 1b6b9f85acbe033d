/*
 * Callback pair that delivers either a string result or an error message.
 */
package app.callbacks;

public interface StringCallback {
    void onSuccess(String string);
    void onError(String s);
}
