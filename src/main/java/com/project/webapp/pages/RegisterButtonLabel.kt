/*
 * Fills the register button's row with either a spinner or the word "Register", chosen from the
 * current auth state. Because it reads State, the label swaps on its own whenever that state
 * changes.
 */
package com.project.webapp.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.project.webapp.Viewmodel.AuthState

@Composable
fun RowScope.RegisterButtonLabel(authState: State<AuthState>) {
    // Only the Loading value shows the 24 dp white spinner; every other AuthState value falls
    // through to the bold text.
    if (authState.value == AuthState.Loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.White
        )
    } else {
        Text("Register", fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
