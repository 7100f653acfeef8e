/*
 * Feeds one pack's sticker images, taken from PackDetailsQuery results, to an AdapterView. getView
 * inflates a sticker cell only when no recycled view is given and keeps its ImageView in a
 * ViewHolder on the tag. Glide then loads the sticker by appending its stickerUrl to a fixed
 * storage base. setData replaces the list and triggers a redraw.
 */
package stickers.wastickers.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import stickers.wastickers.PackDetailsQuery
import stickers.wastickers.R
import stickers.wastickers.activities.stickerActivity

class StickerAdapter(var context: stickerActivity, var arrayListImage: List<PackDetailsQuery.Sticker>): BaseAdapter() {
    override fun getCount(): Int {
        return arrayListImage.size
    }

    override fun getItem(position: Int): Any {
        return arrayListImage[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    class ViewHolder {
        var mImageView: ImageView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            val layoutInflater = context.layoutInflater
            view = layoutInflater.inflate(R.layout.sticker_view, parent, false)
            holder = ViewHolder()
            holder.mImageView = view.findViewById(R.id.stickerImage) as ImageView
            view.tag = holder

        } else {
            view = convertView
            // A recycled cell is reused as is; Glide's into() on its ImageView replaces any load
            // still pending from the cell's previous position.
            holder = convertView.tag as ViewHolder
        }
        val imageView = holder.mImageView
        Glide.with(context)
                .load("https://sticker-storage.example/Sticker/" + arrayListImage[position].stickerUrl)
                .placeholder(R.drawable.ic_filler).error(R.drawable.ic_filler).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView!!)

        return view
    }

    fun setData(newList: List<PackDetailsQuery.Sticker>) {
        arrayListImage = newList
        notifyDataSetChanged()
    }
}
