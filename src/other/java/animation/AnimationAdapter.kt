/*
 * Shows a grid of animation thumbnails from a list of AnimationItem and lets a tap download the
 * full animation. Each ViewHolder keeps the bound item and position, and wires a kind-0
 * ActionClickListener plus a main-thread Handler whose callback receives download progress. The
 * adapter's downloading flag is shared with the click listener across all rows. When a downloaded
 * GIF exists at the fixed Downloads path, every bound row loads it into its thumbnail.
 */
package animation

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import model.AnimationItem
import databinding.AnimationItemBinding
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R
import java.io.File

class AnimationAdapter(
    var items: ArrayList<AnimationItem>?,
    activity: FragmentActivity
) : RecyclerView.Adapter<AnimationAdapter.ViewHolder>() {

    /**
     * This is reassigned on every onCreateViewHolder, so it refers to the most recently created
     * row.
     */
    lateinit var binding: AnimationItemBinding
    var context: Context
    /**
     * This is set by ActionClickListener when a download starts and checked to refuse another one.
     * It is one flag for all rows.
     */
    var downloading: Boolean = false
    val prefs: SharedPreferences

    init {
        context = activity
        prefs = activity.getSharedPreferences("fingerAnimationPrefs", Context.MODE_PRIVATE)
    }

    inner class ViewHolder(itemBinding: AnimationItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val thumbnail: ImageView
        val sizeLabel: TextView
        val progressBar: ProgressBar
        val loadingBar: ProgressBar
        var item: AnimationItem? = null
        /**
         * The handler runs ThemeAnimationProgressCallback on the main looper, so progress messages
         * posted by the download task update this row's views on the UI thread.
         */
        val handler: Handler
        var currentPosition: Int = 0

        init {
            thumbnail = itemBinding.root.findViewById(R.id.img)
            sizeLabel = itemBinding.root.findViewById(R.id.ic_size)
            progressBar = itemBinding.root.findViewById(R.id.progress)
            loadingBar = itemBinding.root.findViewById(R.id.mProgressBarm)

            // The click listener reads item and currentPosition at tap time, so these must be set
            // by onBindViewHolder before a tap.
            itemBinding.img.setOnClickListener(
                ActionClickListener(this@AnimationAdapter, 0, this@ViewHolder)
            )

            handler = Handler(
                Looper.getMainLooper(),
                ThemeAnimationProgressCallback(this@ViewHolder, this@AnimationAdapter)
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(
                R.layout.recycler_view_item_finger_print_animation,
                viewGroup,
                false
            )
        // The binding is built by hand. Each required child is looked up, and a missing one throws
        // a NullPointerException naming its resource id.
        binding = AnimationItemBinding(
            view as CardView,
            ViewBindings.findChildViewById<TextView>(view, R.id.ic_size)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ic_size))),
            ViewBindings.findChildViewById<ImageView>(view, R.id.img)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.img))),
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.mProgressBarm)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.mProgressBarm))),
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progress)))
        )
        return ViewHolder(binding)
    }

    // With no list, twelve rows bind without an item.
    override fun getItemCount(): Int = items?.size ?: 12

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder
        // When there is no list, item stays null and the holder keeps whatever item and position
        // it had before.
        val item: AnimationItem? = if (items == null) null else items!![position]
        if (item != null) {
            viewHolder.item = item
            viewHolder.currentPosition = position
        }
        if (items != null) {
            val wallpaper = items!![position]
            // Glide loads the remote thumbnail, and the listener receives the load result for this
            // holder.
            Glide.with(context)
                .load(wallpaper.thumbnailUrl)
                .listener(AnimationHolderDrawableListener(viewHolder))
                .into(viewHolder.thumbnail)
        }

        val wallpaperFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/FingerAnimations/animationfinger.gif"
        )
        
        // When the downloaded GIF exists, it is loaded into the same thumbnail view. Glide cancels
        // the earlier request on that view, so the local file replaces the remote thumbnail in
        // every row.
        if (wallpaperFile.exists()) {
            val holder2 = viewHolder.thumbnail
            val progressBar = viewHolder.loadingBar
            Glide.with(context)
                .load(wallpaperFile)
                .listener(ProgressBarDrawableListener(progressBar))
                .into(holder2)

            // Digits of the path; the result is not used
            val path = wallpaperFile.toString()
            val sb = StringBuilder()
            for (ch in path) {
                if (Character.isDigit(ch)) {
                    sb.append(ch)
                }
            }
            sb.toString().substring(1)
        }
    }
}
