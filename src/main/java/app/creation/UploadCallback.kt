package app.creation

/**
 * Marks the edit state as true once the shown post reports success.
 */
class UploadCallback(val fragment: UploadStatusFragment) : PostActionListener {
    override fun onPostSuccess() {
        // postValue lets this run from any thread. The fragment observes this value through
        // UploadBoostSuccessObserver.
        fragment.viewModel.isEditingLiveData.postValue(true)
    }
}
