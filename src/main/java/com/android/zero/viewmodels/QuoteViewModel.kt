/*
 * Holds the editable state of a quote card as read-only StateFlows. Each one is backed by a
 * private MutableStateFlow that only this class's setters write. initValues fills the profile
 * fields in one pass, setTemplate applies the layout fields, and the refresh observer re-runs
 * initValues from the stored user whenever CommonViewModel.forceRefreshQuotes emits. The observer
 * is registered with observeForever at construction and removed in onCleared, so those two calls
 * must stay paired. savePromotion is separate: it posts a promotion built from the current user's
 * uid on the IO dispatcher and reports the outcome through callbacks.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.QuoteTemplate
import com.android.zero.feed.data.models.dto.PromotionDto
import com.android.zero.feed.data.models.dto.PromotionRedirection
import app.share.ApiConfig
import app.share.UserPrefs
import app.helpers.reportException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.models.ContactChannel
import app.models.GravityAlignment
import app.models.PopupPosition
import app.models.TextAlignment
import app.net.gzip.ApiClient

class QuoteViewModel : ViewModel() {

    private val _playThisVideo = MutableStateFlow(false)
    val playThisVideo = _playThisVideo.asStateFlow()

    private val _showImage = MutableStateFlow(true)
    val showImage = _showImage.asStateFlow()
    private val _showBottomSection = MutableStateFlow(true)
    val showBottomSection = _showBottomSection.asStateFlow()
    private val _userName = MutableStateFlow("")
    val userName = _userName.asStateFlow()
    private val _mediaUrl = MutableStateFlow("")
    val mediaUrl = _mediaUrl.asStateFlow()
    private val _userImage = MutableStateFlow("")
    val userImage = _userImage.asStateFlow()
    private val _profession = MutableStateFlow("")
    val profession = _profession.asStateFlow()
    private val _bio = MutableStateFlow("")
    val bio = _bio.asStateFlow()
    private val _phoneNumber = MutableStateFlow("")
    val phoneNumber = _phoneNumber.asStateFlow()
    private val _address = MutableStateFlow("")
    val address = _address.asStateFlow()
    private val _nameAlignment = MutableStateFlow(GravityAlignment.LEFT)
    val nameAlignment = _nameAlignment.asStateFlow()
    private val _showDate = MutableStateFlow(true)
    val showDate = _showDate.asStateFlow()
    private val _datePosition = MutableStateFlow(PopupPosition.TOP_END)
    val datePosition = _datePosition.asStateFlow()
    private val _bottomOrientation = MutableStateFlow((TextAlignment.LEFT))
    val bottomOrientation = _bottomOrientation.asStateFlow()
    /**
     * -1 is the value held until setTemplate or setTemplateId supplies a template id.
     */
    private val _templateId = MutableStateFlow(-1)
    val templateId = _templateId.asStateFlow()
    private val _isPremium = MutableStateFlow(false)
    val isPremium = _isPremium.asStateFlow()
    private val _isGuestUser = MutableStateFlow(false)
    val isGuestUser = _isGuestUser.asStateFlow()
    /**
     * mediaItem, post and id stay null until initValues or their setters supply values, and the
     * refresh observer sets them back to null because it leaves those arguments out.
     */
    private val _mediaItem = MutableStateFlow<MediaItem?>(null)
    val mediaItem = _mediaItem.asStateFlow()
    private val _post = MutableStateFlow<MediaPostWidgetDataConfig?>(null)
    val post = _post.asStateFlow()
    private val _id = MutableStateFlow<String?>(null)
    val id = _id.asStateFlow()

    fun savePromotion(
        banner: String,
        onSuccess: (String) -> Unit,
        onFailure: () -> Unit
    ) {
        // The coroutine runs on Dispatchers.IO, so onSuccess and onFailure are called on a
        // background thread; a caller that updates UI from them must switch threads itself.
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserPrefs.getUid(ApplicationContext.context)
            // promotionItemId and the hosts are fixed values; the banner name is appended to the
            // media host, and the redirection opens the profile of the uid read just above.
            val dto = PromotionDto(
                promotionItemId = "cef924ac-4d81-47c1-87d8-b148a6a092af",
                banner = "https://media.app.example/" + banner,
                callback = "",
                title = "",
                promotionRedirection = PromotionRedirection(
                    ty = ContactChannel.PROFILE,
                    url = "https://app.example/profile/$user?open_chrome=true"
                ),
            )
            try {
                val response = ApiClient.getService(ApiConfig.apiBaseUrl).createPromotion(dto)
                // Success needs both a successful response and a non-null, non-empty id in the
                // body; a successful response with a missing or empty id goes to onFailure.
                if (response.isSuccessful && !response.body()?.id.isNullOrEmpty()) {
                    onSuccess(response.body()?.id!!)
                } else {
                    onFailure()
                }
            } catch (e: Exception) {
                // Any exception, network errors included, is reported and then mapped to
                // onFailure, so nothing propagates out of the coroutine.
                e.reportException()
                onFailure()
            }

        }
    }

    /**
     * Every parameter has a default, so a call that names only some of them resets the rest, for
     * example item, config and id back to null; the template fields and showBottomSection are not
     * touched here.
     */
    fun initValues(
        showImage: Boolean = false,
        mediaUrl: String = "",
        userName: String = "",
        userImage: String = "",
        profession: String = "",
        bio: String = "",
        phoneNumber: String = "",
        address: String = "",
        showDate: Boolean = true,
        isPremium: Boolean = false,
        isGuestUser: Boolean = true,
        item: MediaItem? = null,
        config: MediaPostWidgetDataConfig? = null,
        id: String? = null
    ) {
        // Each value goes through its setter, so the length limits in setUserName, setProfession,
        // setBio and setAddress also apply here.
        setShowImage(showImage)
        setMediaUrl(mediaUrl)
        setUserName(userName)
        setUserImage(userImage)
        setProfession(profession)
        setBio(bio)
        setPhoneNumber(phoneNumber)
        setAddress(address)
        setShowDate(showDate)
        setIsPremium(isPremium)
        setIsGuestUser(isGuestUser)
        setMediaItem(item)
        setPost(config)
        setId(id)
    }

    // Refills the quote card from the stored user whenever a refresh is forced
    var observer = Observer<Double> {
        // mediaUrl is passed back in from its current value, so a refresh keeps the chosen media.
        // The phone number is shown only when allowContact is true. The address is the complete
        // one when showMyAddress is true and the display location otherwise. A null user yields
        // empty strings.
        val user = UserPrefs.getUser()
        val subscribed = UserPrefs.isQuotesSubscribed()
        // Login state is checked with activityContext, while savePromotion reads the uid with
        // context.
        val isGuest = !(UserPrefs.isLoggedIn(ApplicationContext.activityContext))
        initValues(
            isGuestUser = isGuest,
            showImage = true,
            mediaUrl = mediaUrl.value,
            userName = user?.name ?: "",
            userImage = user?.imageUrl ?: "",
            profession = user?.profession ?: "",
            bio = user?.bio ?: "",
            phoneNumber = if (user?.allowContact == true) user.phoneNumber.orEmpty() else "",
            address = if (user?.showMyAddress == true) user.location?.completeAddress.orEmpty() else user?.location?.displayLocation.orEmpty(),
            showDate = true,
            isPremium = subscribed
        )
    }

    init {
        // The observer is registered without a lifecycle owner, so it stays active until onCleared
        // removes it.
        CommonViewModel.forceRefreshQuotes.observeForever(observer)
    }

    fun setTemplateId(value: Int) {
        _templateId.value = value
    }

    fun setShowImage(value: Boolean) {
        _showImage.value = value
    }

    fun setShowBottomSection(value: Boolean) {
        _showBottomSection.value = value
    }

    fun setUserName(value: String) {
        // Length is checked before trimming. A 45-character name keeps its first 40 characters,
        // trimmed, plus "...", so the result is at most 43 characters. A name of 40 characters or
        // fewer is only trimmed.
        _userName.value = if (value.length > 40) {
            value.take(40).trim() + "..."
        } else {
            value.trim()
        }
    }

    fun setMediaUrl(value: String) {
        _mediaUrl.value = value
    }

    fun setUserImage(value: String) {
        _userImage.value = value
    }

    fun setProfession(value: String) {
        // Same truncation rule as setUserName, with a limit of 60; setBio and setAddress use it
        // too.
        _profession.value = if (value.length > 60) {
            value.take(60).trim() + "..."
        } else {
            value.trim()
        }
    }

    fun setBio(value: String) {
        _bio.value = if (value.length > 60) {
            value.take(60).trim() + "..."
        } else {
            value.trim()
        }
    }

    fun setPhoneNumber(value: String) {
        _phoneNumber.value = value
    }


    fun setAddress(value: String) {
        _address.value = if (value.length > 60) {
            value.take(60).trim() + "..."
        } else {
            value.trim()
        }
    }

    fun setNameAlignment(value: GravityAlignment) {
        _nameAlignment.value = value
    }

    fun setShowDate(value: Boolean) {
        _showDate.value = value
    }

    fun setDatePosition(value: PopupPosition) {
        _datePosition.value = value
    }

    fun setBottomOrientation(value: TextAlignment) {
        _bottomOrientation.value = value
    }

    /**
     * Applies only the layout fields, leaving the profile text set by initValues as it is.
     */
    fun setTemplate(template: QuoteTemplate) {
        setTemplateId(template.id)
        setNameAlignment(template.nameAlignment)
        setDatePosition(template.datePosition)
        setBottomOrientation(template.bottomOrientation)
    }

    fun setIsPremium(value: Boolean) {
        _isPremium.value = value
    }

    fun setIsGuestUser(value: Boolean) {
        _isGuestUser.value = value
    }

    fun setMediaItem(item: MediaItem?) {
        _mediaItem.value = item
    }

    fun setPost(config: MediaPostWidgetDataConfig?) {
        _post.value = config
    }

    fun setId(id: String?) {
        _id.value = id
    }

    fun pauseThisVideo() {
        _playThisVideo.value = false
    }

    fun playThisVideo() {
        _playThisVideo.value = true
    }

    /**
     * Removing the observer stops forceRefreshQuotes from keeping this cleared instance alive and
     * calling initValues on it.
     */
    override fun onCleared() {
        CommonViewModel.forceRefreshQuotes.removeObserver(observer)
        super.onCleared()
    }
}
