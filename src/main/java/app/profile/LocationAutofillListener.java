/*
 * When the checkbox becomes checked, copies the user's complete address into the profile's first
 * edit text. This happens only if the address is non-empty and the field is still empty.
 * Unchecking the box does nothing and never clears the field.
 */
package app.profile;

import android.widget.CompoundButton;

import com.android.zero.common.views.ABEditText;
import com.android.zero.feed.data.models.User;
import com.android.zero.feed.data.models.geocode.GeocoderDataSet;

public final class LocationAutofillListener implements CompoundButton.OnCheckedChangeListener {
    public final EditProfileFragment owner;

    public LocationAutofillListener(EditProfileFragment fragment) {
        owner = fragment;
    }

    @Override
    final public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            User user = owner.getUser();
            String address = null;
            GeocoderDataSet location;
            String completeAddress;
            // Assigning inside the condition null-checks and reads the location in one step; a
            // missing user or location yields no address.
            if (user != null && (location = user.getLocation()) != null) {
                completeAddress = location.getCompleteAddress();
            } else {
                completeAddress = null;
            }
            // Only fill the location field when it is still empty
            if (completeAddress != null && completeAddress.length() != 0
                    && owner.getBinding().firstEditText.getText().length() == 0) {
                ABEditText locationInput = owner.getBinding().firstEditText;
                // The user is read a second time here; address stays null if this read finds no
                // user or location.
                User currentUser = owner.getUser();
                if (currentUser != null) {
                    GeocoderDataSet userLocation = currentUser.getLocation();
                    if (userLocation != null) {
                        address = userLocation.getCompleteAddress();
                    }
                }
                locationInput.setText(address);
            }
        }
    }
}
