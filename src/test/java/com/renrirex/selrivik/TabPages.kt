package com.renrirex.selrivik

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import uk.selrivik.launch.Screens

/** Test helper: a bottom-menu tab of the started app, what its page shows, and taps on its Compose nodes. */
object TabPages {
    /** Presses the tab's bottom-menu item and gives the tab's fragment. */
    fun MainActivity.tab(tab: Int): Fragment {
        findViewById<View>(tab).performClick()
        ShadowLooper.idleMainLooper()
        val bottomMenu = (supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val tabs = bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment
        return tabs.childFragmentManager.primaryNavigationFragment!!
    }

    /** Runs frames until the page shows every text (else fails with what it shows); gives its texts. */
    fun Fragment.showsAll(vararg wanted: String): List<String> {
        val texts = ArrayList<String>()
        val shown = RenrirexStart.idleUntil {
            RenrirexStart.frame(requireActivity())
            texts.clear()
            Screens.texts(requireView(), texts)
            wanted.all { it in texts }
        }
        if (!shown) throw AssertionError("${wanted.toList()} not all in $texts")
        return texts
    }

    /** Presses the first clickable Compose node that holds the text or description (a row holds its texts). */
    fun Fragment.press(text: String) = press(requireView(), text)

    /** Presses the first clickable Compose node under root (a page, a dialog's window) that holds the text or description. */
    fun press(root: View, text: String) {
        val holds = { node: SemanticsNode ->
            SemanticsActions.OnClick in node.config &&
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
        }
        if (!RenrirexStart.idleUntil { RenrirexStart.frame(root.context.findActivity()); nodes(root).any(holds) }) {
            throw AssertionError("nothing clickable holds $text")
        }
        nodes(root).first(holds).config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    private fun android.content.Context.findActivity(): android.app.Activity =
        this as? android.app.Activity ?: (this as android.content.ContextWrapper).baseContext.findActivity()

    /** Types the text into the page's first text field and presses its keyboard action (search...). */
    fun Fragment.type(text: String) {
        if (!RenrirexStart.idleUntil { RenrirexStart.frame(requireActivity()); nodes(requireView()).any { SemanticsActions.SetText in it.config } }) {
            throw AssertionError("no text field")
        }
        val field = nodes(requireView()).first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        nodes(requireView()).first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** The merged semantics nodes of every Compose view under v. */
    fun nodes(v: View): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> generateSequence(listOf(v.semanticsOwner.rootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }
}
