/*
 * Checks the home screen after a fresh start. It prints the title, drawer items, list size,
 * visible screen texts and the remove-ads button before asserting them. It also checks that a
 * visible Ad text appears in the centre frame both at start and after the activity comes back from
 * being stopped.
 */
package au.com.zalrimex.myfootballscorer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The README's start command runs this: MainActivity opens the home screen and prints it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Before
    fun setUp() = newProcess()

    @Test
    fun startShowsHomeScreen() {
        val activity = startApp()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Opened without animation, so the drawer's items and its remove-ads button can be read at
        // once.
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false)
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        val drawerItems = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        val games = activity.findViewById<RecyclerView>(R.id.games_list)

        println("Title: ${activity.supportActionBar?.title}")
        println("Drawer: $drawerItems")
        println("Games listed: ${games.adapter?.itemCount}")
        // visibleTexts of the navigation host shows what the home fragment currently displays.
        println("Screen: ${visibleTexts(activity.findViewById(R.id.nav_host_fragment))}")
        println("New game button shown: ${activity.findViewById<View>(R.id.new_game).isShown}")
        // Only the remove-ads label is kept from the drawer's visible texts.
        println("Buttons: ${visibleTexts(drawer).filter { it == activity.getString(R.string.remove_ads) }}")

        assertEquals("Home", activity.supportActionBar?.title.toString())
        assertEquals(listOf("Home", "Export"), drawerItems)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.new_game).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.remove_ads).visibility)
        // The banner counts as shown when the centre frame holds a visible Ad text.
        assertTrue(visibleTexts(activity.findViewById(R.id.center_frame)).contains("Ad"))
    }

    @Test
    fun theAdIsStillShownWhenTheAppComesBackFromTheBackground() {
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        // A full round trip through the background: pause, stop, restart, resume. The banner must
        // still be there afterwards.
        controller.pause().stop().restart().resume()
        idle()
        assertTrue(visibleTexts(controller.get().findViewById(R.id.center_frame)).contains("Ad"))
    }
}
