/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.vaccination.listeners

class VaccinationStabilityMarker {
}
