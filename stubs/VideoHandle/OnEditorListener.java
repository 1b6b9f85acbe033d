// Stand-in for EpMedia's VideoHandle.OnEditorListener (EpMedia, an FFmpeg wrapper, is served by no registry here):
// the result of one FFmpeg run, progress while it runs, then success or failure.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
