package stickers.wastickers.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import d.c.a.c
import d.c.a.l.f_2
import d.c.a.l.m.k_2
import d.c.a.l.o.b.g_2
import d.c.a.l.o.b.u

import stickers.wastickers.R

/**
 * Each item is a string that is handed directly to the image loader. Close taps report that string
 * and its position.
 */
class CreatePackAdapter(private var list: ArrayList<String>, private val context: Context, val clickListener: (String, Int) -> Unit) :
    RecyclerView.g_2<RecyclerView.c0>() {


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.c0, position: Int) {
        val viewHolder = holder as ViewHolder2
        val sticker = list[position]
        viewHolder.bindItem(sticker)

        // The list is read when the button is tapped, using the position from the last bind.
        viewHolder.closeBtn.setOnClickListener{
            clickListener(list[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.c0 {
        val inflater = LayoutInflater.from(context)
        return ViewHolder2(
            inflater.inflate(
                R.layout.create_pack_view,
                parent,
                false
            )
        )
    }


    /**
     * The new list is stored by reference, and every row is rebound afterwards.
     */
    fun setData(newList: ArrayList<String>) {
        this.list = newList
        notifyDataSetChanged()
    }

    class ViewHolder2 internal constructor(view: View) : RecyclerView.c0(view) {


        var closeBtn = view.findViewById<View>(R.id.closeBtn) as ImageButton
        var thumb = view.findViewById<View>(R.id.createPackImage) as ImageView

        fun bindItem(sticker: String){

            // Crop to fill, then round the corners
            c.d(itemView.context)
                .j(sticker)
                .l(R.drawable.ic_filler)
                .g(R.drawable.ic_filler)
                .q(false)
                .f(k_2.c_3)
                .r(f_2(g_2(), u(32)), true)
                .z(thumb)


        }

    }

}
