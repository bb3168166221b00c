/*
 * Builds the chat screen's centered top bar. The title and type badge come from the shared state
 * holders, and the navigation slot holds a back button that pops the navigation stack.
 */
package com.project.webapp.components

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

@Composable
internal fun ChatTopBarContent(
    adminColor: Color,
    orgColor: Color,
    chatTitleState: MutableState<String>,
    chatTypeState: MutableState<String>,
    navController: NavController
) {

    CenterAlignedTopAppBar(
        title = {
            ChatTopBarTitle(adminColor, orgColor, chatTitleState, chatTypeState)
        },
        navigationIcon = {
            ChatTopBarNavigationIcon(navController)
        }
    )
}
