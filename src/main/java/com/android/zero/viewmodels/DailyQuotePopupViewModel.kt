/*
 * Holds the state a daily-quote popup renders, each value kept in a private MutableStateFlow and
 * exposed read-only through asStateFlow. Callers push values in through the setters, through
 * initValues for the user-profile fields, or through setTemplate for the layout fields. The name,
 * profession, bio and address setters cut long text down before storing it. While the model is
 * alive it also listens to CommonViewModel.forceRefreshQuotes, and each emission reloads the
 * profile fields from UserPrefs. The observer is added in init and removed in onCleared.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.models.GravityAlignment
import app.models.PopupPosition
import app.models.TextAlignment
import app.share.UserPrefs
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.QuoteTemplate
import com.android.zero.feed.data.models.dto.QuoteModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DailyQuotePopupViewModel : ViewModel() {
    private val _loading = MutableStateFlow(true)
    val loading = _loading.asStateFlow()

    private val _quote = MutableStateFlow<QuoteModel?>(null)
    val quote = _quote.asStateFlow()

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

    private val _bottomOrientation = MutableStateFlow(TextAlignment.LEFT)
    val bottomOrientation = _bottomOrientation.asStateFlow()

    /**
     * Starts at -1 even though the flow is typed nullable, so readers see -1 until setTemplate or
     * setTemplateId runs.
     */
    private val _templateId = MutableStateFlow<Int?>(-1)
    val templateId = _templateId.asStateFlow()

    private val _isPremium = MutableStateFlow(false)
    val isPremium = _isPremium.asStateFlow()

    private val _isGuestUser = MutableStateFlow(false)
    val isGuestUser = _isGuestUser.asStateFlow()

    // Observer for forceRefreshQuotes
    var observer: Observer<Double> = object : Observer<Double> {
        override fun onChanged(value: Double) {
            val mUser = UserPrefs.getUser()
            val isQuotesSubscribed = UserPrefs.isQuotesSubscribed()
            initValues(
                true,
                mediaUrl.value,
                mUser?.name ?: "",
                mUser?.imageUrl ?: "",
                mUser?.profession ?: "",
                mUser?.bio ?: "",
                if (mUser?.allowContact == true) mUser.phoneNumber ?: "" else "",
                if (mUser?.showMyAddress == true) mUser.location?.completeAddress ?: ""
                else mUser?.location?.displayLocation ?: "",
                true,
                isQuotesSubscribed,
                !UserPrefs.isLoggedIn(ApplicationContext.activityContext)
            )
        }
    }

    init {
        // observeForever has no lifecycle owner, so this registration stays until removeObserver
        // in onCleared is called.
        CommonViewModel.forceRefreshQuotes.observeForever(observer)
    }

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    fun setQuote(quote: QuoteModel?) {
        _quote.value = quote
    }

    fun setShowImage(show: Boolean) {
        _showImage.value = show
    }

    fun setShowBottomSection(show: Boolean) {
        _showBottomSection.value = show
    }

    /**
     * The length check runs before trimming. A 45-character name becomes its first 40 characters,
     * trimmed, plus "...". A 40-character name is only trimmed.
     */
    fun setUserName(name: String) {
        _userName.value =
            if (name.length <= 40) name.trim() else name.take(40).trim() + "..."
    }

    fun setMediaUrl(img: String) {
        _mediaUrl.value = img
    }

    fun setUserImage(img: String) {
        _userImage.value = img
    }

    fun setProfession(profession: String) {
        // Same 60-character cut as setBio and setAddress. A 70-character value keeps 60
        // characters, trimmed, then "...".
        val limitedProfession = if (profession.length <= 60) {
            profession.trim()
        } else {
            profession.take(60).trim() + "..."
        }
        _profession.value = limitedProfession
    }

    fun setBio(bio: String) {
        val limitedBio = if (bio.length <= 60) {
            bio.trim()
        } else {
            bio.take(60).trim() + "..."
        }
        _bio.value = limitedBio
    }

    fun setPhoneNumber(number: String) {
        _phoneNumber.value = number
    }

    fun setAddress(addr: String) {
        val limitedAddress = if (addr.length <= 60) {
            addr.trim()
        } else {
            addr.take(60).trim() + "..."
        }
        _address.value = limitedAddress
    }

    fun setNameAlignment(alignment: GravityAlignment) {
        _nameAlignment.value = alignment
    }

    fun setShowDate(show: Boolean) {
        _showDate.value = show
    }

    fun setDatePosition(position: PopupPosition) {
        _datePosition.value = position
    }

    fun setBottomOrientation(orientation: TextAlignment) {
        _bottomOrientation.value = orientation
    }

    fun setTemplateId(id: Int) {
        _templateId.value = id
    }

    fun setIsPremium(premium: Boolean) {
        _isPremium.value = premium
    }

    fun setIsGuestUser(guest: Boolean) {
        _isGuestUser.value = guest
    }

    /**
     * Copies only the four layout values from the template. The profile fields and the quote are
     * left as they are.
     */
    fun setTemplate(template: QuoteTemplate) {
        setTemplateId(template.id)
        setNameAlignment(template.nameAlignment)
        setDatePosition(template.datePosition)
        setBottomOrientation(template.bottomOrientation)
    }

    /**
     * Defaults describe a guest with no image and empty profile text. The quote, loading, template
     * and bottom-section flows are not touched. Text values go through the truncating setters, so
     * limits apply here too.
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
        isGuestUser: Boolean = true
    ) {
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
    }

    override fun onCleared() {
        // Must run before super.onCleared so the forever-observer stops calling initValues on a
        // cleared model.
        CommonViewModel.forceRefreshQuotes.removeObserver(observer)
        super.onCleared()
    }
}
