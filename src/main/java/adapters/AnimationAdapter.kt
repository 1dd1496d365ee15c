/*
 * Binds one image row per entry in one of two lists, and the callback decides which list. The
 * drawable constructor gives a callback and no categories, while the category constructor gives
 * categories and no callback. With a callback, each row shows a drawable resource and reports its
 * id when tapped. Without one, each row loads a category's thumbnail address through loadImage,
 * which the other two adapters also use.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanmelix.live.animation.theme.fingerprintlockscreen.R
import model.AnimationCategory

/**
 * Animations in a list: either drawables, where a tap passes the drawable's id to onItemSelected,
 * or animation categories, whose thumbnails load from their addresses.
 */
class AnimationAdapter private constructor(
    private val context: Context,
    private val drawableIds: List<Int>,
    private val categories: List<AnimationCategory>,
    private val onItemSelected: ((Int) -> Unit)?
) : RecyclerView.Adapter<AnimationAdapter.ImageHolder>() {

    constructor(context: Context, drawableIds: List<Int>, onItemSelected: (Int) -> Unit) :
            this(context, drawableIds, emptyList(), onItemSelected)

    constructor(context: Context, categories: ArrayList<AnimationCategory>) :
            this(context, emptyList(), categories, null)

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false) as ImageView
    )

    /**
     * Through the public constructors one list is always empty, so this is the other's length;
     * three drawables and no categories give three rows.
     */
    override fun getItemCount() = drawableIds.size + categories.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        if (onItemSelected == null) {
            loadImage(context, categories[position].url, holder.image)
            return
        }
        val drawableId = drawableIds[position]
        holder.image.setImageResource(drawableId)
        // Set again on every bind, so a recycled row reports the drawable now at its position.
        holder.image.setOnClickListener { onItemSelected.invoke(drawableId) }
    }
}

/** Loads a row's image with Glide; a failed load leaves the placeholder. */
fun loadImage(context: Context, model: Any, image: ImageView) {
    // The placeholder shows while loading and stays when the load fails.
    Glide.with(context).load(model).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(image)
}
