/*
 * Shows the explore screen: a category list filled from a GraphQL category query, plus a banner
 * ad. onViewCreated attaches a TestAdapter built on an empty list, and a coroutine in the
 * fragment's lifecycle scope hands it the fetched categories through setData. newInstance stores
 * two strings as arguments, which onCreate reads back into param1 and param2.
 */
package stickers.wastickers.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

import stickers.wastickers.apolloClient
import stickers.wastickers.CategoryListQuery
import stickers.wastickers.R
import stickers.wastickers.adapters.TestAdapter
import stickers.wastickers.interfaces.FragmentLifecycle

class ExploreFragment : Fragment(), FragmentLifecycle {
    private var listener: OnFragmentInteractionListener? = null
    private var param1: String? = null
    private var param2: String? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: TestAdapter? = null
    var adView: AdView? = null;
    /**
     * Holds only the initial empty list given to the adapter; fetched categories reach the adapter
     * through setData and are not added here.
     */
    private var categoryList: ArrayList<CategoryListQuery.Category>? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    /**
     * Both FragmentLifecycle callbacks do nothing in this fragment.
     */
    override fun onResumeFragment() {
    }


    override fun onPauseFragment() {
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine is launched before adapter is assigned below, and it reads adapter only
        // after the query's await.
        lifecycleScope.launchWhenCreated {
            // A failed query becomes null, so the list stays empty and no error is shown.
            val response = try {
                apolloClient.query(CategoryListQuery()).toDeferred().await()
            } catch (e: ApolloException) {
                null
            }

            // Null category entries are dropped before the list is handed to the adapter.
            if (response?.data?.categories != null) {
                adapter!!.setData(response!!.data!!.categories.filterNotNull());
                adapter!!.notifyDataSetChanged()
            }
        }

        // Because the adapter starts on an empty list, getItemCount gives 0 until the query
        // answers.
        categoryList = ArrayList()
        layoutManager = LinearLayoutManager(context)
        adapter = TestAdapter(categoryList!!, context!!)
        val categoryRecyclerView = view.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        val exploreBanner = view.findViewById<ViewGroup>(R.id.exploreBanner)
        categoryRecyclerView.layoutManager = layoutManager
        categoryRecyclerView.adapter = adapter
        // The banner takes its placement id from a string resource, is added to the exploreBanner
        // container and starts loading right away.
        adView = AdView(context!!, context!!.getString(R.string.ad_banner_id), AdSize.BANNER_HEIGHT_50);
        exploreBanner.addView(adView);
        adView!!.loadAd();

    }


    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        @JvmStatic
        fun newInstance(param1: String, param2: String): ExploreFragment {
            val fragment = ExploreFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
