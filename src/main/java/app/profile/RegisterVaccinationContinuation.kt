/*
 * Registers the given user operator for automatic vaccination and does nothing when the operator
 * is null. A null repository value in the view model throws before the call.
 */
package app.profile

import app.net.gzip.BaseRemoteDataSource
import com.android.zero.profile.VaccinationBoolViewModel
import com.android.zero.vaccination.data.UserOperator
import java.util.Objects

suspend fun registerVaccination(
    userOperator: UserOperator?,
    vaccinationViewModel: VaccinationBoolViewModel
) {
    if (userOperator != null) {
        Objects.requireNonNull(vaccinationViewModel.lazyRepository.value)
        BaseRemoteDataSource.asyncRegisterForAutoVaccination(userOperator)
    }
}
