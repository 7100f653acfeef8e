/*
 * Shows locally saved sticker packs in a RecyclerView and keeps the stored copy in
 * SharedPreferences in step with deletions. Each row is a ViewHolder2 that shows the pack name,
 * its sticker count and previews of its first three stickers. The row's delete button removes that
 * pack from the in-memory list, rewrites the whole list as JSON under "savedStickers" and notifies
 * the removal. The list is shared by reference through data and can be swapped with setData, after
 * which the next delete stores whichever list is then held.
 */
package stickers.wastickers.adapters

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList

import stickers.wastickers.R
import stickers.wastickers.stickers_api.Sticker
import stickers.wastickers.stickers_api.StickerPack

class SaveAdapter(
    private var list: ArrayList<StickerPack>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The preferences file is named after the app's package name and opened private to the app.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(
        context.getApplicationContext().getPackageName(),
        Context.MODE_PRIVATE
    )
    /**
     * A generic type token, so Gson writes the list as List<StickerPack> instead of losing the
     * element type.
     */
    val stickersType: Type = object : TypeToken<List<StickerPack>>() {}.type

    val data: ArrayList<StickerPack>
        get() = list

    /**
     * The index is read before removal because notifyItemRemoved needs the row's old position.
     * commit writes synchronously, so the click handler waits until the JSON is stored.
     */
    fun deleteData(pack: StickerPack) {
        val pos = list.indexOf(pack)
        list.remove(pack)
        val editor = prefs.edit()
        editor.putString("savedStickers", Gson().toJson(list, stickersType))
        editor.commit()
        notifyItemRemoved(pos)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder2).bindItem(list[position])
        // Each bind sets a new listener, replacing the one left from the row's previous pack.
        holder.deleteBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Bound position goes stale after removals, so use the current one
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    deleteData(list[currentPosition])
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.create_row, parent, false)
        return ViewHolder2(view)
    }

    fun setData(newList: ArrayList<StickerPack>) {
        list = newList
        notifyDataSetChanged()
    }

    class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var packTitle: TextView
        var stickerCount: TextView
        var deleteBtn: ImageButton
        var sticker1: ImageView
        var sticker2: ImageView
        var sticker3: ImageView

        init {
            packTitle = itemView.findViewById(R.id.createPackTitle) as TextView
            stickerCount = itemView.findViewById(R.id.createStickerCount) as TextView
            deleteBtn = itemView.findViewById(R.id.deletePackBtn) as ImageButton
            sticker1 = itemView.findViewById(R.id.sticker1) as ImageView
            sticker2 = itemView.findViewById(R.id.sticker2) as ImageView
            sticker3 = itemView.findViewById(R.id.sticker3) as ImageView
        }

        fun bindItem(pack: StickerPack) {
            packTitle.text = pack.name
            // A pack holding 12 stickers shows "12 stickers".
            stickerCount.text = pack.stickers.size.toString() + " stickers"

            // The three preview slots read stickers 0, 1 and 2 in turn; DATA disk caching keeps
            // the fetched bytes rather than the decoded image.
            Glide.with(itemView.context).load((pack.stickers[0] as Sticker).uri)
                .placeholder(R.drawable.ic_filler).error(R.drawable.ic_filler).skipMemoryCache(false).diskCacheStrategy(
                    DiskCacheStrategy.DATA)
                .into(sticker1)

            Glide.with(itemView.context).load((pack.stickers[1] as Sticker).uri)
                .placeholder(R.drawable.ic_filler).error(R.drawable.ic_filler).skipMemoryCache(false).diskCacheStrategy(
                    DiskCacheStrategy.DATA)
                .into(sticker2)

            Glide.with(itemView.context).load((pack.stickers[2] as Sticker).uri)
                .placeholder(R.drawable.ic_filler).error(R.drawable.ic_filler).skipMemoryCache(false).diskCacheStrategy(
                    DiskCacheStrategy.DATA)
                .into(sticker3)
        }
    }
}
