/*
 * Feeds a vertical RecyclerView of sticker categories in which every fifth row, starting at row 0,
 * is an ad row, and each other row shows a category title, a show-all button and a horizontal list
 * of that category's packs. getRealPosition, getItemViewType and getItemCount all rely on
 * LIST_AD_DELTA spacing, so they must change together. Show-all taps are counted across all rows,
 * and every third tap goes through a preloaded interstitial. For those taps, the packs screen
 * opens from the ad's dismissal callback, which reads the category kept in selectedCategory.
 */
package stickers.wastickers.adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

import stickers.wastickers.CategoryListQuery
import stickers.wastickers.R
import stickers.wastickers.activities.packActivity

/**
 * list is replaced wholesale by setData; the adapter never edits it in place.
 */
class TestAdapter constructor(private var list: List<CategoryListQuery.Category>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created in init and recreated after each dismissal; set to null once the adapter is detached
     * from its RecyclerView.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Written just before an interstitial is shown so that the dismissal callback knows which
     * category to open.
     */
    var selectedCategory: CategoryListQuery.Category? = null
    private val context: Context
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    val WALLPAPER = 0
    val AD = 1;
    /**
     * Counts show-all taps on every row since this adapter was built; it is never reset, and
     * setData does not reset it either.
     */
    var count = 0
    private val LIST_AD_DELTA = 5

    // Maps an adapter position to a list index, skipping the ad rows
    private fun getRealPosition(position: Int): Int {
        return if (LIST_AD_DELTA == 0) {
            position;
        } else {
            // One is subtracted for each multiple of LIST_AD_DELTA up to the position. For
            // example, position 7 gives 7 - 7/5 - 1 = 5.
            position - position / LIST_AD_DELTA - 1;
        }
    }

    // Every LIST_AD_DELTA-th row is a native ad
    override fun getItemViewType(position: Int): Int {
        return if (position % LIST_AD_DELTA == 0) AD else WALLPAPER
    }

    /**
     * Starts the activity from the context given to the constructor, passing the category id and
     * title as extras.
     */
    fun moveToAllPacks(category: CategoryListQuery.Category) {
        val intent = Intent(context, packActivity::class.java)
        intent.putExtra("id", category.id)
        intent.putExtra("name", category.title)
        context.startActivity(intent, null)
    }

    init {
        this.context = context;
        // Loading starts at construction so that an ad may already be ready by the third tap.
        loadInterstitial()
    }

    private fun loadInterstitial() {
        // Releases the earlier ad before the field is overwritten with a new instance.
        if (interstitialAd != null) {
            interstitialAd?.destroy();
            interstitialAd = null;
        }
        interstitialAd = InterstitialAd(context, context.getString(R.string.ad_interstitial_id));

        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {}
            // The next ad is loaded first, then the remembered category opens, so the packs screen
            // appears only after the user closes the ad.
            override fun onInterstitialDismissed(ad: Ad?) {
                loadInterstitial();
                moveToAllPacks(selectedCategory!!);
            }

            // A failed load is only logged and not retried here, so later third taps open the
            // packs directly while no ad is loaded.
            override fun onError(ad: Ad?, adError: AdError?) {
                Log.d("InterstitialAd", adError.toString())
            }

            override fun onAdLoaded(ad: Ad?) {}
            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        }
        // The listener is attached through the load config, so it serves only this load of this
        // instance.
        val loadAdConfig =
            interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd!!.loadAd(loadAdConfig);
    }


    override fun getItemCount(): Int {
        // An empty list gives 0. Otherwise an ad row leads each LIST_AD_DELTA - 1 items, so 3
        // categories give 4 rows and 12 categories give 15 rows.
        if (list.size > 0) {
            return list.size + (list.size - 1) / (LIST_AD_DELTA - 1) + 1
        } else return 0;
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows are left as inflated; only category rows are bound here.
        if (position % LIST_AD_DELTA != 0) {
            val rowHolder = viewHolder as ViewHolder
            rowHolder.bindItem(list[getRealPosition(position)]);
            // A new click listener is set on each bind, replacing the one left from the row's
            // earlier position.
            rowHolder.showAllBtn.setOnClickListener {
                val category = list[getRealPosition(position)];
                count++
                // Every third tap shows the interstitial before opening the packs
                if (count % 3 == 0) {
                    selectedCategory = category;
                    // When the ad has not loaded, the tap still counts but the packs open at once.
                    if (interstitialAd!!.isAdLoaded) {
                        interstitialAd!!.show();
                    } else
                        moveToAllPacks(selectedCategory!!);
                } else
                    moveToAllPacks(category);
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than WALLPAPER gets the ad layout and holder.
        if (viewType == WALLPAPER) {
            val view = LayoutInflater.from(context).inflate(
                R.layout.list_row,
                parent, false
            )
            return ViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(
                R.layout.native_ad_layout, parent, false
            )
            return FbNativeAdViewHolder(view)
        }
    }

    /**
     * Releases the interstitial when the adapter leaves its RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (interstitialAd != null) {
            interstitialAd!!.destroy();
        }
        interstitialAd = null;
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * After the swap, the row count and ad positions are recomputed from the new list size.
     */
    fun setData(newList: List<CategoryListQuery.Category>) {
        list = newList;
        notifyDataSetChanged();
    }


    /**
     * Looks up its title, button and inner list views once, when the holder is created, and reuses
     * them for every category bound to it.
     */
    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var recyclerView: RecyclerView;
        lateinit var title: TextView;
        lateinit var showAllBtn: Button;
        private var adapter: CategoryRowAdapter? = null
        private var layoutManager: RecyclerView.LayoutManager? = null

        init {
            title = itemView.findViewById<View>(R.id.textView) as TextView
            showAllBtn = itemView.findViewById<View>(R.id.showAllBtn) as Button
            recyclerView = itemView.findViewById<View>(R.id.recyclerView) as RecyclerView
        }

        /**
         * Each bind builds a new layout manager and CategoryRowAdapter, so nothing from the row's
         * previous category stays in the inner list; the category's packs must not be null.
         */
        fun bindItem(category: CategoryListQuery.Category) {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = CategoryRowAdapter(category.packs!!, itemView.context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            title.text = category.title;
        }
    }
}
