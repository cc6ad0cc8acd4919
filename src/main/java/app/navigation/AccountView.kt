package app.navigation

import androidx.navigation.NavController

/** A screen that navigates through its NavController; implement either form. */
interface AccountView {
    val navController: NavController
        get() = navController()

    fun navController(): NavController = navController

    fun presenter(): Any? = null
}
