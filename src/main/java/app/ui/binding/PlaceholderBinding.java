/*
 * ViewBinding stub whose getRoot returns null, so it provides no view to attach.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
