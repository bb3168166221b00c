/*
 * Draws a 3 dp underline in the primary colour under the tab whose index is held in the shared
 * selection state, for use as a TabRow indicator.
 */
package com.project.webapp.components.profiles

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.project.webapp.components.primaryColor

class TabIndicator(
    private val selectedTabIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(
        tabPositions: List<TabPosition>
    ) {
        TabRowDefaults.Indicator(
            modifier = with(TabRowDefaults) {
                // tabIndicatorOffset is an extension inside TabRowDefaults, hence the with block.
                // The selected index must lie within tabPositions, or the list lookup throws.
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.value])
            },
            height = 3.dp,
            color = primaryColor
        )
    }

}
