/*
 * Builds a screen that shows a vertical list filled from a paged request for aliases near the
 * user's stored location. onCreateView inflates the layout, sets up the list's layout manager
 * through RecyclerConfigurator, and then passes the request path to the list view's loadUrl.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.ui.binding.FragmentChangeAccountBinding
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.feed.domain.data.CurrentLocationStore

class ChangeAccountFragment : BaseFragment(), View.OnClickListener {

    lateinit var binding: FragmentChangeAccountBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangeAccountBinding.inflate(inflater, container, false)
        // This is read once per view creation. If no location is stored, both coordinates
        // interpolate as the text "null", giving location=null,null.
        val currentLocation = CurrentLocationStore.currentLocationData
        val recyclerView = binding.recyclerView.recyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        RecyclerConfigurator.configureRecycler(
            layoutManager,
            true,
            6,
            recyclerView,
            layoutManager
        )

        // Asks for the first page with skip 0 and count 7, so a location of 12.9, 77.6 gives
        // "...&skip=0&location=12.9,77.6".
        binding.recyclerView.loadUrl(
            "/v1/user/getAlias?count=${7}&skip=${
                0
            }&location=${currentLocation?.latLong?.latitude},${currentLocation?.latLong?.longitude}",
        )
        return binding.rootLayout

    }

    override fun onClick(v: View?) {

    }

    override fun getFragmentName(): String {
        return "ChangeAccount"
    }

}
