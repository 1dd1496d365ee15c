/*
 * Shows one row per app, with its title and its drawable icon loaded through loadImage, and opens
 * the app's url with ACTION_VIEW when the row is tapped. Each holder looks up its two child views
 * once, and each bind sets the text, icon and click listener afresh.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R
import model.LiveWallpaperApp

/** The developer's other apps: icon and title; a tap opens the app's store link. */
class LiveWallpaperAdapter(
    private val context: Context,
    private val apps: ArrayList<LiveWallpaperApp>
) : RecyclerView.Adapter<LiveWallpaperAdapter.AppHolder>() {

    class AppHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val app = apps[position]
        holder.title.text = app.title
        loadImage(context, app.icon, holder.icon)
        // Replaced on every bind, so a recycled row opens the app now at its position, not the one
        // it showed before.
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.url)))
        }
    }
}
