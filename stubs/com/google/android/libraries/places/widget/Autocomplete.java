// Stand-in for the Places SDK's widget.Autocomplete (removed from the served places 6.x): reads the place an
// autocomplete activity returned in its result intent.
package com.google.android.libraries.places.widget;

import android.content.Intent;
import androidx.annotation.NonNull;
import com.google.android.libraries.places.api.model.Place;

public final class Autocomplete {
    static final String EXTRA_PLACE = "places/selected_place";

    private Autocomplete() {}

    @NonNull
    public static Place getPlaceFromIntent(@NonNull Intent intent) {
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) {
            throw new IllegalStateException("Intent expected to contain a Place, but doesn't.");
        }
        return place;
    }
}
