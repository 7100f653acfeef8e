/*
 * Shows one category's sticker packs in a grid, loaded from the GraphQL backend. The adapter
 * starts empty and is filled once the CategoryDetailsQuery for the "id" extra answers. The "name"
 * extra becomes the title.
 */
package stickers.wastickers.activities

import android.os.Bundle
import android.widget.GridView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException

import androidx.appcompat.app.AppCompatActivity

import stickers.wastickers.CategoryDetailsQuery
import stickers.wastickers.R
import stickers.wastickers.adapters.PackAdapter
import stickers.wastickers.apolloClient

// A category's packs ("id", "name" from the Explore tab's show all) in a grid.
class packActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pack)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setTitle(intent.getStringExtra("name"))

        val packAdapter = PackAdapter(this, ArrayList())
        findViewById<GridView>(R.id.packGridView).adapter = packAdapter

        // Any ApolloException, or an answer without data, category or packs, leaves the grid empty
        // and shows no message.
        lifecycleScope.launchWhenCreated {
            val response = try {
                // The id arrives as a string and is parsed here. A missing extra fails on !!, and
                // a non-numeric one fails with NumberFormatException.
                apolloClient.query(CategoryDetailsQuery(intent.getStringExtra("id")!!.toInt())).toDeferred().await()
            } catch (e: ApolloException) {
                null
            }
            val packs = response?.data?.category?.packs
            if (packs != null) {
                packAdapter.setData(packs)
            }
        }
    }
}
