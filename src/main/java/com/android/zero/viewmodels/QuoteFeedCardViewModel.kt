/*
 * Holds the display state of a quote feed card as a set of state flows, each with its own setter,
 * so a UI can collect the exposed values and redraw as they change. Profile fields come in through
 * initValues, which sends every value through its setter so that the same trimming and truncation
 * rules apply. Layout fields come in through setTemplate. An observer is registered on
 * CommonViewModel.forceRefreshQuotes when the view model is created and removed in onCleared. Each
 * time it fires, the profile fields are rebuilt from UserPrefs while the current media URL is
 * kept.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.QuoteTemplate
import com.android.zero.feed.data.models.dto.QuoteModel

import helpers.asReadOnly
import app.share.UserPrefs

import kotlinx.coroutines.flow.MutableStateFlow

import app.models.GravityAlignment
import app.models.PopupPosition
import app.models.TextAlignment

class QuoteFeedCardViewModel : ViewModel(){

    private val _quote = MutableStateFlow<QuoteModel?>(null)
    val quote = _quote.asReadOnly()

    private val _loading = MutableStateFlow(true)
    val loading = _loading.asReadOnly()

    private val _showImage = MutableStateFlow(true)
    val showImage = _showImage.asReadOnly()

    private val _showBottomSection = MutableStateFlow(true)
    val showBottomSection = _showBottomSection.asReadOnly()

    private val _userName = MutableStateFlow("")
    val userName = _userName.asReadOnly()

    private val _mediaUrl = MutableStateFlow("")
    val mediaUrl = _mediaUrl.asReadOnly()

    private val _userImage = MutableStateFlow("")
    val userImage = _userImage.asReadOnly()

    private val _profession = MutableStateFlow("")
    val profession = _profession.asReadOnly()

    private val _bio = MutableStateFlow("")
    val bio = _bio.asReadOnly()

    private val _phoneNumber = MutableStateFlow("")
    val phoneNumber = _phoneNumber.asReadOnly()

    private val _address = MutableStateFlow("")
    val address = _address.asReadOnly()

    private val _nameAlignment = MutableStateFlow(GravityAlignment.LEFT)
    val nameAlignment = _nameAlignment.asReadOnly()

    private val _showDate = MutableStateFlow(true)
    val showDate = _showDate.asReadOnly()

    private val _datePosition = MutableStateFlow(PopupPosition.TOP_END)
    val datePosition = _datePosition.asReadOnly()

    private val _bottomOrientation = MutableStateFlow(TextAlignment.LEFT)
    val bottomOrientation = _bottomOrientation.asReadOnly()

    /**
     * -1 marks that no template has been applied yet; setTemplate or setTemplateId replaces it.
     */
    private val _templateId = MutableStateFlow(-1)
    val templateId = _templateId.asReadOnly()

    private val _isPremium = MutableStateFlow(false)
    val isPremium = _isPremium.asReadOnly()

    private val _isGuestUser = MutableStateFlow(false)
    val isGuestUser = _isGuestUser.asReadOnly()

    /**
     * Every parameter has a default, so any value the caller leaves out is reset rather than kept;
     * for example, omitting isGuestUser sets it to true and omitting showImage sets it to false.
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
    ){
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

    // Reloads the current user's profile values whenever quotes are force-refreshed
    var observer : Observer<Double?> = object:Observer<Double?> {
        // The emitted Double is ignored; any emission, including null, triggers a full reload from
        // UserPrefs.
        override fun onChanged(value: Double?) {
            val currentUser = UserPrefs.getUser()
            val autoQuoteEnabled = UserPrefs.isQuotesSubscribed()
            val shouldShowAd = !UserPrefs.isLoggedIn(ApplicationContext.activityContext)
            // The phone number is shown only when the user allows contact; a null user or a false
            // flag gives "".
            val phone = if (currentUser?.allowContact == true) currentUser.phoneNumber else ""
            // The full address is used only when showMyAddress is true; otherwise the display
            // location is used, and a null user or location gives null, which becomes "" below.
            val address = if (currentUser?.showMyAddress == true) currentUser?.location?.completeAddress else currentUser?.location?.displayLocation
            initValues(
                showImage = true,
                mediaUrl = mediaUrl.value,
                userName = currentUser?.name ?: "",
                userImage = currentUser?.imageUrl ?: "",
                profession = currentUser?.profession ?: "",
                bio = currentUser?.bio ?: "",
                phoneNumber = phone ?: "",
                address = address ?: "",
                showDate = true,
                isPremium = autoQuoteEnabled,
                isGuestUser = shouldShowAd
            )
        }
    }

    /**
     * Properties and init blocks run in declaration order, so observer must stay declared above
     * this block or a null observer would be registered.
     */
    init{
        CommonViewModel.forceRefreshQuotes.observeForever(observer)
    }

    public override fun onCleared() {
        // Without this removal, forceRefreshQuotes would keep a reference to the observer, and
        // through it to this view model, after the view model is cleared.
        CommonViewModel.forceRefreshQuotes.removeObserver(observer)
        super.onCleared()
    }

    fun setQuote(quote: QuoteModel?) {
        _quote.value = quote
    }

    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    fun setShowImage(showImage: Boolean) {
        _showImage.value = showImage
    }

    fun setShowBottomSection(showBottomSection: Boolean) {
        _showBottomSection.value = showBottomSection
    }

    fun setUserName(value: String) {
        // Names over 40 characters are cut to 40, trimmed, and given "..."; for example, a
        // 45-character name becomes at most 43 characters. Trimming after take also drops any
        // spaces left at the cut.
        _userName.value = if (value.length <= 40) value.trim() else "${value.take(40).trim()}..."
    }

    fun setMediaUrl(value: String) {
        _mediaUrl.value = value
    }

    fun setUserImage(value: String) {
        _userImage.value = value
    }

    fun setProfession(value: String) {
        // Uses the same rule as setUserName but with a 60-character limit; setBio and setAddress
        // use the same limit.
        _profession.value = if (value.length <= 60) value.trim() else "${value.take(60).trim()}..."
    }

    fun setBio(value: String) {
        _bio.value = if (value.length <= 60) value.trim() else "${value.take(60).trim()}..."
    }

    fun setPhoneNumber(value: String) {
        _phoneNumber.value = value
    }

    fun setAddress(value: String) {
        _address.value = if (value.length <= 60) value.trim() else "${value.take(60).trim()}..."
    }

    fun setNameAlignment(value: GravityAlignment) {
        _nameAlignment.value = value
    }

    fun setShowDate(showDate: Boolean) {
        _showDate.value = showDate
    }

    fun setDatePosition(value: PopupPosition) {
        _datePosition.value = value
    }

    fun setBottomOrientation(value: TextAlignment) {
        _bottomOrientation.value = value
    }

    /**
     * Copies the template's id and its three layout choices in one call, so the card's alignment
     * and date position always match the template id.
     */
    fun setTemplate(template: QuoteTemplate) {
        setTemplateId(template.id)
        setNameAlignment(template.nameAlignment)
        setDatePosition(template.datePosition)
        setBottomOrientation(template.bottomOrientation)
    }

    fun setTemplateId(templateId: Int) {
        _templateId.value = templateId
    }

    fun setIsPremium(isPremium: Boolean) {
        _isPremium.value = isPremium
    }

    fun setIsGuestUser(isGuest: Boolean) {
        _isGuestUser.value = isGuest
    }
}
