/*
 * A content-type function that ignores its argument and always returns null.
 */
package com.project.webapp.components

object NotificationListDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(@Suppress("unused") i: Any?): Nothing? = null
}
