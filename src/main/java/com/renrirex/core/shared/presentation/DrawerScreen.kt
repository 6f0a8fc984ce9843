/*
 * Names the three pages the drawer can show: menu, settings and account.
 */
package com.renrirex.core.shared.presentation

enum class DrawerScreen {
    Menu,
    Settings,
    MyAccount
}
