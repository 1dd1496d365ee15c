/*
 * Binds one image row per wallpaper, loading its url through loadImage, and toggles a
 * SelectedWallpaper for that row in a list the caller owns and can read. Rows reuse
 * AnimationAdapter's ImageHolder.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R
import model.FingerPrintANimationsModel
import model.SelectedWallpaper

/**
 * Fingerprint wallpapers in a list. A tap selects a wallpaper, or unselects it, in the shared
 * selectedWallpapers list, and the row shows whether it is selected.
 */
class WallpaperAdapter(
    private val context: Context,
    private val wallpapers: ArrayList<FingerPrintANimationsModel>,
    private val selectedWallpapers: ArrayList<SelectedWallpaper>
) : RecyclerView.Adapter<AnimationAdapter.ImageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnimationAdapter.ImageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false) as ImageView
    )

    override fun getItemCount() = wallpapers.size

    override fun onBindViewHolder(holder: AnimationAdapter.ImageHolder, position: Int) {
        // A new instance on each bind still matches a stored one, because the data class compares
        // position and url.
        val wallpaper = SelectedWallpaper(position, wallpapers[position].url)
        loadImage(context, wallpaper.url, holder.image)
        holder.image.isSelected = wallpaper in selectedWallpapers
        holder.image.setOnClickListener {
            // remove returns false when the entry is absent, so one tap adds it and the next takes
            // it out, and this click never adds a duplicate; rebinding the row refreshes
            // isSelected.
            if (!selectedWallpapers.remove(wallpaper)) selectedWallpapers.add(wallpaper)
            notifyItemChanged(position)
        }
    }
}
