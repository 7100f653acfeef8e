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

import d.c.a.c
import d.c.a.l.m.k_2
import d.c.a.l.o.b.i_2

import stickers.wastickers.CategoryListQuery
import stickers.wastickers.R
import stickers.wastickers.activities.stickerActivity

/**
 * Binds CategoryListQuery.Pack rows. Tapping a row opens stickerActivity for that pack.
 */
class CategoryRowAdapter internal constructor(private val list:List<CategoryListQuery.Pack>, private val context: Context) :

    RecyclerView.g_2<CategoryRowAdapter.ViewHolder>() {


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

    class ViewHolder internal constructor(view: View) : RecyclerView.c0(view) {
        fun bindItem(sticker: CategoryListQuery.Pack){

            // The views are looked up on every bind, because the holder keeps no references to
            // them.
            val stickerTitle = itemView.findViewById<View>(R.id.categoryTitle) as TextView
            val stickerImage = itemView.findViewById<View>(R.id.categoryImageView) as ImageView
            val stickerAuthor = itemView.findViewById<View>(R.id.categoryAuthor) as TextView
            val stickerTile = itemView.findViewById<View>(R.id.stickerTile) as LinearLayout

            stickerTitle.text = sticker.title
            // The author text is fixed for every row rather than taken from the pack.
            stickerAuthor.text = "Pixelhaus"

            // The thumbnail value is appended to a fixed base path, so it must be a relative name,
            // not a full URL.
            c.d(itemView.context)
                .j("https://cdn.pixelhaus.example/Sticker/" + sticker.thumbnail)
                .l(R.drawable.ic_filler)
                .g(R.drawable.ic_filler)
                .q(false)
                .f(k_2.d_5)
                .r(i_2(), true)
                .z(stickerImage)

            stickerTile.setOnClickListener {
                val intent = Intent(itemView.context, stickerActivity::class.java)
                // The pack is passed on under the keys "id" and "name", so the receiving screen
                // must read those same keys.
                intent.putExtra("id", sticker.id)
                intent.putExtra("name", sticker.title)
                itemView.context.startActivity(intent, null)
            }

        }

    }

}
