/*
 * Renders one menu item per option inside the receiver ColumnScope. Clicking an item passes its
 * string to onSelected and then writes false into the shared expanded state.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Composable lambda extracted from EditProfile: items of the exposed dropdown menu.
 */
internal class DropdownOptionsContent(
    private val options: List<String>,
    private val onSelected: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // An empty options list renders no items. Duplicate strings produce separate items whose
        // clicks report the same value.
        options.forEach { option ->
            val onClick = remember(onSelected, option) {
                {
                    onSelected(option)
                    // Runs after onSelected, so the callback is invoked before the expanded flag
                    // is cleared.
                    expanded.value = false
                }
            }
            DropdownMenuItem(
                text = { DropdownOptionText(option)() },
                onClick = onClick
            )
        }
    }
}
