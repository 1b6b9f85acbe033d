/*
 * Models a user profile that arrives through Gson, with field names taken from the @SerializedName
 * keys, and travels between Android components through a Parcel. User holds the profile fields
 * along with helpers that build display text, initials, label strings, icon lists and media items
 * from them, plus checks such as isVerified, canCall and canDownload. UserLabel, AssignedSupports
 * and Membership are nested models with their own hand-written parcel code. Every writeToParcel
 * here must write values in exactly the order its CREATOR reads them back. Nullable values and
 * lists carry a leading 0/1 flag, and lists also carry their size before the elements.
 */
package com.android.zero.feed.data.models

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.android.zero.common.base.data.BaseModel
import com.android.zero.common.base.data.WordUtils
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.feed.data.models.geocode.GeoLocation
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.models.ProfessionItem
import com.android.zero.models.ProfileTabs
import com.google.gson.annotations.SerializedName
import extensions.hasItems
import app.share.UserPrefs

/**
 * Fields declared var, such as follow state, counts, presence and labels, can change after
 * construction. Because this is a data class, equals and hashCode include them, so changing one
 * changes how the object compares and hashes.
 */
data class User(

    @SerializedName("is_anon")  val isAnon: Boolean? = null,
    @SerializedName("name")  val name: String?,
    @SerializedName("user_id")  val userId: String,
    @SerializedName("image_url")  val imageUrl: String?,
    @SerializedName("sign_up_time")  val signUpTime: String? = null,
    @SerializedName("deeplink")  val deeplink: String? = null,
    @SerializedName("email")  val email: String? = null,
    @SerializedName("phoneNumber")  val phoneNumber: String? = null,
    @SerializedName("bio")  val bio: String? = null,
    @SerializedName("isBusiness")  val isBusiness: Boolean = false,
    @SerializedName("location")  var location: GeocoderDataSet? = null,
    @SerializedName("permissions")  var permissions: Int = 0,
    @SerializedName("followed")  var followed: Boolean = false,
    @SerializedName("followersCount")  var followersCount: Long = 0,
    @SerializedName("followingCount")  var followingCount: Long = 0,
    @SerializedName("gender")  val gender: String? = null,
    @SerializedName("allowContact") val allowContact: Boolean = false,
    @SerializedName("showMyAddress")  val showMyAddress: Boolean = false,
    @SerializedName("audioMedia")  var audioMedia: List<AudioMediaItem>? = null,
    @SerializedName("connectionCount")  var connectionCount: Long = 0,
    @SerializedName("profession")  var profession: String? = null,
    @SerializedName("isBlocked")  var isBlocked: Boolean = false,
    @SerializedName("online")  var isOnline: Boolean = false,
    @SerializedName("currentReason")  var currentReason: String? = null,
    @SerializedName("gColor")  var gColor: GradientColour? = null,
    @SerializedName("cUrl")  var cUrl: String? = null,
    @SerializedName("mCallLink")  var callLink: String? = null,
    @SerializedName("live")  var isLive: Boolean = false,
    @SerializedName("cc")  var callCount: Long? = 0,
    @SerializedName("assignedLabels")  var userLabels: List<UserLabel?>? = null,
    @SerializedName("verified")  var verified: Boolean = false,
    @SerializedName("badgeIcon")  val badgeIcon: String? = null,
    @SerializedName("geoLocation")  val geoLocation: GeoLocation? = null,
    @SerializedName("activePins")  val activePins: List<ProfilePinModel>? = null,
    @SerializedName("assignedSupports")  var assignedSupports: List<AssignedSupports>? = null,
    @SerializedName("professions")  var professions: List<ProfessionItem>? = null,
    @SerializedName("tabs")  val tabs: List<ProfileTabs>? = null,
    @SerializedName("membership")
    val membership: Membership? = null,
    @SerializedName("memberId")
    val memberId: String? = null
) : BaseModel() {
    // Calculate if user can call right now
    fun canCall(): Boolean {
        // User can call when:
        // 1. User is online (presence indicator green), OR
        // 2. User allows contact from anyone (allowContact = true)
        return isOnline || allowContact
    }

    // Check if user can download media (canDownload or quote membership)
    fun canDownload(): Boolean {
        // A null membership makes both sides null, and == true turns that into false.
        return membership?.canDownload == true || membership?.quote == true
    }


    // show decides whether a label counts in getFirstLabelAsString and getLabelsAsString. status
    // is compared with "requested" by isLabelRequested.
    data class UserLabel(
        @SerializedName("id") val id : String? = null,
        @SerializedName("labelName")  val labelName : String? = null,
        @SerializedName("show")  val show : Boolean = false,
        @SerializedName("status")  val status : String? = null,
        @SerializedName("badgeIcon")  val badgeIcon : String? = null
    ) : BaseModel() {
        /**
         * Writes the five fields in constructor order, with show as 1 or 0. The CREATOR below
         * reads them back in the same order, so adding a field means changing both.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(labelName)
            out.writeInt(if(show) 1 else 0)
            out.writeString(status)
            out.writeString(badgeIcon)
        }

        @SuppressLint("ParcelCreator")
        companion object {
            /**
             * Reads the strings and the show int back in write order; any int other than 0 becomes
             * true.
             */
            @JvmField val CREATOR = object : Parcelable.Creator<UserLabel> {
                override fun createFromParcel(parcel: Parcel) =
                    UserLabel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                        )
                override fun newArray(size: Int) = arrayOfNulls<UserLabel>(size)
            }
        }
    }

    // Only imageUrl from this model is used in this class, by getAssignedSupportsIcons.
    data class AssignedSupports(
        @SerializedName("id")  val id: String?,
        @SerializedName("label")  val label: String?,
        @SerializedName("imageUrl")  val imageUrl: String?
    ) : BaseModel() {
        /**
         * Parcel.writeString accepts null, so these three nullable strings need no presence flags,
         * unlike User's nested objects.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(label)
            out.writeString(imageUrl)
        }

        @SuppressLint("ParcelCreator")
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<AssignedSupports> {
                override fun createFromParcel(parcel: Parcel) =
                    AssignedSupports(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                        )
                override fun newArray(size: Int) = arrayOfNulls<AssignedSupports>(size)
            }
        }
    }

    // Collects each support's imageUrl in list order and skips null ones. It returns an empty
    // list, never null, when assignedSupports is null or empty. Example: urls [a, null, b] give
    // [a, b].
    fun getAssignedSupportsIcons(): List<String> {
        val list = mutableListOf<String>()
        assignedSupports?.let { labelItem ->
            if (labelItem.isNotEmpty()) {
                labelItem.forEach {
                    it.imageUrl?.let { it1 -> list.add(it1) }
                }
            }
        }
        return list
    }

    // Looks only at the first audioMedia element and returns it when isAudio() holds, otherwise
    // null, even if a later element is audio. A null or empty list also gives null.
    fun getAudioItem() : MediaItem? {
        if(audioMedia.isNullOrEmpty()) {
            return null
        }
        audioMedia?.let {
            return if(it[0].isAudio()) {
                it[0]
            } else null
        }
        return null
    }


    // Each matching label overwrites labelName, so the result is the last label in list order with
    // show true and a non-empty name. Example: [A shown, B hidden, C shown] gives C. It returns
    // null when nothing matches, the list is null, or hasItems is false.
    fun getFirstLabelAsString() : String? {
        userLabels?.let {  labelList ->
            if(labelList.hasItems()) {
                var labelName: String? = null
                labelList.forEach {
                  if (it?.show ==  true && !it.labelName.isNullOrEmpty()) {
                      labelName = it.labelName
                  }
                }

                return labelName
            }
        }
        return null
    }

    // Returns the first profession entry, or null when professions is null or empty.
    fun getFirstProfessionItem() : ProfessionItem? {
        professions?.let {  labelList ->
            return labelList.firstOrNull()
        }
        return null
    }

    // Joins the names of shown labels with " • " in list order, adding the first name without a
    // separator. Example: shown labels Chef and Artist give "Chef • Artist". It returns null
    // rather than an empty string when nothing matches.
    fun getLabelsAsString() : String?{
        var labels = ""
        userLabels?.let { labelList ->
            if(labelList.hasItems()) {
                labelList.forEach {
                    if (it?.show == true && !it.labelName.isNullOrEmpty()) {
                        labels = if (labels.isNullOrEmpty()) "$labels${it.labelName}" else "$labels \u2022 ${it.labelName}"
                    }
                }
            }
        }
        return if(labels.isEmpty()) null else labels
    }

    // Returns true as soon as any label has status exactly "requested", including a label with
    // show false. Null entries and a null list give false.
    fun isLabelRequested() : Boolean {
        userLabels?.forEach {
            if(it?.status == "requested") {
                return true
            }
        }
        return false
    }

    // Builds up to two initials from the name split on single spaces. Each non-empty piece adds
    // its first character passed through WordUtils.capitalize, and the loop returns once index 1
    // has been handled. Empty pieces from repeated spaces still use up an index. So "ada
    // lovelace" with two spaces splits into ["ada", "", "lovelace"] and yields one initial only,
    // while "ada lovelace king" yields initials from ada and lovelace. A null or empty name gives
    // "".
    fun getInitials(): String {
        var initial = ""
        if (!TextUtils.isEmpty(name)) {
            val words = name?.split(" ".toRegex())?.toTypedArray()
            words?.let { strings ->
                strings.forEachIndexed { index, s ->
                    if (s.isNotEmpty()) {
                        initial += (WordUtils.capitalize(s[0].toString()))
                    }
                    if(index == 1) return initial
                }
            }
        }
        return initial
    }

    // Either a membership blue tick or the verified flag counts; a null membership falls back to
    // verified alone.
    fun isVerified() : Boolean {
        return this.membership?.blueTick == true || this.verified
    }

    // Starts with the capitalized profession, spanned in a fixed foreground colour.
    // SPAN_INCLUSIVE_EXCLUSIVE keeps text later appended at the end outside the span. The location
    // follows " • " only when profession is non-empty, and the builder-not-empty check drops a
    // location that has no profession, leaving an empty builder. Example: profession "chef" with
    // displayLocation "Paris" gives the coloured capitalized profession, then an uncoloured " •
    // Paris".
    fun getColoredProfessionAndLocationText() : SpannableStringBuilder {
        val builder = SpannableStringBuilder("");
        if(!this.profession.isNullOrEmpty()) {
            val yellowForegroundSpan = ForegroundColorSpan(Color.parseColor("#F64B71"))
            val start = builder.length
            builder.append(WordUtils.capitalize(profession))
            builder.setSpan(yellowForegroundSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        this.location?.let {
            if(!this.profession.isNullOrEmpty() && !it.displayLocation.isNullOrEmpty()) {
                builder.append(" \u2022 ")
            }
            if(builder.isNotEmpty() && !it.displayLocation.isNullOrEmpty()) {
                builder.append(it.displayLocation)
            }
        }

        return builder;
    }

    // Returns the capitalized profession with no spans added, or an empty builder when profession
    // is null or empty.
    fun getColoredProfessionText() : SpannableStringBuilder {
        val builder = SpannableStringBuilder();
        if(!this.profession.isNullOrEmpty()) {
            builder.append(WordUtils.capitalize(profession))
        }

        return builder;
    }

    // orEmpty turns a null result from WordUtils.capitalize into "", so callers always get a
    // non-null string.
    fun getCapitalName() : String {
        if(name.isNullOrEmpty()) return ""
        return WordUtils.capitalize(name).orEmpty()
    }

    // Wraps imageUrl as the single element of a list: an ImageMediaItem of type "IMAGE" whose
    // LinkData carries only the URL. A null or blank URL gives null rather than an empty list.
    fun getImageAsMediaItem(): List<MediaItem>? {
        if (imageUrl == null || imageUrl?.isNullOrBlank() == true) return null
        val mediaItems = mutableListOf<MediaItem>()
        mediaItems.add(
            ImageMediaItem(
                "IMAGE",
                "1",
                LinkData(imageUrl, null, null)
            )
        )
        return mediaItems
    }

    // First piece of the name split on a single space. A leading space makes it "". When the name
    // is null or empty, UserPrefs.getRandomName() supplies the value.
    val firstName: String
        get() = if (!TextUtils.isEmpty(name)) {
            val words = name?.split(" ".toRegex())?.toTypedArray()
            words?.get(0).toString()
        } else UserPrefs.getRandomName()

    // canDownload and quote are read by User.canDownload, and blueTick by isVerified; type is the
    // only nullable field.
    data class Membership(
        @SerializedName("ty")  var type: String?,
        @SerializedName("blueTick")  val blueTick: Boolean = false,
        @SerializedName("badge")  val badge: Boolean = false,
        @SerializedName("quote")  val quote: Boolean = false,
        @SerializedName("adFree")  val adFree: Boolean = false,
        @SerializedName("canDownload")  val canDownload: Boolean = false
    ) : BaseModel() {

        // Writes type first, then the five booleans as 1/0 ints in constructor order, matching the
        // CREATOR below, where any non-zero int reads as true.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(type)
            out.writeInt(if(blueTick) 1 else 0)
            out.writeInt(if(badge) 1 else 0)
            out.writeInt(if(quote) 1 else 0)
            out.writeInt(if(adFree) 1 else 0)
            out.writeInt(if(canDownload) 1 else 0)
        }

        @SuppressLint("ParcelCreator")
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Membership> {
                override fun createFromParcel(parcel: Parcel) =
                    Membership(
                       parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                        )
                override fun newArray(size: Int) = arrayOfNulls<Membership>(size)
            }
        }
    }

    // Writes every User field in constructor order. Each nullable object, nullable Long and list
    // is preceded by a 1 (present) or 0 (null) int, and each list then writes its size and every
    // element. The CREATOR reads the same sequence, so reordering, adding or removing a write here
    // without the matching read shifts every later field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // isAnon is a nullable Boolean, so when present it takes two ints: the flag 1, then 1 or 0
        // for the value.
        if (isAnon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAnon) 1 else 0)
        }
        out.writeString(name)
        out.writeString(userId)
        out.writeString(imageUrl)
        out.writeString(signUpTime)
        out.writeString(deeplink)
        out.writeString(email)
        out.writeString(phoneNumber)
        out.writeString(bio)
        out.writeInt(if (isBusiness) 1 else 0)
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // location is a var, so Kotlin cannot smart-cast it after the null check and !! is
            // needed. The same holds for the other var fields below.
            location!!.writeToParcel(out, flags)
        }
        out.writeInt(permissions)
        out.writeInt(if (followed) 1 else 0)
        out.writeLong(followersCount)
        out.writeLong(followingCount)
        out.writeString(gender)
        out.writeInt(if (allowContact) 1 else 0)
        out.writeInt(if (showMyAddress) 1 else 0)

        if (audioMedia == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many AudioMediaItem
            // entries to read back.
            val size = audioMedia!!.size
            out.writeInt(size)
            for (i in 0 until size) {
                audioMedia!![i].writeToParcel(out, flags)
            }
        }
        out.writeLong(connectionCount)
        out.writeString(profession)
        out.writeInt(if (isBlocked) 1 else 0)
        out.writeInt(if (isOnline) 1 else 0)
        out.writeString(currentReason)
        if (gColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            gColor!!.writeToParcel(out, flags)
        }
        out.writeString(cUrl)
        out.writeString(callLink)
        out.writeInt(if (isLive) 1 else 0)
        // callCount is a nullable Long that defaults to 0, so the flag keeps null and 0 apart.
        if (callCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(callCount!!)
        }

        // Elements of userLabels may themselves be null, so each one gets its own 1/0 flag after
        // the list flag and size.
        if (userLabels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = userLabels!!.size
            out.writeInt(size)
            for (i in 0 until size) {
                val elem = userLabels!![i]
                if (elem == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    elem.writeToParcel(out, flags)
                }
            }
        }
        out.writeInt(if (verified) 1 else 0)
        out.writeString(badgeIcon)
        // geoLocation is written with its own writeToParcel and read back through the creator that
        // kotlinx.parcelize provides for GeoLocation.
        if (geoLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            geoLocation!!.writeToParcel(out, flags)
        }
        if (activePins == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = activePins!!.size
            out.writeInt(size)
            for (i in 0 until size) {
                activePins!![i].writeToParcel(out, flags)
            }
        }
        if (assignedSupports == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = assignedSupports!!.size
            out.writeInt(size)
            for (i in 0 until size) {
                assignedSupports!![i].writeToParcel(out, flags)
            }
        }
        if (professions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = professions!!.size
            out.writeInt(size)
            for (i in 0 until size) {
                professions!![i].writeToParcel(out, flags)
            }
        }
        if (tabs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = tabs!!.size
            out.writeInt(size)
            for (i in 0 until size) {
                tabs!![i].writeToParcel(out, flags)
            }
        }
        if (membership == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // membership is a val, so the null check above lets Kotlin smart-cast it without !!.
            membership.writeToParcel(out, flags)
        }
        // memberId is the last value written and must stay the last value read.
        out.writeString(memberId)
    }

    @SuppressLint("ParcelCreator")
    companion object {
        /**
         * Rebuilds a User positionally, with each argument reading the next value or values in the
         * order writeToParcel wrote them. Kotlin evaluates arguments left to right, which keeps
         * the reads in sequence. userId is read with !! because the constructor requires a
         * non-null String.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel) =
                User(
                    // Nullable values are preceded by a flag int: 0 means null
                    when (parcel.readInt()) { 0 -> null
                        else -> parcel.readInt() != 0 },
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    when (parcel.readInt()) { 0 -> null
                        else -> GeocoderDataSet.CREATOR.createFromParcel(parcel) },
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else {
                        // Reads the size, then that many AudioMediaItem entries through the
                        // creator kotlinx.parcelize provides for the type.
                        val n = parcel.readInt(); val l = ArrayList<AudioMediaItem>(n)
                        repeat(n) { l.add(parcelableCreator<AudioMediaItem>().createFromParcel(parcel)) }; l
                    },
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    when (parcel.readInt()) { 0 -> null
                        else -> GradientColour.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    when (parcel.readInt()) { 0 -> null
                        else -> parcel.readLong() },
                    if (parcel.readInt() == 0) null else {
                        // For each element, a 0 flag adds a null entry, which keeps the list
                        // length equal to the written size.
                        val n = parcel.readInt(); val l = ArrayList<UserLabel?>(n)
                        repeat(n) { val it = when (parcel.readInt()) { 0 -> null
                            else -> UserLabel.CREATOR.createFromParcel(parcel) }; l.add(it) }; l
                    },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    when (parcel.readInt()) { 0 -> null
                        else -> parcelableCreator<GeoLocation>().createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else {
                        // ProfilePinModel elements are read with its CREATOR, one per
                        // writeToParcel call made for the list when writing.
                        val n = parcel.readInt(); val l = ArrayList<ProfilePinModel>(n)
                        repeat(n) { l.add(ProfilePinModel.CREATOR.createFromParcel(parcel)) }; l
                    },
                    if (parcel.readInt() == 0) null else {
                        val n = parcel.readInt(); val l = ArrayList<AssignedSupports>(n)
                        repeat(n) { l.add(AssignedSupports.CREATOR.createFromParcel(parcel)) }; l
                    },
                    if (parcel.readInt() == 0) null else {
                        val n = parcel.readInt(); val l = ArrayList<ProfessionItem>(n)
                        repeat(n) { l.add(ProfessionItem.CREATOR.createFromParcel(parcel)) }; l
                    },
                    if (parcel.readInt() == 0) null else {
                        val n = parcel.readInt(); val l = ArrayList<ProfileTabs>(n)
                        repeat(n) { l.add(ProfileTabs.CREATOR.createFromParcel(parcel)) }; l
                    },
                    when (parcel.readInt()) { 0 -> null
                        else -> Membership.CREATOR.createFromParcel(parcel) },
                    parcel.readString()
                )
            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }
}
