/*
 * The fixed set of bottom-sheet destinations. Each is a stateless singleton, so a when over them
 * can be exhaustive.
 */
package bottomsheet

sealed class BottomSheetDestination {

    object ShareDestination : BottomSheetDestination()
    object CallDestination : BottomSheetDestination()
    object ComplainDestination : BottomSheetDestination()
    object CardDestination : BottomSheetDestination()
    object HeadlinesDestination : BottomSheetDestination()
    object ResidencyDestination : BottomSheetDestination()
}
