/*
 * Shows the loader_bottom_sheet layout as a Material bottom sheet dialog. Its theme is set as soon
 * as the fragment is created, and tapping the ivCross view dismisses the sheet.
 */
package app.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.RootLayoutBinding
import com.android.zero.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LoaderBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {
    lateinit var binding: RootLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it runs before the dialog is built, which is why it sits
        // in onCreate rather than later in the lifecycle.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.loader_bottom_sheet, container, false)
        // The safe call means a layout without ivCross gets no close listener, and it does not
        // crash.
        binding.root.findViewById<View>(R.id.ivCross)?.setOnClickListener(this)
        return binding.root
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.ivCross ->{
                dismiss()
            }
        }
    }
}
