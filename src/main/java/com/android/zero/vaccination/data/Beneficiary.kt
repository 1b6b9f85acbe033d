/*
 * Models one vaccination beneficiary parsed from JSON through Gson field names, and derives
 * dose-timing facts from its string fields. isVaccinated decides from status, vaccine and
 * first-dose date together. getNextDate and getMaxDate both parse dose1Date as dd-MM-yyyy and
 * offset it, and isEligible compares today against that window.
 */
package com.android.zero.vaccination.data

import com.android.zero.common.base.data.BaseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Parcelize
data class Beneficiary(
  @field:SerializedName("appointments")
  val appointments: List<Appointment>?,
  @field:SerializedName("beneficiary_reference_id")
  val beneficiaryReferenceId: String?,
  @field:SerializedName("birth_year")
  val birthYear: String?,
  @field:SerializedName("comorbidity_ind")
  val comorbidityInd: String?,
  @field:SerializedName("dose1_date")
  val dose1Date: String?,
  @field:SerializedName("dose2_date")
  val dose2Date: String?,
  @field:SerializedName("gender")
  val gender: String?,
  @field:SerializedName("mobile_number")
  val mobileNumber: String?,
  @field:SerializedName("name")
  val name: String?,
  @field:SerializedName("photo_id_number")
  val photoIdNumber: String?,
  @field:SerializedName("photo_id_type")
  val photoIdType: String?,
  @field:SerializedName("vaccination_status")
  val vaccinationStatus: String?,
  @field:SerializedName("vaccine")
  val vaccine: String?
): BaseModel() {

  /**
   * A null status passes the first check; the vaccine and first-dose date are still required.
   */
  fun isVaccinated(): Boolean {
    return "Not Vaccinated" != vaccinationStatus && !vaccine.isNullOrBlank() && !dose1Date.isNullOrEmpty()
  }

  // First dose taken, second dose not yet recorded.
  val isPartiallyVaccinated: Boolean
    get() = isVaccinated() && dose2Date.isNullOrEmpty()

  // Earliest date for the next dose: 96 days after the first dose
  fun getNextDate(): Date {
    val sdf = SimpleDateFormat("dd-MM-yyyy")
    val c = Calendar.getInstance()
    try {
      // If parsing fails with ParseException, the calendar keeps the current time, so the result
      // becomes now plus 96 days.
      c.time = sdf.parse(dose1Date)
    } catch (e: ParseException) {
      e.printStackTrace()
    }

    c.add(Calendar.DATE, 96)
    return c.time
  }

  fun isEligible(): Boolean {
    // Anyone not yet vaccinated is eligible without any date check.
    return if (!isVaccinated()) true else {
      val nextDate = getNextDate()
      val maxDate = getMaxDate()
      val present = Calendar.getInstance()
      // Only the hour is zeroed; minutes, seconds and milliseconds keep their current values.
      present[Calendar.HOUR_OF_DAY] = 0
      // Both bounds are strict. For a first dose on 01-01-2021, eligibility runs after 07-04-2021
      // 00:00 and before 12-07-2021 00:00.
      present.time.after(nextDate) && present.time.before(maxDate)
    }
  }

  // Latest date for the next dose: 192 days after the first dose
  private fun getMaxDate(): Date {
    val sdf = SimpleDateFormat("dd-MM-yyyy")
    val c = Calendar.getInstance()
    try {
      // The same parse-failure fallback to the current time applies as in getNextDate.
      c.time = sdf.parse(dose1Date)
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    c.add(Calendar.DATE, 192)
    return c.time
  }

}
