/*
 * Supplies sticker-pack tiles to an AdapterView from a list of CategoryDetailsQuery.Pack results.
 * getView inflates a tile only when no recycled view is offered and keeps its child views in a
 * ViewHolder stored on the view's tag. It then fills the title, the sticker count and a
 * Glide-loaded thumbnail, and sets a click that opens stickerActivity with the pack id. setData
 * replaces the list and asks the view to redraw, so getCount and getView read the new list.
 */
package stickers.wastickers.adapters

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import stickers.wastickers.CategoryDetailsQuery
import stickers.wastickers.R
import stickers.wastickers.activities.packActivity
import stickers.wastickers.activities.stickerActivity

class PackAdapter(var context: packActivity, var arrayListImage: List<CategoryDetailsQuery.Pack>): BaseAdapter() {
    override fun getCount(): Int {
        return arrayListImage.size
    }

    override fun getItem(position: Int): Any {
        return arrayListImage[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Holds the tile's child lookups so a recycled view skips findViewById; it is written to and
     * read back from the view's tag.
     */
    class ViewHolder {
        var mImageView: ImageView? = null
        var titleView: TextView? = null
        var countView: TextView? = null
        var tile: ConstraintLayout? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: ViewHolder
        if (view == null) {
            val layoutInflater = context.layoutInflater
            view = layoutInflater.inflate(R.layout.pack_view, parent, false)
            val layoutParams = view.layoutParams
            // Height comes from the parent's width and is set only on first inflation: a 1040 px
            // wide parent gives 1040 / 0.65 / 4 = 400 px. Recycled views keep the height they were
            // inflated with.
            layoutParams.height = (parent!!.width * 1 / 0.65 / 4).toInt()
            view.layoutParams = layoutParams
            holder = ViewHolder()
            holder.mImageView = view.findViewById(R.id.stickerImageView) as ImageView
            holder.titleView = view.findViewById(R.id.stickerTitle) as TextView
            holder.countView = view.findViewById(R.id.stickerCount) as TextView
            holder.tile = view.findViewById(R.id.packTile) as ConstraintLayout
            view.tag = holder

        } else {
            holder = view.tag as ViewHolder
        }
        val imageView = holder.mImageView
        val titleView = holder.titleView
        val countView = holder.countView
        val tile = holder.tile
        titleView!!.text = arrayListImage[position].title
        // A stickerCount of 30 shows "30 Stickers".
        countView!!.text = "" + arrayListImage[position].stickerCount + " " + "Stickers"
        Glide.with(context)
                .load("https://sticker-storage.example/Sticker/" + arrayListImage[position].thumbnail)
                .placeholder(R.drawable.ic_filler).error(R.drawable.ic_filler).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView!!)

        // Click Tile
        tile!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener is replaced on every bind and captures that bind's position, so the
                // "id" extra belongs to the pack this tile last showed.
                val intent = Intent(view!!.context, stickerActivity::class.java)
                intent.putExtra("id", arrayListImage[position].id)
                ContextCompat.startActivity(view!!.context, intent, null)
            }
        })
        return view
    }

    /**
     * Swaps in a new list as a whole; notifyDataSetChanged makes the attached view call getView
     * again for the new contents.
     */
    fun setData(newList: List<CategoryDetailsQuery.Pack>) {
        arrayListImage = newList
        notifyDataSetChanged()
    }
}
