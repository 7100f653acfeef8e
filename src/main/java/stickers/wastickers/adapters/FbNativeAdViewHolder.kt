/*
 * Row holder that requests a Facebook Audience Network native ad as soon as it is constructed. It
 * then renders the ad into its own layout. The placement ID comes from the fb_native string
 * resource. The listener shows the rendered 300-height template and hides the progress bar on
 * success. On an error it hides the whole card instead. No bind method is exposed, so one load
 * happens per holder instance, and recycling the holder does not trigger another load.
 */
package stickers.wastickers.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdView

import stickers.wastickers.R

class FbNativeAdViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Keeps the requested ad so that onAdLoaded can compare incoming callbacks against it. The ad
     * is also needed for rendering.
     */
    private var nativeAd: NativeAd? = null
    var nativeAdContainer: NativeAdLayout? = itemView.findViewById<View>(R.id.native_ad_container) as NativeAdLayout
    var nativeAdLayout: RelativeLayout? = itemView.findViewById<View>(R.id.native_ad_layout) as RelativeLayout
    var parentLayout: ViewGroup? = itemView.findViewById<View>(R.id.parent_layout) as ViewGroup
    var cardLayout: ViewGroup? = itemView.findViewById<View>(R.id.card_layout) as ViewGroup
    var progressBar: ProgressBar? = itemView.findViewById<View>(R.id.progress_bar) as ProgressBar

    init {
        bindItem(itemView)
    }

    private fun bindItem(itemView: View) {

        nativeAd = NativeAd(itemView.context, itemView.context.getString(R.string.fb_native))

        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Hiding the card with GONE removes the row's space, so a failed ad leaves no
                // blank slot or spinner.
                cardLayout!!.visibility = View.GONE
            }

            override fun onAdLoaded(ad: Ad) {

                // Ignore callbacks for any ad other than the one requested here
                if (nativeAd == null || nativeAd != ad) {
                    return
                }

                // render() builds a complete view from the fixed HEIGHT_300 template. That view is
                // added into nativeAdLayout, which becomes visible through the container on the
                // following lines.
                val adView: View = NativeAdView.render(itemView.context, nativeAd!!, NativeAdView.Type.HEIGHT_300)

                nativeAdLayout!!.addView(adView)
                progressBar!!.visibility = View.GONE
                nativeAdContainer!!.visibility = View.VISIBLE
            }

            override fun onAdClicked(ad: Ad) {
            }


            override fun onLoggingImpression(ad: Ad) {
            }
        }

        // The load configuration attaches the listener before the request starts, so every
        // callback for this ad reaches the handlers above.
        nativeAd?.loadAd(
            nativeAd?.buildLoadAdConfig()
                ?.withAdListener(nativeAdListener)!!
                .build()
        )
    }
}
