/*
 * Shows one sticker pack fetched by id over GraphQL, downloads its stickers into app storage,
 * hands the finished pack to WhatsApp and records saved packs in shared preferences. onCreate sets
 * up the banner and interstitial ads and reads the stored "savedStickers" JSON to decide whether
 * the pack already counts as saved. It then queries the pack details and fills the grid with at
 * most 30 stickers. A Download tap resets pro and calls downloadSticker per listed sticker.
 * Completed downloads build stickerPack, and the last one starts WhatsApp's enable intent, whose
 * result in onActivityResult saves the pack unless cancelled. stickerList, stickerPack and pro are
 * shared between the coroutine, the click handler and the download callbacks.
 */
package stickers.wastickers.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.downloader.core.Core
import com.downloader.core.DefaultExecutorSupplier
import com.downloader.internal.DownloadRequestQueue
import com.downloader.internal.DownloadRunnable
import com.downloader.request.DownloadRequest
import com.downloader.request.DownloadRequestBuilder

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import stickers.wastickers.PackDetailsQuery
import stickers.wastickers.R
import stickers.wastickers.adapters.StickerAdapter
import stickers.wastickers.apolloClient
import stickers.wastickers.stickers_api.StickerBook
import stickers.wastickers.stickers_api.StickerPack

class stickerActivity : AppCompatActivity() {
    var adView: AdView? = null
    private var interstitialAd: InterstitialAd? = null

    /**
     * Intent extra keys read by WhatsApp's enable action; ADD_PACK is the request code that
     * onActivityResult matches.
     */
    val EXTRA_STICKER_PACK_ID = "sticker_pack_id"
    val EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority"
    val EXTRA_STICKER_PACK_NAME = "sticker_pack_name"
    val ADD_PACK = 200
    val TAG = "PSYCHO"
    /**
     * Taken from the launching intent's "id" extra; used both as the query argument and as the
     * identifier that saved packs are matched by.
     */
    var id: String? = null
    var title: String? = null
    /**
     * Shown in packAuthor; the pack built in downloadSticker passes its own literal author instead
     * of this field.
     */
    var author: String = "Sample Author"
    var count: String? = null

    /**
     * Empty until the query returns, then the fetched stickers capped at 30; its size is the total
     * that progress and completion are measured against.
     */
    private var stickerList: List<PackDetailsQuery.Sticker>? = null
    var stickerPack: StickerPack? = null
    var stickerPacks: ArrayList<StickerPack>? = null
    /**
     * Count of completed downloads in the current tap; 1 triggers pack creation and reaching the
     * list size triggers the WhatsApp hand-off.
     */
    var pro: Int = 0

    /**
     * Lets Gson read the stored JSON array as a list of StickerPack; Gson yields null for a null
     * string, so callers check for null.
     */
    val stickersType: Type = object: TypeToken<List<StickerPack?>?>() {}.getType()

