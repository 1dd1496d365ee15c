/*
 * Shows a RecyclerView grid of AnimationItem previews and starts a download when a card is tapped.
 * Each holder owns a main-looper Handler backed by FingerAnimationProgressCallback. On each click,
 * the holder shows its progress views and starts a thread running DownloadWallpaperRunnable with
 * the preview, the holder, the adapter and that handler. Binding records the item and its position
 * in the holder, loads the item URL into the preview with Glide, and loads gifUrl as a bitmap into
 * a FingerAnimationBackgroundTarget.
 */
package animation

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanmelix.animation.tabbed.ui.wallpaperscreen.WallpaperScreen
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R

import databinding.WallpaperItemBinding
import model.AnimationItem

import java.io.File

class WallpaperAdapter2(
    private var wallpapers: ArrayList<AnimationItem>?,
    wallpaper: String,
    context: WallpaperScreen,
    private val gifUrl: String?
)  : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private var context: Context = context
    private val prefs: SharedPreferences = context.getSharedPreferences("fingerAnimationPrefs", Context.MODE_PRIVATE)
    /**
     * Reassigned on every onCreateViewHolder, so it refers only to the most recently inflated row;
     * each holder uses the binding passed to its constructor.
     */
    private lateinit var binding: WallpaperItemBinding

    inner class WallpaperViewHolder(binding: WallpaperItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var item: AnimationItem? = null
        /**
         * Stays 0 until a bind supplies an item, and keeps its old value when a recycled holder is
         * bound without one.
         */
        var itemPosition = 0

        val progressText: TextView
        val progressBar: ProgressBar
        val preview: ImageView
        val downloadProgressBar: ProgressBar?

        val progressHandler: Handler = Handler(
            Looper.getMainLooper(),
            FingerAnimationProgressCallback(
                this,
                this@WallpaperAdapter2
            )
        )

        init {
            // The listener is set before the view fields below are assigned, which works because
            // the lambda reads them only when tapped, after init has finished.
            binding.card.setOnClickListener { view: View? ->
                progressBar.visibility = View.VISIBLE
                progressText.visibility = View.VISIBLE
                // Each tap starts a new thread, so repeated taps run several downloads for the
                // same row.
                val t = Thread(DownloadWallpaperRunnable(preview, this, this@WallpaperAdapter2, progressHandler))
                t.start()
            }
            progressText = binding.root.findViewById<View>(R.id.downloadProgressTv) as TextView
            progressBar = binding.root.findViewById<View>(R.id.downloadingProgressBar) as ProgressBar
            preview = binding.root.findViewById<View>(R.id.img) as ImageView
            // Left nullable and uncast, unlike the three views above, which throw at their cast if
            // the id is missing from the layout.
            downloadProgressBar = binding.root.findViewById(R.id.mProgressBarm)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches rows itself.
        binding = WallpaperItemBinding.inflate(layoutInflater, parent, false)

        return WallpaperViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as WallpaperViewHolder
        // With no list, item is null and the holder's item and position are left unchanged.
        val item = wallpapers?.get(position)

        if (item != null) {
            vh.item = item
            vh.itemPosition = position
        }

        wallpapers?.get(position)?.let { item ->
            Glide.with(context)
                .load(item.url)
                .listener(EmptyDrawableListener())
                .into(vh.preview)
        }

        // The name follows the row: position 4 gives Download/Animations/animationfinger4.gif.
        val f = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"/Animations/animationfinger" + position + ".gif")

        if (f.exists()) {
            val input: String =  f.toString()
            val sb = StringBuilder()
            for (charVal in input) {
                if (charVal.isDigit()) {
                    sb.append(charVal)
                }
            }
            sb.toString().substring(1)
        }

        // This runs on every bind with the same gifUrl. The bitmap goes to a target built from the
        // adapter, while the listener receives this row's holder.
        Glide.with(context).asBitmap().load(gifUrl).diskCacheStrategy(
            DiskCacheStrategy.a).listener(
            AnimationPreviewBitmapListener(vh)
        ).into(FingerAnimationBackgroundTarget(this))
    }

    override fun getItemCount(): Int {
        // One row per entry; with no list, twelve rows bind without an item.
        return wallpapers?.size ?: 12
    }
}
