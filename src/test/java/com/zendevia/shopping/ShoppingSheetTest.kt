package com.zendevia.shopping

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.player.pager.videoplayer.VideoPlayerFragment
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.TestSdk
import com.zendevia.sdk.TestSdk.tap
import com.zendevia.shopping.internal.productdetails.ProductDetailsFragment
import com.zendevia.shopping.internal.products.ProductsFragment
import com.zendevia.shopping.view.productcards.HighlightProductsAdapterForVideoV2
import com.zendevia.shopping.view.productcards.HighlightedItemV2
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** A video's product card opens the shopping sheet; the sheet lists the products and a product opens its details. */
@RunWith(AndroidJUnit4::class)
class ShoppingSheetTest {

    /**
     * One page of one player takes every step: card to details, back, list, then a row to its
     * details. The page is found once and reused, so each later wait reads that page's
     * isShoppingOpen and child fragments.
     */
    @Test
    fun aCardOpensTheSheetWhoseListOpensAProductsDetails() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:shop"] = listOf(TestSdk.video("s1").put("products", JSONArray().put(product("pr1", "Red mug")).put(product("pr2", "Blue cup"))))
        TestSdk.online()
        FireworkSdk.startPlayer(ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("shop")).build()).build())
        val player = TestSdk.startedPlayer()
        var page: VideoPlayerFragment? = null
        // The lookup sits inside the poll because the pages come in later. Pages are child
        // fragments of the activity's fragments, hence the flatMap. The wait ends only once the
        // resumed page of "s1" shows "Red mug" among its cards, so the click below has a view to
        // start from.
        assertTrue(TestSdk.awaitTrue {
            page = player.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<VideoPlayerFragment>().firstOrNull { it.isResumed && it.feedElement.id == "s1" }
            page?.view?.let { textView(page!!.binding.productCardsView, "Red mug") } != null
        })
        // Gives the view of the page's first resumed child fragment of the given type, or null.
        // The isResumed check keeps a fragment that has been replaced or paused from matching.
        val sheetPage = { type: Class<out Fragment> -> page!!.childFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.isResumed }?.view }

        // The card opens the sheet (the page pauses for it) on the product's details.
        clickable(textView(page!!.binding.productCardsView, "Red mug")!!).performClick()
        // Both conditions are needed because the sheet's open flag and its details fragment
        // showing the product are separate facts.
        assertTrue(TestSdk.awaitTrue { page!!.isShoppingOpen && sheetPage(ProductDetailsFragment::class.java)?.let { textView(it, "Red mug") } != null })

        // Back closes it; the shopping button's call opens the list, where a product opens its details.
        page!!.binding.shoppingOverlay.findViewById<View>(R.id.iv_navigate_back).performClick()
        // The close is awaited first, so the next wait's isShoppingOpen can only come from the
        // list opening.
        assertTrue(TestSdk.awaitTrue { !page!!.isShoppingOpen })
        page!!.binding.shoppingOverlay.openProductList()
        var row: TextView? = null
        // The row is stored inside the poll, so the tap uses the very view that held the text when
        // the condition held.
        assertTrue(TestSdk.awaitTrue {
            row = sheetPage(ProductsFragment::class.java)?.let { textView(it, "Blue cup") }
            page!!.isShoppingOpen && row != null
        })
        // A finger's tap on the row reaches the sheet, drawn over the player.
        player.get().tap(row!!)
        // Only the details fragment is checked here. Any resumed ProductDetailsFragment showing
        // "Blue cup" proves the row's tap reached the sheet.
        assertTrue(TestSdk.awaitTrue { sheetPage(ProductDetailsFragment::class.java)?.let { textView(it, "Blue cup") } != null })
        // The SDK's click debounce is process-wide: its end runs before the next test taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The player goes down in lifecycle order before withBackend stops the backend.
        player.pause().stop().destroy()
        // This makes withBackend's T Unit, so the test method returns void, as JUnit 4 requires.
        Unit
    }

    /**
     * Product pr3 has two units: "upr3" with no image and "u2pr3" with one. The host's listener
     * renames the product and gives unit u2pr3 the image pr3b.jpg. The test passes once a card
     * shows the hydrated name.
     */
    @Test
    fun theHostsHydrationReachesTheCardsWhenOnlyALaterUnitHasAnImage() = TestSdk.withBackend { backend ->
        listOf("pr3", "pr3b").forEach { backend.images["$it.jpg"] = TestSdk.png() }
        // The first unit has no image, the second has one: the host hydrates the second's.
        val jug = product("pr3", "Green jug")
        // The second unit is a copy of the first, made by a JSON round-trip so it is a separate
        // object. Only its id and image change.
        val units = jug.getJSONArray("units")
        units.put(JSONObject(units.getJSONObject(0).toString()).put("id", "u2pr3")
            .put("image", JSONObject().put("id", "i3").put("position", 1).put("url", "${TestSdk.BASE_URL}/images/pr3.jpg")))
        // The key follows the pattern "channel:" plus the channel id, so
        // FeedResource.Channel("hydrate") below reads this list.
        backend.graphQl.feeds["channel:hydrate"] = listOf(TestSdk.video("s2").put("products", JSONArray().put(jug)))
        // The hydrator picks the product by "sku-pr3", the externalId that product() gives to id
        // pr3, and the variant by the copied unit's id. completeHydration comes after the hydrate
        // call.
        FireworkSdk.shopping.setOnProductHydrationListener { _, hydrator, _ ->
            hydrator.hydrate("sku-pr3") { name("Hydrated jug").variant("u2pr3") { imageUrl("${TestSdk.BASE_URL}/images/pr3b.jpg") } }
            hydrator.completeHydration()
        }
        // The try makes sure the listener is cleared even when the wait or its assertion fails.
        try {
            TestSdk.online()
            FireworkSdk.startPlayer(ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("hydrate")).build()).build())
            val player = TestSdk.startedPlayer()
            // Every resumed page with a view is searched, so the check does not depend on which
            // page is current.
            assertTrue(TestSdk.awaitTrue {
                player.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<VideoPlayerFragment>()
                    .any { it.isResumed && it.view != null && textView(it.binding.productCardsView, "Hydrated jug") != null }
            })
            player.pause().stop().destroy()
        } finally {
            // The SDK is static for this JVM, and its setter takes no null: the host's listener goes with the test.
            ReflectionHelpers.setField(FireworkSdk.shopping, "productHydrationListener", null)
        }
        // This makes withBackend's T Unit, so the test method returns void.
        Unit
    }

    /**
     * There is no backend or SDK here. The adapter gets a two-card list after a one-card list, and
     * the test checks the first card's width.
     */
    @Test
    fun aLoneCardTakesTheCardWidthOnceAnotherProductJoins() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val list = RecyclerView(activity.get()).apply { layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
        activity.get().setContentView(list)
        // The image loader does nothing, so the cards bind without network. The trailing empty
        // lambda is the adapter's second constructor argument.
        val cards = HighlightProductsAdapterForVideoV2(object : ImageLoader {
            override fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig) = Unit
            override fun invalidateDiskCacheIfNeeded() = Unit
        }) {}
        list.adapter = cards
        val mug = card("pr1", "Red mug")
        cards.submitList(listOf(mug))
        // The lone card's holder must exist first, so the second list changes a card that is
        // already laid out.
        assertTrue(TestSdk.awaitTrue { list.findViewHolderForAdapterPosition(0) != null })
        // In portrait a lone card fills the list; beside another it takes the card width.
        cards.submitList(listOf(mug, card("pr2", "Blue cup")))
        // submitList diffs off the main thread, so the wait also needs the size and no pending
        // adapter updates before the holder is read.
        assertTrue(TestSdk.awaitTrue { cards.currentList.size == 2 && !list.hasPendingAdapterUpdates() })
        assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, list.findViewHolderForAdapterPosition(0)!!.itemView.layoutParams.width)
        activity.pause().stop().destroy()
    }

    /**
     * A card at "$12.50" whose Product has the same id and name and belongs to store bs1. Every
     * other field is null, empty or a fixed flag.
     */
    private fun card(id: String, name: String) = HighlightedItemV2(id, null, name, "$12.50", null, null, true, false,
        Product(null, id, name, null, "USD", null, listOf(), listOf(), listOf(), listOf(), null, true, false, false,
            BusinessStore("bs1", "Shop"), null, null, null, null, null, null))

    /**
     * GraphQL product JSON with externalId "sku-<id>" and one unit "u<id>" priced 12.5 USD. For
     * example, product("pr3", …) gives "sku-pr3" and unit "upr3".
     */
    private fun product(id: String, name: String) = JSONObject(
        """{"currency":"USD","description":"","externalId":"sku-$id","hidePrice":false,"id":"$id","name":"$name",
           "subtitle":null,"options":[],"images":[],"businessStore":{"id":"bs1","name":"Shop"},"customCta":null,"hidden":false,
           "units":[{"externalId":"u-$id","id":"u$id","image":null,"name":"$name","options":[],"originalPrice":null,"position":0,
           "price":{"amount":12.5,"currencyCode":"USD"},"url":"https://shop.example/$id"}]}"""
    )

    /**
     * Depth-first, in child order. It returns the first TextView whose text is exactly equal, or
     * null when none matches.
     */
    private fun textView(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * It climbs through parents until it reaches a view with a click listener. The view itself is
     * returned if it has one.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)
}
