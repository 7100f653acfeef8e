/*
 * Supplies the main screen's three tab pages and their titles.
 */
package stickers.wastickers.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import androidx.fragment.app.FragmentManager

import stickers.wastickers.fragments.CreateFragment
import stickers.wastickers.fragments.ExploreFragment
import stickers.wastickers.fragments.SavedFragment

/**
 * The main screen's pages in tab order: Explore, Saved, Create.
 */
class SectionPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titles = arrayOf("Explore", "Saved", "Create")

    /**
     * Each call makes a new fragment, and any position past 1 gives CreateFragment. getCount keeps
     * positions within 0..2.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ExploreFragment()
        1 -> SavedFragment()
        else -> CreateFragment()
    }

    override fun getCount(): Int = titles.size

    /**
     * Titles are indexed by position, so they must stay in the same order as getItem's branches.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
