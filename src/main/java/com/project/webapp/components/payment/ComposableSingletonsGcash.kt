package com.project.webapp.components.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each lambda is built once when this object initializes and is then reused, so passing one never
 * creates a new function on recomposition.
 */
object `ComposableSingletons$GcashKt` {
    internal val `lambda-1`: @Composable () -> Unit = { ComposableSingletonsGcash1() }
    internal val `lambda-2`: @Composable () -> Unit = { ComposableSingletonsGcash3() }
    /**
     * RowScope receivers let these fill slots whose content runs in a RowScope, such as Material3
     * Button content.
     */
    internal val `lambda-3`: @Composable RowScope.() -> Unit = { ComposableSingletonsGcash4() }
    internal val `lambda-4`: @Composable RowScope.() -> Unit = { ComposableSingletonsGcash5() }
    internal val `lambda-5`: @Composable RowScope.() -> Unit = { ComposableSingletonsGcash6() }
    internal val `lambda-6`: @Composable () -> Unit = { ComposableSingletonsGcash7() }
    internal val `lambda-7`: @Composable RowScope.() -> Unit = { Text(text = "Home") }
    internal val `lambda-8`: @Composable RowScope.() -> Unit = { Text("Continue") }
    internal val `lambda-9`: @Composable RowScope.() -> Unit = { ComposableSingletonsGcash10Row() }
    internal val `lambda-10`: @Composable () -> Unit = { ComposableSingletonsGcash2() }
}
