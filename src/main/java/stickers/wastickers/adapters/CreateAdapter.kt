/*
 * Lists the user's own sticker packs, which are persisted in shared preferences as a JSON array.
 * Each row shows the pack name, its sticker count and previews of its first three stickers, plus a
 * delete button. A tap on delete only passes the pack and its position to clickListener.
 * deleteData performs the removal: it drops the pack from the list, rewrites the stored JSON and
 * refreshes every row. setData swaps in another list. deleteData mutates whichever ArrayList was
 * passed in last, so the caller's list changes too.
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

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.lang.reflect.Type

import stickers.wastickers.R
import stickers.wastickers.stickers_api.Sticker
import stickers.wastickers.stickers_api.StickerPack

class CreateAdapter internal constructor(private var list: ArrayList<StickerPack>, private val context: Context,
                                         private var clickListener: (StickerPack, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The preferences file is named after the package.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(
        context.applicationContext.packageName, Context.MODE_PRIVATE
    )

    /**
     * The TypeToken captures the generic List<StickerPack> type, so Gson writes each element as a
     * StickerPack. The JSON stored under "stickers" has exactly this shape.
     */
    val stickersType: Type = object : TypeToken<List<StickerPack>?>() {}.type


    /**
     * remove() drops only the first element equal to pack. If no element matches, the list is
     * unchanged but is still written back.
     */
    fun deleteData(pack: StickerPack) {
        list.remove(pack)
        val editor = prefs.edit()

        // The whole remaining list replaces the stored value. An empty list is stored as an empty
        // JSON array rather than the key being removed.
        editor.putString("stickers", Gson().toJson(list, stickersType))

        // commit() writes synchronously on the calling thread, so storage already matches the list
        // before the rows refresh. Its boolean result is not checked.
        editor.commit()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder2
        val sticker = list[position]
        viewHolder.bindItem(sticker)

        viewHolder.deleteBtn.setOnClickListener {
            // The position is captured at bind time. Because deleteData calls
            // notifyDataSetChanged, all rows rebind after a removal, and each listener then gets
            // its new position.
            clickListener(list[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return ViewHolder2(
            inflater.inflate(
                R.layout.create_row,
                parent,
                false
            )
        )
    }

    /**
     * Only the reference is stored, not a copy. Later deletions modify newList itself.
     */
    fun setData(newList: ArrayList<StickerPack>) {
        this.list = newList
        notifyDataSetChanged()
    }

    class ViewHolder2 internal constructor(view: View) : RecyclerView.ViewHolder(view) {

        var packTitle = view.findViewById<View>(R.id.createPackTitle) as TextView
        var stickerCount = view.findViewById<View>(R.id.createStickerCount) as TextView
        var deleteBtn = view.findViewById<View>(R.id.deletePackBtn) as ImageButton
        var sticker1 = view.findViewById<View>(R.id.sticker1) as ImageView
        var sticker2 = view.findViewById<View>(R.id.sticker2) as ImageView
        var sticker3 = view.findViewById<View>(R.id.sticker3) as ImageView


      /**
       * Each pack must hold at least three stickers, because indexes 0, 1 and 2 are read directly
       * and each element is cast to Sticker.
       */
      fun bindItem(pack: StickerPack){

          packTitle.text = pack.name
          // For example, a pack with 5 stickers shows "5 stickers".
          stickerCount.text = pack.stickers.size.toString() + " stickers"

          // DATA disk caching keeps the unmodified source bytes of each sticker URI, since no
          // transformation is applied.
          Glide.with(itemView.context)
              .load((pack.stickers[0] as Sticker).uri)
              .placeholder(R.drawable.ic_filler)
              .error(R.drawable.ic_filler)
              .skipMemoryCache(false)
              .diskCacheStrategy(DiskCacheStrategy.DATA)
              .into(sticker1)

          Glide.with(itemView.context)
              .load((pack.stickers[1] as Sticker).uri)
              .placeholder(R.drawable.ic_filler)
              .error(R.drawable.ic_filler)
              .skipMemoryCache(false)
              .diskCacheStrategy(DiskCacheStrategy.DATA)
              .into(sticker2)

          Glide.with(itemView.context)
              .load((pack.stickers[2] as Sticker).uri)
              .placeholder(R.drawable.ic_filler)
              .error(R.drawable.ic_filler)
              .skipMemoryCache(false)
              .diskCacheStrategy(DiskCacheStrategy.DATA)
              .into(sticker3)

      }

    }
}
