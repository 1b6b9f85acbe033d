/*
 * Holds one vaccination center with the JSON field names mapped by Gson, plus three local fields,
 * and decides whether any of its sessions suits a beneficiary. isFreeSlotAvailable checks the
 * sessions in list order against capacity, dose, vaccine preference, age and fee type. On the
 * first match it stores the session's day offset from an origin date in colNumber and the
 * session's position among same-date sessions in sessionIndex, then returns true. These two fields
 * are the only state the check writes, so read them after a true result. writeToParcel and CREATOR
 * must handle the fields in the same order so a Center survives a Parcel round trip.
 */
package com.android.zero.vaccination.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.android.zero.common.base.data.BaseModel
import com.android.zero.vaccination.data.Beneficiary
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Every API field is nullable because Gson can leave any missing key as null. centerIndex,
 * colNumber and sessionIndex are set locally and are never read from JSON.
 */
data class Center(
    @SerializedName("address")
    val address: String?,
    @SerializedName("block_name")
    val blockName: String?,
    @SerializedName("center_id")
    val centerId: Int?,
    @SerializedName("district_name")
    val districtName: String?,
    @SerializedName("fee_type")
    val feeType: String?,
    @SerializedName("from")
    val from: String?,
    @SerializedName("lat")
    val lat: Int?,
    @SerializedName("long")
    val long: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pincode")
    val pincode: Int?,
    @SerializedName("sessions")
    val sessions: List<Session>?,
    @SerializedName("state_name")
    val stateName: String?,
    @SerializedName("to")
    val to: String?,
    @SerializedName("vaccine_fees")
    val vaccineFees: List<VaccineFee>?,

    // Non Api Params
    var centerIndex: Int,

    var colNumber: Int = -1,
    var sessionIndex: Int
) : BaseModel() {

    /**
     * The feeType parameter shadows the property of the same name, and only the parameter is
     * compared below.
     */
    fun isFreeSlotAvailable(
        originDate: String?,
        beneficinary: Beneficiary,
        feeType: String?
    ): Boolean {
        if (!sessions.isNullOrEmpty()) {
            // forEach is inline, so the return true further down leaves the whole function at the
            // first matching session and skips the rest.
            sessions.forEach { session ->

                if (session.availableCapacity > 0) {
                    // A first-dose beneficiary needs dose 1 capacity and a partially vaccinated
                    // one needs dose 2 capacity. Total capacity alone is not enough.
                    if (!beneficinary.isPartiallyVaccinated && session.availableCapacityDose1 > 0 ||
                        beneficinary.isPartiallyVaccinated && session.availableCapacityDose2 > 0
                    ) {
                        Log.d(
                            "VaccinationLogger-slot", "slot found = true " + session.vaccine
                        )

                        // Vaccine preference is ignored for a second dose. Otherwise a null
                        // preference accepts any vaccine, and a set preference must match
                        // session.vaccine with the same case.
                        if (beneficinary.isPartiallyVaccinated ||
                            UserPreferenceForVaccine.userOperator?.preferredVaccine == null ||
                            UserPreferenceForVaccine.userOperator?.preferredVaccine?.name.equals(
                                session.vaccine,
                                false
                            )
                        ) {

                            // A second dose must use the same vaccine as the first, compared
                            // case-sensitively.
                            if (beneficinary.isPartiallyVaccinated &&
                                !beneficinary.vaccine.equals(session.vaccine, false)
                            ) {
                                Log.d("VaccinationLogger-slot", "Second vaccine is not same  = ")
                            } else {

                                // Age is counted against the current calendar year, so a birthYear
                                // of 1980 gives 41 in 2021. The !! throws when birthYear is null.
                                val age = (Calendar.getInstance().get(Calendar.YEAR) - beneficinary.birthYear?.toInt()!!)

                                // Aged 46 or more fits only 45-limit sessions, and 45 or less fits
                                // only 18-limit sessions, so someone aged exactly 45 is turned
                                // away from a 45-limit session. Any other minAgeLimit never
                                // matches.
                                if ((session.minAgeLimit == 45 && age > 45) || (session.minAgeLimit == 18 && age <= 45)) {

                                    // This is null when no userOperator is set.
                                    // feeType.equals(null, false) is then true only if feeType is
                                    // also null.
                                    val userPaymentType =
                                        UserPreferenceForVaccine.userOperator?.let {
                                            UserPreferenceForVaccine.getVaccinePaymentTypeFromIndex(
                                                it.preferredVaccineType
                                            )
                                        }

                                    if ("Any" == userPaymentType ||
                                        feeType.equals(userPaymentType, false)
                                    ) {
                                        // For example, a session on 12-05-2021 against origin
                                        // 10-05-2021 gives column 2.
                                        colNumber =
                                            getColumnIndexByDate(session.date!!, originDate)

                                        sessionIndex =
                                            getSessionIndexForThisDateAndSession(session)

                                        return true
                                    } else {

                                        Log.d(
                                            "VaccinationLogger-slot",
                                            "FeeType mismatch, userType = " + userPaymentType + " sessionFee = " + feeType
                                        )
                                    }
                                } else {
                                    Log.d(
                                        "VaccinationLogger-slot",
                                        "age mismatch, age = $age min_req = ${session.minAgeLimit}"
                                    )
                                }
                            }
                        } else {
                            Log.d(
                                "VaccinationLogger-slot",
                                "user prefered  = " + UserPreferenceForVaccine.userOperator?.preferredVaccine?.name
                            )
                        }

                    }
                }
            }
        }

        // This is reached when sessions is null or empty or no session passes every check, and
        // colNumber and sessionIndex are then left unchanged.
        return false
    }

    private fun getColumnIndexByDate(sessionDate: String?, originDate: String?): Int {

        // This returns the whole days from originDate to sessionDate, or -1 if either fails to
        // parse.
        return try {

            val sdf = SimpleDateFormat("dd-MM-yyyy")
            val date1 = sdf.parse(sessionDate)
            val date2 = sdf.parse(originDate)
            // A negative value means the session falls before the origin date. TimeUnit.convert
            // drops any part of a day, so 36 hours counts as 1.
            val diff = date1.time - date2.time
            val totalDays =
                TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()

            Log.d(
                "VaccinationLogger ",
                "col = $totalDays"
            )

            return totalDays

        } catch (e: ParseException) {
            e.printStackTrace()
            -1
        }

    }

    /**
     * The write order must match the argument order in createFromParcel exactly. Any reordering
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(blockName)
        // Nullable Ints get a 0/1 presence marker first so that null and 0 stay distinct.
        if (centerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(centerId)
        }
        parcel.writeString(districtName)
        parcel.writeString(feeType)
        parcel.writeString(from)
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lat)
        }
        if (long == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(long)
        }
        parcel.writeString(name)
        if (pincode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pincode)
        }
        if (sessions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sessions.size)
            // Elements are written through Session.writeToParcel and read back with the parcelize
            // creator, so both sides must agree on the Session layout.
            sessions.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(stateName)
        parcel.writeString(to)
        if (vaccineFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vaccineFees.size)
            vaccineFees.forEach { it.writeToParcel(parcel, flags) }
        }
        // The local fields go last, without markers, because they are non-null Ints.
        parcel.writeInt(centerIndex)
        parcel.writeInt(colNumber)
        parcel.writeInt(sessionIndex)
    }

    /**
     * This returns the zero-based position of session among the sessions sharing its date. For
     * example, with sessions [A on d1, B on d2, C on d1], passing C gives 1.
     */
    private fun getSessionIndexForThisDateAndSession(session: Session): Int {

        var sessionIndex = -1

        // An empty or null list still makes the loop below run once for i = 0, so this relies on
        // being called with a session taken from a non-empty sessions list.
        val size = if (sessions != null) {
            sessions.size - 1
        } else {
            0
        }

        for (i in 0..size) {

            // The first same-date entry moves sessionIndex from -1 to 0, or returns 0 at once if
            // that entry is the target.
            if (session.date!! == sessions!![i].date && sessionIndex == -1) {
                if (session == sessions[i]) {
                    return 0
                }
                ++sessionIndex
            } else {
                // Each later same-date entry adds one, and the matching entry returns the count so
                // far.
                if (session.date == sessions[i].date) {
                    ++sessionIndex
                    if (session == sessions[i]) {
                        return sessionIndex
                    }
                }
            }

        }

        return sessionIndex
    }

    /**
     * Fields are read in the exact order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<Center> {
        // Nullable values are preceded by a 0/1 presence marker; lists also carry their size
        override fun createFromParcel(parcel: Parcel) = Center(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Session>().createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { VaccineFee.CREATOR.createFromParcel(parcel) },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        /**
         * This returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Center?>(size)
    }
}
