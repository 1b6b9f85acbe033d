/*
 * Collects a user's sign-in details from a Google account, a Truecaller profile or plain fields
 * into one model that Gson serializes under the SerializedName keys and that travels between
 * components as a Parcelable. Every constructor runs init first, which fills defaults for
 * countryCode, location and the stored firebase token. Secondary constructors then overwrite
 * fields from their source. CREATOR rebuilds an instance by reading strings in the order
 * writeToParcel wrote them.
 */
package com.android.zero.onboard.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.BaseModel
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.annotations.SerializedName
import com.truecaller.android.sdk.TrueProfile

/**
 * type defaults to LoginTypes.GOOGLE when no value is given. CREATOR passes the parcel's first
 * string here.
 */
data class LoginUserRequest(var type: String = LoginTypes.GOOGLE) : BaseModel() {

    @SerializedName("email")
    var email: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("imgUrl")
    var imgUrl: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("countryCode")
    var countryCode: String? = null

    @SerializedName("location")
    var loc: GeocoderDataSet? = null

    @SerializedName("firebaseToken")
    var firebaseToken: String? = null

    @SerializedName("src")
    var src: String? = null

    /**
     * This block runs before any secondary constructor body, so its values are only defaults. For
     * example, the Google constructor keeps countryCode "91", while the field constructor replaces
     * it even when given null.
     */
    init {
        countryCode = "91"
        // Takes the store's value at construction time, so reassigning the store later does not
        // change this field.
        loc = CurrentLocationStore.currentLocationData
        val sp =
            ApplicationContext.context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            )
        // Stays null when nothing is stored under this key.
        firebaseToken = sp.getString("FIREBASE_TOKEN_V2", null)
    }


    constructor(
        name: String?,
        phoneNumber: String?,
        countryCode: String?,
        email: String?,
        type: String,
        imageUrl: String?,
        source: String? = null
    ) : this() {
        this.name = name
        this.phoneNumber = phoneNumber
        this.email = email
        this.type = type
        this.countryCode = countryCode
        this.imgUrl = imageUrl
        this.src = source
        val sp =
            ApplicationContext.context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            )
        // token gets the same stored value that init already put in firebaseToken, and
        // firebaseToken itself is left as init set it.
        this.token = sp.getString("FIREBASE_TOKEN_V2", null)
    }

    // If trueProfile then exclude countryCode from phoneNumber param
    constructor(trueProfile: TrueProfile, type: String) : this() {
        this.email = trueProfile.email
        trueProfile.phoneNumber.let {
            // Assumes a leading sign followed by a two-digit code: "+125550" gives countryCode
            // "12" and phoneNumber "5550". A number shorter than three characters throws
            // StringIndexOutOfBoundsException.
            this.phoneNumber = trueProfile.phoneNumber.substring(3) // without Country code
            this.countryCode = trueProfile.phoneNumber.substring(1, 3)
        }

        // A null name part is inserted by the template as the text "null".
        this.name = "${trueProfile.firstName} ${trueProfile.lastName}"
        this.token = trueProfile.payload
        this.imgUrl = trueProfile.avatarUrl
        this.type = type
    }

    constructor(account: GoogleSignInAccount, type: String) : this() {
        // The !! throws NullPointerException when the account has no email. countryCode keeps
        // init's default and phoneNumber stays null.
        this.email = account.email!!
        this.name = account.displayName
        this.token = account.idToken
        this.imgUrl = account.photoUrl?.toString()
        this.type = type
    }

    /**
     * type, then the string fields in the order CREATOR reads them; loc is not written, init reads it again.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(email)
        out.writeString(name)
        out.writeString(token)
        out.writeString(imgUrl)
        out.writeString(phoneNumber)
        out.writeString(countryCode)
        out.writeString(firebaseToken)
        out.writeString(src)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginUserRequest> = object : Parcelable.Creator<LoginUserRequest> {
            // The !! requires a non-null first string, the type. init runs inside this call, so
            // the firebaseToken read below replaces the one it loaded, and loc is taken from the
            // store as it is now.
            override fun createFromParcel(parcel: Parcel): LoginUserRequest = LoginUserRequest(parcel.readString()!!).apply {
                email = parcel.readString()
                name = parcel.readString()
                token = parcel.readString()
                imgUrl = parcel.readString()
                phoneNumber = parcel.readString()
                countryCode = parcel.readString()
                firebaseToken = parcel.readString()
                src = parcel.readString()
            }
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<LoginUserRequest?> = arrayOfNulls(size)
        }
    }
}
