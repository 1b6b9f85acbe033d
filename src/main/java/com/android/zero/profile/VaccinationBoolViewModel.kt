/*
 * Holds a VaccinationStabilityMarker that is built on first access of lazyRepository, plus a
 * nullable isVaccinated LiveData that nothing here sets.
 */
package com.android.zero.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.vaccination.listeners.VaccinationStabilityMarker

class VaccinationBoolViewModel(val application: Application) : ViewModel() {
    // Repository for vaccination
    val lazyRepository = lazy {
        VaccinationStabilityMarker()
    }
    // LiveData for is vaccinated data
    val isVaccinated = MutableLiveData<Boolean?>()

}
