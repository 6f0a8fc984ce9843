package com.renrirex.uicomponents

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.renrirex.domain.models.SelriVikCategory
import com.renrirex.domain.models.UserName
import com.renrirex.resources.ui.theme.SelriVikColors

/** The app's top bar and the action icons screens put into it. */
object SelriVikTopBar {

    /** An action icon of the top bar: a fixed one, or one whose look follows state. */
    sealed interface TopBarIconData {
        val onClick: (Context) -> Unit

        sealed interface Static : TopBarIconData {
            /** The cast button: opens the route chooser, or the controller of the connected route. */
            class Cast(override val onClick: (Context) -> Unit) : Static
        }

        sealed interface Dynamic : TopBarIconData {
            /** The account icon: the signed-in user's name and membership, or a plain sign-in icon. */
            class Account(
                override val onClick: (Context) -> Unit,
                val userName: UserName?,
                val activeMembershipName: String?,
            ) : Dynamic
        }
    }

    /** The icon at the start of the bar: the drawer's menu on a tab's root screen, back elsewhere. */
    enum class NavigationIcon { Menu, Back }

    /**
     * A bar with its title in the middle, the navigation icon at the start and the action icons at
     * the end; with categories, the category chips sit under it and a tap on one reports it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CenterAligned(
        title: String,
        modifier: Modifier = Modifier,
        actions: List<TopBarIconData> = emptyList(),
        categories: SelriVikCategoriesData? = null,
        onClickCategory: (SelriVikCategory) -> Unit = {},
        navigationIcon: NavigationIcon? = null,
        onNavigationButtonClicked: () -> Unit = {},
        isRootScreen: Boolean = false,
    ) {
        val context = LocalContext.current
        Column(modifier = modifier) {
            CenterAlignedTopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    when (navigationIcon) {
                        NavigationIcon.Menu -> IconButton(onClick = onNavigationButtonClicked) {
                            Icon(Icons.Filled.Menu, contentDescription = "Menu")
                        }
                        NavigationIcon.Back -> IconButton(onClick = onNavigationButtonClicked) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                        }
                        null -> Unit
                    }
                },
                actions = {
                    actions.forEach { action ->
                        when (action) {
                            is TopBarIconData.Static.Cast -> TextButton(onClick = { action.onClick(context) }) { Text("Cast") }
                            is TopBarIconData.Dynamic.Account -> TextButton(onClick = { action.onClick(context) }) {
                                Text(action.userName?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") } ?: "Account")
                            }
                        }
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
            )
            categories?.let { data ->
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    data.categories.forEach { category ->
                        val selected = category == data.selectedCategory
                        Text(
                            text = category.name,
                            color = if (selected) Color.White else SelriVikColors.PrimaryBlue,
                            modifier = Modifier
                                .background(if (selected) SelriVikColors.PrimaryBlue else Color.Transparent, RoundedCornerShape(16.dp))
                                .clickable { onClickCategory(category) }
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                        )
                    }
                }
            }
        }
    }
}
