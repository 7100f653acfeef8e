/*
 * Shows each sticker pack from a category query as a row with its title, a fixed author label and
 * a circular thumbnail fetched over the network, and opens the sticker screen when the row is
 * tapped. The adapter holds a list it never changes. onCreateViewHolder inflates the category_row
 * layout, and onBindViewHolder passes the pack at that position to the holder. The holder then
 * fills the views and attaches the click handler.
 */
package stickers.wastickers.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import stickers.wastickers.CategoryListQuery
import stickers.wastickers.R
import stickers.wastickers.activities.stickerActivity

class CategoryRowAdapter internal constructor(private val list:List<CategoryListQuery.Pack>, private val context: Context) :

    RecyclerView.Adapter<CategoryRowAdapter.ViewHolder>() {


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItem(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder(inflater.inflate(R.layout.category_row, parent, false))
    }

    class ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        fun bindItem(pack: CategoryListQuery.Pack){

            // The views are looked up again on every bind rather than being kept as fields. A
            // recycled holder therefore always writes into its own current itemView.
            val stickerTitle = itemView.findViewById<View>(R.id.categoryTitle) as TextView
            val stickerImage = itemView.findViewById<View>(R.id.categoryImageView) as ImageView
            val stickerAuthor = itemView.findViewById<View>(R.id.categoryAuthor) as TextView
            val stickerTile = itemView.findViewById<View>(R.id.stickerTile) as LinearLayout

            stickerTitle.text = pack.title
            stickerAuthor.text = "Pixelhaus"

            // The image URL is the fixed base path with pack.thumbnail appended. The filler
            // drawable appears while loading and also on failure. RESOURCE disk caching stores the
            // decoded, circle-cropped result, so the crop is not redone on a cache hit.
            Glide.with(itemView.context)
                .load("https://cdn.pixelhaus.example/Sticker/" + pack.thumbnail)
                .placeholder(R.drawable.ic_filler)
                .error(R.drawable.ic_filler)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(CircleCrop())
                .into(stickerImage)

            // The lambda captures the pack from this bind, and each rebind replaces the listener.
            // The tap therefore always opens the pack currently shown. The receiving activity must
            // read the "id" and "name" extra keys.
            stickerTile.setOnClickListener {
                val intent = Intent(itemView.context, stickerActivity::class.java)
                intent.putExtra("id", pack.id)
                intent.putExtra("name", pack.title)
                itemView.context.startActivity(intent, null)
            }

        }

    }

}
