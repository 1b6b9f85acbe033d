/*
 * Lists the four ways an upload can be started, which UploadingOption refers to.
 */
package com.android.zero.creation.models

enum class UploadingAction() {
    GALLERY, CAMERA, RECORD_MIC, WHATSAPP
}
