package com.android.zero.media.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.R
import com.android.zero.media.ShuruCameraActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.otaliastudios.cameraview.controls.Mode
import java.io.File

/**
 * Bottom sheet offering the configured media sources. Camera and video entries open
 * ShuruCameraActivity for the host activity under the request code (its paths come back in
 * MediaConstants.MEDIA_RESULTS); gallery entries open the system picker and hand at most `count`
 * picked files, copied to the cache, to the close listener as file uris.
 */
class PickerDialog : BottomSheetDialogFragment() {

    enum class ListType { TYPE_LIST, TYPE_GRID }

    private var host: FragmentActivity? = null
    private var title: String = ""
    private var titleTextSize = 14f
    private var titleTextColor = 0
    private var items: List<ItemModel> = emptyList()
    private var count = 1
    private var requestCode = MediaConstants.PROFILE_IMAGE_REQUEST
    private var listType = ListType.TYPE_LIST
    private var closeListener: OnPickerCloseListener? = null
    private var galleryType = ItemType.ITEM_GALLERY

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onGalleryResult(result.data)
        }
    }

    fun setPickerCloseListener(listener: OnPickerCloseListener): PickerDialog {
        closeListener = listener
        return this
    }

    fun show() {
        host?.let { show(it.supportFragmentManager, TAG) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        if (title.isNotEmpty()) {
            val titleView = TextView(context)
            titleView.text = title
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
            if (titleTextColor != 0) {
                titleView.setTextColor(ContextCompat.getColor(context, titleTextColor))
            }
            root.addView(titleView)
        }
        val list = RecyclerView(context)
        list.layoutManager = if (listType == ListType.TYPE_GRID) {
            GridLayoutManager(context, items.size.coerceIn(1, GRID_SPAN))
        } else {
            LinearLayoutManager(context)
        }
        list.adapter = ItemAdapter(this, items)
        root.addView(list)
        return root
    }

    internal fun onItemSelected(item: ItemModel) {
        when (item.type) {
            ItemType.ITEM_CAMERA -> openCamera(Mode.PICTURE)
            ItemType.ITEM_VIDEO -> openCamera(Mode.VIDEO)
            ItemType.ITEM_GALLERY -> openGallery(item.type, arrayOf("image/*"))
            ItemType.ITEM_VIDEO_GALLERY -> openGallery(item.type, arrayOf("image/*", "video/*"))
        }
    }

    private fun openCamera(mode: Mode) {
        val activity = requireActivity()
        val intent = Intent(activity, ShuruCameraActivity::class.java)
        intent.putExtra("mode", mode.name)
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, requestCode)
        dismiss()
    }

    private fun openGallery(type: ItemType, mimeTypes: Array<String>) {
        galleryType = type
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
        galleryLauncher.launch(intent)
    }

    private fun onGalleryResult(data: Intent?) {
        val picked = ArrayList<Uri>()
        val clipData = data?.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                picked.add(clipData.getItemAt(i).uri)
            }
        } else {
            data?.data?.let { picked.add(it) }
        }
        val files = picked.take(count).mapNotNull { copyToCache(it) }
        closeListener?.onPickerClosed(galleryType, files)
        dismiss()
    }

    /** Copies picked content into the cache so that listeners get a file uri with a path. */
    private fun copyToCache(uri: Uri): Uri? {
        val context = context ?: return null
        if (uri.scheme == "file") return uri
        val resolver = context.contentResolver
        val extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "tmp"
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}_${uri.lastPathSegment?.hashCode() ?: 0}.$extension")
        val input = resolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return Uri.fromFile(file)
    }

    class Builder(private val activity: FragmentActivity) {
        private val dialog = PickerDialog()

        fun setTitle(title: String): Builder {
            dialog.title = title
            return this
        }

        fun setTitleTextSize(size: Float): Builder {
            dialog.titleTextSize = size
            return this
        }

        /** colorRes: a color resource id. */
        fun setTitleTextColor(colorRes: Int): Builder {
            dialog.titleTextColor = colorRes
            return this
        }

        fun setItems(items: List<ItemModel>): Builder {
            dialog.items = items
            return this
        }

        fun setCount(count: Int): Builder {
            dialog.count = count
            return this
        }

        fun setRequestCode(requestCode: Int): Builder {
            dialog.requestCode = requestCode
            return this
        }

        fun setListType(listType: ListType): Builder {
            dialog.listType = listType
            return this
        }

        fun create(): PickerDialog {
            dialog.host = activity
            return dialog
        }
    }

    companion object {
        private const val TAG = "PickerDialog"
        private const val GRID_SPAN = 3
    }
}

/** Rows of the picker: one labelled, iconed entry per item. */
class ItemAdapter(internal val dialog: PickerDialog, private val items: List<ItemModel>) :
    RecyclerView.Adapter<ItemAdapter.ListViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.compoundDrawablePadding = padding
        return ListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val item = items[position]
        val (label, icon) = when (item.type) {
            ItemType.ITEM_CAMERA -> R.string.camera to R.drawable.ic_camera_icon
            ItemType.ITEM_VIDEO -> R.string.video_text to R.drawable.ic_record_video
            ItemType.ITEM_GALLERY -> R.string.gallery to R.drawable.gallery
            ItemType.ITEM_VIDEO_GALLERY -> R.string.gallery to R.drawable.video
        }
        holder.label.setText(label)
        holder.label.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        holder.itemView.setOnClickListener { ListViewHolder.onItemClick(this, item, it) }
    }

    class ListViewHolder(val label: TextView) : RecyclerView.ViewHolder(label) {
        companion object {
            @JvmStatic
            fun onItemClick(adapter: ItemAdapter, item: ItemModel, view: View) {
                adapter.dialog.onItemSelected(item)
            }
        }
    }
}

/** Builds a picker for activity; init configures the builder. */
fun pickerDialog(activity: FragmentActivity, init: (PickerDialog.Builder) -> Unit): PickerDialog {
    val builder = PickerDialog.Builder(activity)
    init(builder)
    return builder.create()
}
