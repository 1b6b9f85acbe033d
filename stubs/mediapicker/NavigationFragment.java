// Stand-in for an internal of a third-party library (not identified; obfuscated in it, named here as the project's
// decompiled dispatcher names it) whose click/dialog branch was merged into ProductPickerClickListener and
// NavigationClickListener. The app opens this picker nowhere, so no instance exists and these branches never run.
package mediapicker;

import androidx.fragment.app.DialogFragment;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class NavigationFragment extends DialogFragment {
    public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    private final List<Object> selectedMedia = new ArrayList<>();

    public List<Object> getSelectedMedia() {
        return selectedMedia;
    }

    public void handleClose() {
        dismiss();
    }
}