    /**
     * Any earlier interstitial is destroyed before a new one loads. The listener ignores every
     * event, so the ad is only shown later, in onActivityResult, if isAdLoaded is true by then.
     */
    private fun loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
            interstitialAd = null
        }
        // Create the interstitial unit with the placement ID from resources
        interstitialAd = InterstitialAd(this, getString(R.string.ad_interstitial_id))
        var adListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {}
            override fun onInterstitialDismissed(ad: Ad) {}
            override fun onError(ad: Ad, adError: AdError) {}
            override fun onAdLoaded(ad: Ad) {}
            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        }
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(adListener)
                .build()
        )
    }

    /**
     * Read-modify-write of the stored list: the current JSON is parsed, the pack appended and the
     * whole list written back; commit writes synchronously before returning.
     */
    private fun saveStickerPack(stickerPack: StickerPack) {
        val prefs = applicationContext.getSharedPreferences(
            applicationContext.packageName, Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        stickerPacks =
            Gson().fromJson(prefs.getString("savedStickers", null), stickersType)

        if (stickerPacks == null) {
            stickerPacks = ArrayList()
        }
        stickerPacks!!.add(stickerPack)
        editor.putString("savedStickers", Gson().toJson(stickerPacks, stickersType))
        editor.commit()
    }

    /**
     * Registers the pack with StickerBook and replaces the activity's intent with a fresh one, so
     * the following intent calls build the outgoing request. The authority names the content
     * provider WhatsApp queries for the pack. Without WhatsApp installed, only a toast appears.
     */
    fun addPackToWhatsApp() {
        StickerBook.addStickerPackExisting(stickerPack!!)
        this.setIntent(Intent())
        intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPack!!.identifier)
        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "stickers.wastickers.WhatsAppLicensedCode.StickerContentProvider")
        intent.putExtra(EXTRA_STICKER_PACK_NAME, stickerPack!!.name)
        try {
            startActivityForResult(intent, ADD_PACK)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Error adding sticker pack to whatsapp!", Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ADD_PACK) {
            // A cancel saves nothing: it shows WhatsApp's validation error, if any, and offers
            // Download again. Any other outcome saves the pack and shows the saved state.
            if (resultCode == Activity.RESULT_CANCELED) {
                data?.getStringExtra("validation_error")?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
                findViewById<ProgressBar>(R.id.downloadBar).visibility = View.INVISIBLE
                findViewById<MaterialButton>(R.id.downloadBtn).visibility = View.VISIBLE
            } else {
                saveStickerPack(stickerPack!!)
                // Not null here, because onCreate always calls loadInterstitial first.
                if (interstitialAd!!.isAdLoaded) {
                    interstitialAd!!.show()
                }
                findViewById<MaterialButton>(R.id.downloadBtn).visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.downloadBar).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.alreadySaved).visibility = View.VISIBLE
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both ad objects are released before the activity is torn down.
     */
    override fun onDestroy() {
        adView?.destroy()
        interstitialAd?.destroy()
        super.onDestroy()
    }

    /**
     * Ads are set up before anything else, so interstitialAd exists before any result can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })

        // Instantiate an AdView view
        adView = AdView(this, getString(R.string.ad_banner_id), AdSize.BANNER_HEIGHT_50)

        // Find the Ad Container
        val adContainer = findViewById<View>(R.id.banner_container) as LinearLayout

        // Add the ad view to the activity layout
        adContainer.addView(adView)
        // Initiate a request to load an ad.
        adView!!.loadAd()
        loadInterstitial()

        // The downloader is initialised here, before any Download tap can submit requests through
        // its queue in downloadSticker.
        PRDownloader.initialize(this)

        var prefs = getApplicationContext().getSharedPreferences(
            getApplicationContext().getPackageName(),
            Context.MODE_PRIVATE
        )

        id = this.intent.getStringExtra("id")
        var name = this.intent.getStringExtra("name")
        findViewById<Toolbar>(R.id.toolbar).setTitle(name)

        // Starts empty so the adapter has data before the query returns; a tap before then loops
        // over no stickers and downloads nothing.
        stickerList = ArrayList<PackDetailsQuery.Sticker>()
        val stickerAdapter = StickerAdapter(this, stickerList!!)

        findViewById<GridView>(R.id.stickerGridView).adapter = stickerAdapter

        stickerPacks =
            Gson().fromJson(prefs.getString("savedStickers", null), stickersType)
        if (stickerPacks == null) {
            stickerPacks = ArrayList()
        }
        // A stored pack with the same identifier switches the screen straight to the saved state
        // and hides Download.
        var savedPack =stickerPacks!!.find{pack -> pack.identifier == id}

        if(savedPack != null){
            findViewById<ProgressBar>(R.id.downloadBar).visibility = View.INVISIBLE
            findViewById<MaterialButton>(R.id.downloadBtn).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.alreadySaved).visibility = View.VISIBLE
        }

        findViewById<MaterialButton>(R.id.downloadBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                findViewById<ProgressBar>(R.id.downloadBar).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.downloadBtn).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.alreadySaved).visibility = View.INVISIBLE
                // Each tap counts its downloads afresh, so a tap after a failed one builds a new pack.
                pro = 0

                if(stickerList != null){
                    // Stickers go into a hidden folder under internal files; each file is named by
                    // its stickerUrl, the same relative name appended to the download base URL.
                    val dirPath = filesDir.toString() + "/.whatsapp_stickers/"
                    val dir = File(dirPath)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    stickerList!!.forEach{
                        downloadSticker("https://sticker-files.example/Sticker/" + it.stickerUrl , dirPath, it.stickerUrl)
                    }
                }
            }
        })

        // Runs the pack query once the activity is created; an ApolloException becomes a null
        // response, which leaves every view as set up above.
        lifecycleScope.launchWhenCreated {
            val request =
                PackDetailsQuery(id!!)
            val response = try {
                apolloClient.query(request).toDeferred().await()
            } catch (e: ApolloException) {
                null
            }
            val stickers = response?.data?.stickerPack?.stickers
            if (stickers != null) {
                val pack = response!!.data!!.stickerPack!!
                var stickerCount = pack.stickerCount!!
                // The cap checks the reported stickerCount, not stickers.size: a count of 45 keeps
                // stickers 0 to 29.
                stickerList = if(stickerCount > 30) stickers.subList(0, 30) else stickers
                stickerAdapter.setData(stickerList!!)
                stickerAdapter.notifyDataSetChanged()
                // Pack thumbnail, with the filler drawable as placeholder and error image
                Glide.with(this@stickerActivity)
                    .load("https://sticker-files.example/Sticker/" + pack.thumbnail)
                    .placeholder(R.drawable.ic_filler)
                    .error(R.drawable.ic_filler)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(findViewById<ImageView>(R.id.thumbImage))
                title = pack.title
                findViewById<TextView>(R.id.packTitle).setText(title)
                findViewById<TextView>(R.id.packAuthor).setText(author)
                // Shows the full reported count, so a pack of 45 reads "45 Stickers" while 30 are
                // listed.
                count = stickerCount.toString() + " Stickers"
                findViewById<TextView>(R.id.packCount).setText(count)
            }
        }
    }
    /**
     * Rejects any fileName that, once canonicalised, lands outside dirPath; for example "../x"
     * resolves above the folder and the method returns without queuing, so that sticker never
     * counts toward pro.
     */
    fun downloadSticker(url: String, dirPath: String, fileName: String){
        val baseDir = File(dirPath).canonicalFile
        val target = File(dirPath, fileName).canonicalFile
        if (!target.path.startsWith(baseDir.path + File.separator)) {
            return
        }
        val request = DownloadRequest(DownloadRequestBuilder(url, dirPath, fileName))
        request.onDownloadListener = object : OnDownloadListener {
                override fun onDownloadComplete() {
                    pro++
                    var progress = ((pro*100).toDouble()/stickerList!!.size.toDouble())
                    findViewById<ProgressBar>(R.id.downloadBar).progress = progress.toInt()
                    // dirPath ends with "/", so plain concatenation forms the file's path.
                    val newUri = Uri.fromFile(File(dirPath + fileName))
                    // The first download to complete creates the pack and becomes its tray image,
                    // so which sticker is the tray depends on completion order.
                    if(pro == 1){
                        stickerPack = StickerPack(
                            id,
                            title,
                            "Sample Author",
                            newUri.toString(),
                            "author@mail.example",
                            "author@mail.example",
                            "author@mail.example",
                            "author@mail.example",
                            applicationContext
                        )
                    }
                    stickerPack!!.addSticker(newUri, applicationContext)
                    // Integer division is 1 only once pro reaches the list size: 29 / 30 is 0, 30
                    // / 30 is 1.
                    if(pro/stickerList!!.size == 1){
                        addPackToWhatsApp()
                    }
                }

                // A failed sticker leaves the pack short: say so and offer Download again.
                override fun onError(error: Error) {
                    Toast.makeText(this@stickerActivity, "Error downloading stickers!", Toast.LENGTH_LONG).show()
                    findViewById<ProgressBar>(R.id.downloadBar).visibility = View.INVISIBLE
                    findViewById<MaterialButton>(R.id.downloadBtn).visibility = View.VISIBLE
                }

            }
        // Request id: hash of the MD5 hex digest of the request's path fields
        val path = request.url + File.separator + request.dirPath + File.separator + request.fileName
        // MD5 always gives 16 bytes, so the hex string is 32 characters.
        val bytes = try {
            MessageDigest.getInstance("MD5").digest(path.toByteArray(Charsets.UTF_8))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("NoSuchAlgorithmException", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UnsupportedEncodingException", e)
        }
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Kotlin bytes are signed, so masking maps them to 0 to 255: -1 becomes 255, written
            // "ff".
            val value = b.toInt() and 0xff
            // Pads single hex digits so each byte takes two characters: 10 becomes "a", written
            // "0a".
            if (value < 16) {
                hex.append("0")
            }
            hex.append(Integer.toHexString(value))
        }
        // The same url, folder and file name always produce the same Int id, so a repeat request
        // replaces the earlier map entry.
        request.downloadId = hex.toString().hashCode()
        // Register the request in the download queue and submit it
        val queue = DownloadRequestQueue.getInstance()
        // The request is registered by id in the queue's map, marked QUEUED, given the next
        // sequence number and then submitted to the download executor; the returned future is kept
        // on the request.
        queue.currentRequestMap.put(request.downloadId, request)
        request.status = Status.QUEUED
        request.sequenceNumber = queue.sequenceGenerator.incrementAndGet()
        request.future = (Core.getInstance().executorSupplier as DefaultExecutorSupplier).downloadExecutor.submit(DownloadRunnable(request))
    }
}
