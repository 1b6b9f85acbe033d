/*
 * Keeps vaccination state in one process-wide object: a vaccine list and a name lookup built on
 * first access, session flags, auth headers and the user operator. The operator is cached in
 * memory and mirrored as JSON under one shared-preferences key, so getVaccineUserOperator reloads
 * it and updateData writes both copies.
 */
package com.android.zero.vaccination.data

import android.content.Context
import android.util.Base64
import android.util.Log
import com.android.zero.feed.data.models.Vaccine
import app.share.AppConfigHelper
import app.vaccination.states.GsonHelper

object UserPreferenceForVaccine {

  var userOperator: UserOperator? = null
  var availableVaccines: ArrayList<Vaccine> = ArrayList()
  var vaccineMap: HashMap<String, Vaccine> = HashMap()
  var scriprtMap: HashMap<String, Vaccine> = HashMap()
  var cowinAuthHeaders: HashMap<String, String> = HashMap()
  var slotAvailable: Boolean = false
  var slotBooked: Boolean = false
  var vaccinationBooked: Boolean = false

  /**
   * Runs once, on first use of the object, so the list reflects whatever app config is loaded at
   * that moment.
   */
  init {
    setUpVariables()
  }

  private fun setUpVariables() {
    val vaccineData = AppConfigHelper.appConfig?.vaccineData

    // Without config vaccines, three built-in entries are appended to the empty list.
    if (vaccineData?.vaccines != null) {
      availableVaccines = ArrayList(vaccineData.vaccines)
    } else {
      val covaxine = Vaccine("COVAXIN", 8, 12)
      val consishield = Vaccine("COVISHIELD", 12, 16)
      val sputnik = Vaccine("SPUTNIK", 3, 12)
      availableVaccines.add(covaxine)
      availableVaccines.add(consishield)
      availableVaccines.add(sputnik)
    }

    // A repeated name keeps the later entry in the map, while the list keeps both.
    for (vaccineOperator in availableVaccines) {
      vaccineMap[vaccineOperator.name] = vaccineOperator
    }
  }

  fun getVaccineIndexByName(vaccineName: String?): Int? {
    for (i in 0 until availableVaccines.size) {
      val vaccine = availableVaccines[i];
      if (vaccine.name == vaccineName) {
        return i
      }
    }

    return null;
  }

  /**
   * 0 gives Any, 1 gives Free, and every other value, negatives included, gives Paid.
   */
  fun getVaccinePaymentTypeFromIndex(selectedFeeIndex: Int): String {
    if (selectedFeeIndex == 0) {
      return "Any"
    } else if (selectedFeeIndex == 1) {
      return "Free"
    } else {
      return "Paid"
    }
  }

  fun isCoWinTokenValid(): Boolean {
    // Return false if there are no headers
    if (cowinAuthHeaders.size == 0) {
      return false;
    }

    // Decode the header and payload of the token for logging
    val token = cowinAuthHeaders["Bearer"]
    // A missing or empty Bearer entry still counts as valid, and past this point the result is
    // always true, because the decoding only feeds the log.
    if (token.isNullOrEmpty()) {
      return true
    }

    val splitedValues = token.split(".")
    try {
      val headerBase64 = Base64.decode(splitedValues[0], Base64.URL_SAFE)
      // A token without a dot decodes an empty payload here instead of failing on index 1.
      val jsonPayloadBase64 = Base64.decode(splitedValues.getOrElse(1) { "" }, Base64.URL_SAFE)
      Log.d(
        "VaccinationLogger ", "header = " + headerBase64
                + " \n payload = " + jsonPayloadBase64
      )
    } catch (e: IllegalArgumentException) {
      Log.d("VaccinationLogger ", "token parts could not be decoded for logging")
    }
    return true
  }

  fun getVaccineUserOperator(context: Context): UserOperator? {
    val preferences = context.getSharedPreferences(
      "PERSIST_PREF",
      Context.MODE_PRIVATE
    )
    val jsonData = preferences
      .getString("vc_op_details", null)
    // Each call overwrites the cached operator, setting it to null when nothing is stored.
    if (jsonData != null) {
      val userOp = GsonHelper.gson.fromJson(jsonData, UserOperator::class.java)
      userOperator = userOp
    } else {
      userOperator = null
    }

    return userOperator
  }

  /**
   * Update the variable as well as update the persistance already.
   */
  fun updateData(context: Context, userOperator: UserOperator) {
    this.userOperator = userOperator
    persist(userOperator, context)
  }

  /**
   * Persist the data in the shared preferences.
   */
  private fun persist(userOperator: UserOperator, context: Context) {
    // If serialization yields null, memory holds the new operator while storage keeps the old
    // entry; apply writes asynchronously.
    val jsonData: String? = userOperator.toJson()
    if (jsonData != null) {
      context.getSharedPreferences(
        "PERSIST_PREF",
        Context.MODE_PRIVATE
      )
        .edit()
        .putString("vc_op_details", jsonData)
        .apply()
    }
  }

}
