/*
 * Shows thumbnails for a list of local file paths, all with one holder type, MediaHost. Binding
 * reads each path's MIME type to decide whether the play icon shows. It then loads the file
 * through Glide and attaches delete, tap and play listeners built from the holder, the path and
 * the position. The paths list is public and mutable.
 */
package ui.adapters

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MediaBindClickListener
import app.listeners.MediaClickListener
import app.listeners.MediaHost
import app.share.CallbackClickListener
import app.share.CommonUtils
import app.share.setSafeClickListener
import app.ui.binding.MediaItemBinding
import com.android.zero.R
import com.bumptech.glide.Glide
import java.io.File

@StabilityInferred(parameters = 0)
class MediaAdapter(
    private val context: Context,
    val paths: ArrayList<String>,
    private val onItemClick: (String) -> Unit,
    private val onItemAction: (String, Boolean ,Int) -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding: MediaItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_upload_media,
            parent, false)
        return MediaHost(context,binding, onItemClick,onItemAction)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MediaHost
        var path = paths.get(position)
        // A null MIME type becomes "", so neither branch below runs and the play icon keeps its
        // recycled visibility.
        var mimeType = CommonUtils.getMimeType(path) ?: ""

            if (mimeType.contains("image")) {
                viewHolder.binding.playIcon.visibility = View.GONE
            }
            else if (mimeType.contains("video")) {
                viewHolder.binding.playIcon.visibility = View.VISIBLE
            }

        Log.e("mimeType",mimeType)
        val file = File(path)
        // The path is treated as a local filesystem path and turned into a file URI for Glide.
        Glide.with(viewHolder.context).load(Uri.fromFile(file)).into(viewHolder.binding.userImage)


        // Listeners are rebuilt on every bind so they carry the current path and position.
        viewHolder.binding.deleteItem.setSafeClickListener(CallbackClickListener(viewHolder,path,1))
        viewHolder.binding.root.setSafeClickListener(MediaBindClickListener(viewHolder,path,position))
        viewHolder.binding.playIcon.setSafeClickListener(MediaClickListener(viewHolder,path,position))
    }
}
