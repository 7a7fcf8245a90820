/*
 * Robolectric tests of the home and login screens and of the list-row data bindings. The screen
 * tests click real views and check started intents, saved credentials, button visibility and a
 * forced logout, with UserServiceServer answering the login. The row tests inflate a binding under
 * the app theme, set its variables and listeners, and check them through assertClicks, which
 * matches each click to its listener. assertHeaderAndNumber then checks that a hidden header keeps
 * its space while an empty number is removed.
 */
package com.ralberel.sli

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralberel.sli.activities.HomeActivity
import com.ralberel.sli.activities.LoginActivity
import com.ralberel.sli.activities.VideoConferenceActivity
import com.ralberel.sli.databinding.ListItemBusinessDirectoryBinding
import com.ralberel.sli.databinding.ListItemContactBinding
import com.ralberel.sli.databinding.ListItemMessageCardBinding
import com.ralberel.sli.databinding.ListItemRecentBinding
import com.ralberel.sli.model.callhistory.CallHistoryItem
import com.ralberel.sli.model.contact.Contact
import com.ralberel.sli.model.directory.BusinessDirectory
import com.ralberel.sli.model.messages.MessageItem
import com.ralberel.sli.network.UserManager
import com.ralberel.sli.network.UserType
import com.ralberel.sli.userservice.UserServiceServer
import com.ralberel.sli.utils.UserCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue "Screens whose bindings the first commit holds". */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun launcherCallButtonCalls999AndLoginButtonOpensLogin() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Home is built from the launcher intent, and its call button is labelled with the number
        // it dials.
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val call = home.findViewById<TextView>(R.id.call_fab)
        assertEquals("999", call.text.toString())
        call.performClick()
        idle()
        // The click must both open the call screen and dial 999 through the communication service.
        assertEquals(VideoConferenceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("999", app.coreService.commService.currentCall!!.dialStringGet())
        home.findViewById<View>(R.id.home_login).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginSavesTypedLoginAndLogsInWithIt() {
        // A server with no users; it is stopped in finally even when an assertion fails.
        val server = UserServiceServer("""{"users": []}""").apply { start() }
        try {
            app.preferences.apiUrl = server.url
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<EditText>(R.id.username_input).setText("alice")
            login.findViewById<EditText>(R.id.password_input).setText("secret")
            login.findViewById<View>(R.id.login).performClick()
            // Login saves the typed username and password before finishing, and
            // savedLoginOrAnonymous reads them back.
            assertEquals("alice", app.savedLoginOrAnonymous.userName)
            assertEquals("secret", app.savedLoginOrAnonymous.password)
            assertTrue(login.isFinishing)
            // login() asks for the call balance of the user it logged in.
            waitUntil { server.requests().any { it.startsWith("GET /callbalance/alice ") } }
        } finally {
            server.stop()
        }
    }

    @Test
    fun loginBackButtonShowsAsViewModelSaysAndFinishes() {
        // With the extra set to false, the back button is GONE; without the extra it defaults to
        // VISIBLE and finishes the screen on click.
        val noBack = Intent(app, LoginActivity::class.java).putExtra(LoginActivity.EXTRA_SHOW_BACK, false)
        val hidden = Robolectric.buildActivity(LoginActivity::class.java, noBack).setup().get()
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.back_button).visibility)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val back = login.findViewById<View>(R.id.back_button)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        assertTrue(login.isFinishing)
    }

    @Test
    fun homeLogsOutWhenForcedTo() {
        // Starts from a saved, registered login with a home screen running. forceLogout must bring
        // the user type back to anonymous and reset the saved login to the default username.
        app.saveLoginInfo(UserCredentials().apply { userName = "alice"; password = "secret"; sipUsername = "100" })
        app.userManager.userType.value = UserType.REGISTERED
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        app.forceLogout()
        waitUntil { app.userManager.userType.value == UserType.ANONYMOUS }
        assertEquals(UserManager.NWISE_API_USERNAME_DEFAULT, app.savedLoginOrAnonymous.userName)
    }

    @Test
    fun contactRow() {
        val row: ListItemContactBinding = row(R.layout.list_item_contact)
        row.setContact(Contact(1, "bob", listOf("5551234")))
        row.setPhoneNumber("5551234")
        row.setHeaderText("B")
        row.setShowHeader(true)
        // A click on the row root reaches the body listener, and a click on the footer's root
        // reaches the footer listener.
        assertClicks(row, row::setBodyClickListener to listOf(row.root),
            row::setFooterClickListener to listOf(row.contactGroupFooter.root))
        assertEquals("bob", row.contactName.text.toString())
        assertNotNull(row.contactPhoto.drawable)
        assertEquals("B", (row.contactGroupHeader.root as TextView).text.toString())
        assertHeaderAndNumber(row, row.contactGroupHeader.root, row.contactNumber, "5551234", row::setShowHeader, row::setPhoneNumber)
    }

    @Test
    fun businessDirectoryRow() {
        val row: ListItemBusinessDirectoryBinding = row(R.layout.list_item_business_directory)
        row.setDirectoryItem(BusinessDirectory(1, "Pharmacy", "5550100"))
        row.setPhoneNumber("5550100")
        row.setShowHeader(true)
        // Only the body is clickable in this row.
        assertClicks(row, row::setBodyClickListener to listOf(row.root))
        assertEquals("Pharmacy", row.contactName.text.toString())
        assertNotNull(row.image.drawable)
        assertHeaderAndNumber(row, row.rowHeader.root, row.contactNumber, "5550100", row::setShowHeader, row::setPhoneNumber)
    }

    @Test
    fun recentCallRow() {
        val row: ListItemRecentBinding = row(R.layout.list_item_recent)
        row.setRecentsItem(CallHistoryItem(1, "carol", "5550123", "missed", "2024-05-01 10:00", "0:42"))
        row.setContainer(Contact(2, "carol", listOf("5550123")))
        // Add and view contact share one listener, so both clicks must reach that same listener.
        assertClicks(row, row::setBodyClickListener to listOf(row.collapsedCard),
            row::setCallClickListener to listOf(row.recentsDial),
            row::setContactAddViewClickListener to listOf(row.addContact, row.viewContact),
            row::setBlockClickListener to listOf(row.recentsBlockNumber),
            row::setDeleteClickListener to listOf(row.recentsDelete))
        assertEquals("2024-05-01 10:00", row.recentsItemDate.text.toString())
        assertEquals("0:42", row.recentsItemDuration.text.toString())
        assertNotNull(row.recentsItemImage.drawable)
    }

    @Test
    fun messageCardRow() {
        val row: ListItemMessageCardBinding = row(R.layout.list_item_message_card)
        row.setMessageItem(MessageItem(1, "dave", "5550199", "2024-05-02 09:00", false))
        row.setContainer(Contact(3, "dave", listOf("5550199")))
        // The body listener is on collapsedCard's parent, not on collapsedCard itself.
        assertClicks(row, row::setBodyClickListener to listOf(row.collapsedCard.parent as View),
            row::setPlayClickListener to listOf(row.play),
            row::setCallClickListener to listOf(row.returnCall),
            row::setDeleteClickListener to listOf(row.deleteSignmail))
        assertNotNull(row.image.drawable)
    }

    /** Inflated as a list in one of the app's screens would, under the app's theme. */
    private fun <T : ViewDataBinding> row(layout: Int): T = ContextThemeWrapper(app, R.style.Theme_Sli).let {
        DataBindingUtil.inflate(LayoutInflater.from(it), layout, FrameLayout(it), false)
    }

    /** Sets one listener per setter, then checks that a click on each view reaches its setter's listener. */
    private fun assertClicks(row: ViewDataBinding, vararg wiring: Pair<(View.OnClickListener) -> Unit, List<View>>) {
        val heard = mutableListOf<Int>()
        // Listener i adds i to heard, so the order of heard shows which listener each click
        // reached.
        wiring.forEachIndexed { i, (set, _) -> set(View.OnClickListener { heard += i }) }
        // Bindings are applied lazily; without this, the listeners would not yet be on the views
        // when they are clicked.
        row.executePendingBindings()
        wiring.forEach { (_, views) -> views.forEach { it.performClick() } }
        // For body to [root] and footer to [footerRoot] the expected list is [0, 1]. A missing,
        // extra or misrouted click makes the lists differ.
        assertEquals(wiring.flatMapIndexed { i, (_, views) -> views.map { i } }, heard)
    }

    /** A shown header and number; then a hidden header keeps its space and an empty number is gone. */
    private fun assertHeaderAndNumber(row: ViewDataBinding, header: View, number: TextView, text: String,
                                      showHeader: (Boolean) -> Unit, setNumber: (String) -> Unit) {
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals(text, number.text.toString())
        assertEquals(View.VISIBLE, number.visibility)
        // A hidden header and an empty number are applied together, then bound before checking.
        showHeader(false)
        setNumber("")
        row.executePendingBindings()
        // INVISIBLE keeps the header's space, while GONE removes the number's.
        assertEquals(View.INVISIBLE, header.visibility)
        assertEquals(View.GONE, number.visibility)
    }
}
