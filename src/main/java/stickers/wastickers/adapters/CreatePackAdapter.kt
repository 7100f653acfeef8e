/*
 * Shows the image strings chosen for a pack being built, each as a rounded thumbnail with a close
 * button. The adapter does not remove items itself. A tap on close passes the string and its
 * position to clickListener, and the owner decides what to do. setData replaces the backing list
 * by reference and redraws all rows. The list is also read at click time through the captured
 * position.
 */
package stickers.wastickers.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import stickers.wastickers.R

class CreatePackAdapter(private var list: ArrayList<String>, private val context: Context, val clickListener: (String, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder2
        val sticker = list[position]
        viewHolder.bindItem(sticker)

        viewHolder.closeBtn.setOnClickListener{
            // The lambda indexes the list field when the tap happens. It uses the position
            // captured at bind time, so it reads from whatever list setData installed last.
            clickListener(list[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder2(
            inflater.inflate(
                R.layout.create_pack_view,
                parent,
                false
            )
        )
    }


    fun setData(newList: ArrayList<String>) {
        this.list = newList
        notifyDataSetChanged()
    }

    class ViewHolder2 internal constructor(view: View) : RecyclerView.ViewHolder(view) {


        var closeBtn = view.findViewById<View>(R.id.closeBtn) as ImageButton
        var thumb = view.findViewById<View>(R.id.createPackImage) as ImageView

        /**
         * The string is passed to Glide unchanged as the load model, so it may be a file path, a
         * URI or a URL. RoundedCorners takes its radius in pixels, so 32 means 32px regardless of
         * screen density.
         */
        fun bindItem(sticker: String){

            // Crop to fill, then round the corners
            Glide.with(itemView.context)
                .load(sticker)
                .placeholder(R.drawable.ic_filler)
                .error(R.drawable.ic_filler)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(32)))
                .into(thumb)


        }

    }

}
