/*
 * Configures the fragment's TextToSpeech engine once initialization reports its status. On success
 * it sets the language to Hindi for India, the speech rate from the fragment's fontScale and the
 * pitch from its scale. It logs when the language is missing or unsupported, then reads the
 * binding's dummyText inside a try that reports any exception.
 */
package app.locationpicker;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.ui.binding.DetailsBinding;
import app.helpers.AppHelpers;
import app.share.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final LocationPickerFragment owner;

    public SpeechInitListener(LocationPickerFragment locationPickerFragment) {
        this.owner = locationPickerFragment;
    }

    @Override 
    public final void onInit(int i) {
        LocationPickerFragment locationPickerFragment = this.owner;
        Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
        // Any other status only logs and leaves the engine unconfigured.
        if (i == TextToSpeech.SUCCESS) {
            TextToSpeech textToSpeech = locationPickerFragment.textToSpeech;
            // valueOf stays null when the engine field is null, and a null value skips the
            // language check below.
            Integer valueOf = textToSpeech != null ? Integer.valueOf(textToSpeech.setLanguage(new Locale("hi", "IN"))) : null;
            TextToSpeech textToSpeech2 = locationPickerFragment.textToSpeech;
            if (textToSpeech2 != null) {
                textToSpeech2.setSpeechRate(locationPickerFragment.fontScale);
            }
            TextToSpeech textToSpeech3 = locationPickerFragment.textToSpeech;
            if (textToSpeech3 != null) {
                textToSpeech3.setPitch(locationPickerFragment.scale);
            }
            // The rate and pitch are already applied by this point, even when the language could
            // not be set; that case is only logged.
            if ((valueOf != null && valueOf.intValue() == TextToSpeech.LANG_MISSING_DATA) || (valueOf != null && valueOf.intValue() == TextToSpeech.LANG_NOT_SUPPORTED)) {
                CommonUtils.INSTANCE.logDebug("LocationPickerFragment", "Language not supported");
            }
            try {
                DetailsBinding detailsBinding = locationPickerFragment.binding;
                if (detailsBinding == null) {
                    // An unset binding throws here; the catch below reports it instead of letting
                    // it escape the callback.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                detailsBinding.dummyText.getText().toString();
            } catch (Exception e) {
                AppHelpers.reportException(e);
            }
        } else {
            CommonUtils.INSTANCE.logDebug("LocationPickerFragment", "Initialization failed");
        }
    }
}
